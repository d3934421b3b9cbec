/*
 * A one-field screen: sendPassword checks the email locally, calls UserFunctions.forgot on the UI
 * thread, and on success 1 shows a toast and replaces itself with LoginActivity. Any other success
 * value shows the server's error_msg in the error text. A null reply, or one lacking those keys,
 * shows the server-unreachable alert.
 */
package com.tordera.web.Physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.library.Physics.UserFunctions;
import com.tordera.util.Physics.UtilityFunction;
import com.velsavan.jeemainiitphy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ForGotPassword asks the server to send a new password to the entered email, then returns to
 * the login screen.
 */
public class ForGotPassword extends Activity {
	private EditText emailText;
	private TextView errorMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The server call below waits on the UI thread, as on the login screen.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		setContentView(R.layout.forgotpassword);
		emailText = (EditText) findViewById(R.id.forgot_email);
		errorMsg = (TextView) findViewById(R.id.forgot_error);
		findViewById(R.id.btnForgot).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendPassword();
			}
		});
	}

	public void sendPassword() {
		String email = emailText.getText().toString();
		// Clears an earlier error first, so only the current check's message shows.
		emailText.setError(null);
		if (TextUtils.isEmpty(email)) {
			emailText.setError(getString(R.string.login_email_error));
			return;
		}
		// Only the presence of @ is checked; "a@" passes here and is left to the server.
		if (!email.contains("@")) {
			emailText.setError(getString(R.string.login_valid_email_error));
			return;
		}
		// Blocks until the server answers. A null result means JSONParser failed somewhere in
		// sending, reading or parsing.
		JSONObject json = new UserFunctions(this).forgot(email);
		if (json == null) {
			UtilityFunction.showAlert(this, R.string.server_unreachable);
			return;
		}
		try {
			// getString turns a numeric 1 into "1", so both a string and a number pass the check.
			if (Integer.parseInt(json.getString("success")) == 1) {
				Toast.makeText(this, R.string.forgot_sent, Toast.LENGTH_LONG).show();
				startActivity(new Intent(this, LoginActivity.class));
				// finish takes this screen off the back stack, so Back from the login screen does
				// not return here.
				finish();
			} else {
				errorMsg.setText(json.getString("error_msg"));
			}
		} catch (JSONException e) {
			// Reached when the reply lacks success or error_msg; the user sees it as an
			// unreachable server.
			UtilityFunction.showAlert(this, R.string.server_unreachable);
		}
	}
}
