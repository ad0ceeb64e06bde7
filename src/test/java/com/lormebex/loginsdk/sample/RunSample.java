package com.lormebex.loginsdk.sample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the sample the way a device would: launches MainActivity, plays the host's part for each
 * screen it starts for a result, clicks the buttons that -Dclicks names and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSample {

	/** Launches MainActivity and hands it the results of the screens it starts. */
	static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		answerScreens(main);
		return main;
	}

	/** Clicks the view with the given id, then hands back the results of the screens it starts. */
	static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		answerScreens(main);
	}

	/** Runs each screen started for a result and hands its result back to main. */
	static void answerScreens(Activity main) {
		ShadowActivity host = shadowOf(main);
		ShadowActivity.IntentForResult started;
		// Each handed-back result may make main start another screen, so this loops until none is
		// left waiting.
		while ((started = host.getNextStartedActivityForResult()) != null) {
			// The screen is built from the very intent main started, so it sees main's extras.
			// Running setup lets its onCreate set the result.
			ShadowActivity screen = shadowOf(Robolectric.buildActivity(screenClass(started.intent), started.intent)
					.setup().get());
			host.receiveResult(started.intent, screen.getResultCode(), screen.getResultIntent());
		}
		// Running the main looper lets posted work, such as toasts and view updates, finish before
		// the caller reads the screen.
		ShadowLooper.idleMainLooper();
	}

	private static Class<? extends Activity> screenClass(Intent intent) {
		try {
			// Only an explicit intent has a component. An implicit one would fail here.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void run() {
		MainActivity main = launch();
		show(main, "launch");
		// -Dclicks holds comma-separated view id names, for example "logout,pay". When it is
		// unset, the single empty name is skipped below.
		for (String name : System.getProperty("clicks", "").split(",")) {
			if (!name.isEmpty()) {
				click(main, main.getResources().getIdentifier(name.trim(), "id", main.getPackageName()));
				show(main, "click " + name.trim());
			}
		}
	}

	private static void show(MainActivity main, String step) {
		StringBuilder shown = new StringBuilder();
		for (String name : new String[] { "logout", "bind", "pay" }) {
			View button = main.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
			// Only VISIBLE counts, so both GONE and INVISIBLE buttons are left out.
			if (button.getVisibility() == View.VISIBLE) {
				shown.append(' ').append(name);
			}
		}
		System.out.println(step + "\n  user_info: " + ((TextView) main.findViewById(R.id.user_info)).getText()
				+ "\n  buttons shown:" + shown + "\n  latest toast: " + ShadowToast.getTextOfLatestToast());
	}
}
