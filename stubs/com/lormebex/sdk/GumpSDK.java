package com.lormebex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * A plain stand-in for the login and payment SDK, which is not part of this project: a sign-in
 * and billing service is not rebuilt here. It keeps only the members the sample calls and answers
 * the way an SDK answers an app: start, boundMail and pay open this class's own screen for a
 * result, which hands that result back and finishes at once. It signs in guests only and never
 * takes a payment.
 */
public class GumpSDK extends Activity {

	public interface Callback {
		void onLogout();
	}

	private static boolean initialized;
	private static int lastUserId;
	private static int lastOrderId;
	/** The signed-in account as the sample reads it; null when nobody is signed in. */
	private static Intent account;

	/** Takes the app's ids (six strings in the sample); the stand-in checks none of them. */
	public static void init(String... ids) {
		initialized = true;
	}

	/** Signs a new guest in once init was called; else the sign-in is canceled. */
	public static void start(Activity activity) {
		account = null;
		if (initialized) {
			account = new Intent().putExtra("userId", ++lastUserId).putExtra("accountType", 4)
					.putExtra("sessionKey", UUID.randomUUID().toString());
		}
		open(activity, 5001, account);
	}

	/** Binds a mail to the signed-in account, which becomes a mail account (type 1). */
	public static void boundMail(Activity activity) {
		if (account != null) {
			account.putExtra("accountType", 1);
		}
		open(activity, 5003, account);
	}

	/** A billing stand-in: every payment of a signed-in user comes back not paid. */
	public static void pay(Activity activity, Bundle payInfo) {
		Intent result = null;
		if (account != null) {
			result = new Intent().putExtra("code", 1).putExtra("msg", "not paid")
					.putExtra("orderId", ++lastOrderId).putExtra("extraInfo", payInfo.getString("extraInfo"));
		}
		open(activity, 9000, result);
	}

	public static void logout(Activity activity, Callback callback) {
		account = null;
		callback.onLogout();
	}

	private static void open(Activity activity, int requestCode, Intent result) {
		Intent screen = new Intent(activity, GumpSDK.class);
		if (result != null) {
			screen.putExtra("result", new Intent(result));
		}
		activity.startActivityForResult(screen, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = getIntent().getParcelableExtra("result");
		setResult(result == null ? RESULT_CANCELED : RESULT_OK, result);
		finish();
	}
}
