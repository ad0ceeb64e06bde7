/*
 * A sample screen that drives the GumpSDK login, logout, mail-binding and payment calls and shows
 * what comes back. onCreate wires three buttons to SDK calls, then hands configuration to
 * GumpSDK.init before passing this activity to GumpSDK.start. Results arrive in onActivityResult
 * under request codes 5001, 5003 and 9000, and the inline comments there tie them to login,
 * binding and payment. The activity is also passed as the SDK callback, whose onLogout resets the
 * views.
 */
package com.lormebex.loginsdk.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lormebex.sdk.GumpSDK;

public class MainActivity extends Activity implements GumpSDK.Callback {

	private TextView userInfo;
	private Button btnLogout;
	private Button btnBind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		userInfo = (TextView) findViewById(R.id.user_info);
		btnLogout = (Button) findViewById(R.id.logout);
		btnBind = (Button) findViewById(R.id.bind);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This activity is passed twice, as the context and as the GumpSDK.Callback whose
				// onLogout updates the screen.
				GumpSDK.logout(MainActivity.this, MainActivity.this);
			}
		});
		btnBind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GumpSDK.boundMail(MainActivity.this);
			}
		});
		findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pay request carries string keys nick, product and extraInfo plus a float
				// amount. The payment result under 9000 returns an extraInfo extra, which is shown
				// in the toast.
				Bundle payInfo = new Bundle();
				payInfo.putString("nick", "thi");
				payInfo.putString("product", "元宝");
				payInfo.putFloat("amount", 40.0f);
				payInfo.putString("extraInfo", "This is demo!");
				GumpSDK.pay(MainActivity.this, payInfo);
			}
		});
		GumpSDK.init("100", "100", "YOUR_FACEBOOK_APP_ID", "1000", "110", "120");
		GumpSDK.start(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("Main", "activity requestCode:" + requestCode + ",resultCode:" + resultCode);
		// login result
		if (requestCode == 5001) {
			if (resultCode == Activity.RESULT_OK) {
				// A missing extra falls back to -1, so text such as "userid:-1" means the returned
				// intent lacked that key.
				int uid = data.getIntExtra("userId", -1);
				int accountType = data.getIntExtra("accountType", -1);
				String sessionkey = data.getStringExtra("sessionKey");
				userInfo.setText("userid:" + uid + ",accountType:" + accountType + ",sessionKey:" + sessionkey);
				btnLogout.setVisibility(View.VISIBLE);
				// Only account type 4 reveals the bind button; any other type leaves it as the
				// layout set it.
				if (accountType == 4) {
					btnBind.setVisibility(View.VISIBLE);
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this, "operate be canceled", Toast.LENGTH_SHORT).show();
			}
		// bind mail result
		} else if (requestCode == 5003) {
			if (resultCode == Activity.RESULT_OK) {
				int uid = data.getIntExtra("userId", -1);
				int accountType = data.getIntExtra("accountType", -1);
				String sessionkey = data.getStringExtra("sessionKey");
				userInfo.setText("userid:" + uid + ",accountType:" + accountType + ",sessionKey:" + sessionkey);
				// After a successful bind the bind button is hidden again.
				btnBind.setVisibility(View.GONE);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this, "operate be canceled", Toast.LENGTH_SHORT).show();
			}
		// payment result
		}else if (requestCode == 9000) {
			if (resultCode == Activity.RESULT_OK) {
				int code = data.getIntExtra("code", -1);
				String msg = data.getStringExtra("msg");
				int orderId = data.getIntExtra("orderId", -1);
				String extraInfo = data.getStringExtra("extraInfo");
				Toast.makeText(this, "pay result: " + code + "," + msg + ",orderId:" + orderId+",extraInfo:"+extraInfo,
						Toast.LENGTH_SHORT).show();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this, "operate be canceled", Toast.LENGTH_SHORT).show();
			}
		}
		// super runs after the checks, for every request code, including codes not matched above.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onLogout() {
		btnLogout.setVisibility(View.GONE);
		if (btnBind.getVisibility() == View.VISIBLE) {
			btnBind.setVisibility(View.GONE);
		}
		// The text is appended to, not replaced, so the last user info stays visible followed by "
		// is logout".
		userInfo.append(" is logout");

	}
}
