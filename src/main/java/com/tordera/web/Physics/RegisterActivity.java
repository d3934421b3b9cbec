/*
 * Registration screen: register validates the email and password, then sends all nine fields
 * through UserFunctions.registerUser on the UI thread. On success 1 it copies them into
 * DataBaseHelper, stores the email in the static emaillll and replaces itself with
 * Verificationcode. A failed reply shows the server's error_msg. A null reply or a missing key
 * shows the unreachable alert. The login link leaves without sending anything.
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

import com.tordera.library.Physics.UserFunctions;
import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.DataBaseHelper;
import com.velsavan.jeemainiitphy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RegisterActivity registers a new account on the server, keeps the user in the local user
 * database and opens Verificationcode, which reads the address from emaillll.
 */
public class RegisterActivity extends Activity {
	/**
	 * Static so Verificationcode can read it after this Activity has finished. It is null before
	 * the first successful registration in the process and keeps the last email until set again.
	 */
	public static String emaillll;
	/**
	 * Only email and password are checked; the other seven fields go to the server as typed, even
	 * when empty.
	 */
	private EditText name, email, password, college, country, city, mobile, sex, dob;
	private TextView registerErrorMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The server call below waits on the UI thread, as on the login screen.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		setContentView(R.layout.register);
		name = (EditText) findViewById(R.id.reg_fullname);
		email = (EditText) findViewById(R.id.reg_email);
		password = (EditText) findViewById(R.id.reg_password);
		college = (EditText) findViewById(R.id.reg_college);
		country = (EditText) findViewById(R.id.reg_country);
		city = (EditText) findViewById(R.id.reg_city);
		mobile = (EditText) findViewById(R.id.reg_mobile);
		sex = (EditText) findViewById(R.id.reg_sex);
		dob = (EditText) findViewById(R.id.reg_dob);
		registerErrorMsg = (TextView) findViewById(R.id.register_error);
		findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				register();
			}
		});
		findViewById(R.id.link_to_login).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				finish();
			}
		});
	}

	/**
	 * register() checks the email and password as the login screen does, then registers on the server.
	 */
	public void register() {
		String n = name.getText().toString(), e = email.getText().toString(), p = password.getText().toString();
		String col = college.getText().toString(), cn = country.getText().toString(), ct = city.getText().toString();
		// db here is the date-of-birth text, not a database.
		String mob = mobile.getText().toString(), sx = sex.getText().toString(), db = dob.getText().toString();
		// Errors from an earlier attempt are cleared first, so after the checks at most one field
		// shows an error.
		email.setError(null);
		password.setError(null);
		// The checks stop at the first failure, in this order: empty email, no @, empty password,
		// password shorter than 4. For example, "ab@c" with password "abc" passes the email checks
		// and fails only the length rule.
		if (TextUtils.isEmpty(e)) {
			email.setError(getString(R.string.login_email_error));
		} else if (!e.contains("@")) {
			email.setError(getString(R.string.login_valid_email_error));
		} else if (TextUtils.isEmpty(p)) {
			password.setError(getString(R.string.login_password_error));
		} else if (p.length() < 4) {
			password.setError(getString(R.string.login_password_valid_error));
		} else {
			// Blocks until the server replies; null means JSONParser failed.
			JSONObject json = new UserFunctions(this).registerUser(n, e, p, col, cn, ct, mob, sx, db);
			if (json == null) {
				UtilityFunction.showAlert(this, R.string.server_unreachable);
				return;
			}
			try {
				if (Integer.parseInt(json.getString("success")) == 1) {
					// Kept on this device for local login and the profile; the server has it already.
					DataBaseHelper userdb = new DataBaseHelper(this);
					// Arguments are in the same order as in registerUser.
					userdb.addContact(n, e, p, col, cn, ct, mob, sx, db);
					userdb.updateSync(1);
					// Set before startActivity so Verificationcode finds the address when it
					// starts.
					emaillll = e;
					startActivity(new Intent(this, Verificationcode.class));
					// finish removes the form from the back stack.
					finish();
				} else {
					registerErrorMsg.setText(json.getString("error_msg"));
				}
			} catch (JSONException ex) {
				// Covers replies that lack success or error_msg.
				UtilityFunction.showAlert(this, R.string.server_unreachable);
			}
		}
	}
}
