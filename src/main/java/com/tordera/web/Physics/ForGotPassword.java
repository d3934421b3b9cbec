package com.tordera.web.Physics;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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
		// Allows every operation on the UI thread, as on the login screen.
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
		emailText.setError(null);
		if (TextUtils.isEmpty(email)) {
			emailText.setError(getString(R.string.login_email_error));
			return;
		}
		if (!email.contains("@")) {
			emailText.setError(getString(R.string.login_valid_email_error));
			return;
		}
		// The server call runs on a worker thread; its reply is handled back on the UI thread.
		new AsyncTask<Void, Void, JSONObject>() {
			protected JSONObject doInBackground(Void... params) {
				return new UserFunctions(ForGotPassword.this).forgot(email);
			}

			protected void onPostExecute(JSONObject json) {
				if (json == null) {
					UtilityFunction.showAlert(ForGotPassword.this, R.string.server_unreachable);
					return;
				}
				try {
					if (Integer.parseInt(json.getString("success")) == 1) {
						Toast.makeText(ForGotPassword.this, R.string.forgot_sent, Toast.LENGTH_LONG).show();
						startActivity(new Intent(ForGotPassword.this, LoginActivity.class));
						finish();
					} else {
						errorMsg.setText(json.getString("error_msg"));
					}
				} catch (JSONException e) {
					UtilityFunction.showAlert(ForGotPassword.this, R.string.server_unreachable);
				}
			}
		}.execute();
	}
}
