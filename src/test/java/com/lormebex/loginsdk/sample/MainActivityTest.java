/*
 * Robolectric tests for MainActivity's user_info text, button visibility and toasts. Most tests
 * use RunSample.launch and RunSample.click, which run each screen MainActivity starts for a result
 * and hand its result back before the assertions. One test answers the sign-in screen by hand
 * instead.
 */
package com.lormebex.loginsdk.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static String userInfo(MainActivity main) {
		return ((TextView) main.findViewById(R.id.user_info)).getText().toString();
	}

	private static int visibility(MainActivity main, int id) {
		return main.findViewById(id).getVisibility();
	}

	@Test
	public void launchSignsInAGuestWithLogoutAndBindShown() {
		MainActivity main = RunSample.launch();

		// The message argument is the actual text, so a failed match shows what user_info held.
		assertTrue(userInfo(main), userInfo(main).matches("userid:\\d+,accountType:4,sessionKey:.+"));
		assertEquals(View.VISIBLE, visibility(main, R.id.logout));
		assertEquals(View.VISIBLE, visibility(main, R.id.bind));
	}

	@Test
	public void signInOfAnotherAccountTypeKeepsBindHidden() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup() has already started the sign-in screen. Taking its intent and replying directly,
		// without running the screen, lets the test choose account type 1.
		Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(signIn, Activity.RESULT_OK,
				new Intent().putExtra("userId", 7).putExtra("accountType", 1).putExtra("sessionKey", "k"));

		assertEquals("userid:7,accountType:1,sessionKey:k", userInfo(main));
		assertEquals(View.VISIBLE, visibility(main, R.id.logout));
		assertEquals(View.GONE, visibility(main, R.id.bind));
	}

	@Test
	public void logoutHidesTheButtonsAndMarksTheUser() {
		MainActivity main = RunSample.launch();
		String signedIn = userInfo(main);

		RunSample.click(main, R.id.logout);

		assertEquals(signedIn + " is logout", userInfo(main));
		assertEquals(View.GONE, visibility(main, R.id.logout));
		assertEquals(View.GONE, visibility(main, R.id.bind));
	}

	@Test
	public void bindMailShowsTheMailAccountAndHidesBind() {
		MainActivity main = RunSample.launch();
		// Keeps only the "userid:N" part, so the check lets account type and session key change
		// while the user id stays the same.
		String userId = userInfo(main).split(",")[0];

		RunSample.click(main, R.id.bind);

		assertTrue(userInfo(main), userInfo(main).startsWith(userId + ",accountType:1,sessionKey:"));
		assertEquals(View.GONE, visibility(main, R.id.bind));
	}

	@Test
	public void payToastsTheResultWithTheExtraInfo() {
		MainActivity main = RunSample.launch();

		RunSample.click(main, R.id.pay);

		String toast = ShadowToast.getTextOfLatestToast();
		// The code may be negative and the message may be any text, so only the order id and the
		// extraInfo text are fixed.
		assertTrue(toast, toast.matches("pay result: -?\\d+,.+,orderId:\\d+,extraInfo:This is demo!"));
	}

	@Test
	public void canceledScreenToastsCanceled() {
		MainActivity main = RunSample.launch();
		// With nobody signed in, the pay screen returns RESULT_CANCELED with no data.
		RunSample.click(main, R.id.logout);

		RunSample.click(main, R.id.pay);

		assertEquals("operate be canceled", ShadowToast.getTextOfLatestToast());
	}
}
