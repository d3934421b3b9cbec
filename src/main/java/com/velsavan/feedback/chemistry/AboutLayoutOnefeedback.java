/*
 * Shows a feedback form as a fragment and sends the entered text to a server. When the button is
 * pressed, attemptFeedback checks the fields in a fixed order and marks only the first one that
 * fails. When every field passes, it calls UserFunctions.userFeedback on an AsyncTask worker
 * thread. The JSON reply then comes back on the UI thread, where it becomes either a success toast
 * or error text in registerErrorMsg. The view fields are set in onCreateView and are read by both
 * attemptFeedback and the reply handler.
 */
package com.velsavan.feedback.chemistry;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.library.Physics.UserFunctions;
import com.tordera.util.Physics.UtilityFunction;
import com.velsavan.jeemainiitphy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutLayoutOnefeedback extends Fragment {
	/**
	 * Name of the reply key checked in onPostExecute. Its value must parse as an integer, and 1
	 * means the feedback was accepted.
	 */
	private static String KEY_SUCCESS = "success";
	private static String KEY_ERROR = "error";
	/**
	 * Name of the reply key whose text is shown in registerErrorMsg when the request is not
	 * accepted.
	 */
	private static String KEY_ERROR_MSG = "error_msg";
	private static String KEY_UID = "uid";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_COLLEGE = "college_name";
	private static String KEY_CITY = "city";
	private static String KEY_COUNTRY = "country";
	private static String KEY_SEX = "sex";
	private static String KEY_DOB = "dob";
	private static String KEY_DEVICE = "app_device";
	private static String KEY_IMAGEPATH = "hell boy";

	EditText inputFullName;
	EditText inputEmail;
	public static String email;
	EditText mobile;
	TextView registerErrorMsg;
	EditText subject;
	EditText userfeedback;
	Button btnFeedback;

	/**
	 * The context argument is not used; each call returns a new fragment with no arguments.
	 */
	public static Fragment newInstance(Context context) {
		return new AboutLayoutOnefeedback();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.feedback_send, null);

		// Allows every operation on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		// These lookups must finish before the click listener can fire, because attemptFeedback
		// reads these fields directly.
		inputFullName = (EditText) root.findViewById(R.id.reg_fullname);
		inputEmail = (EditText) root.findViewById(R.id.reg_email);
		mobile = (EditText) root.findViewById(R.id.reg_contact_no);
		subject = (EditText) root.findViewById(R.id.reg_subject);
		userfeedback = (EditText) root.findViewById(R.id.reg_feedback);
		
		btnFeedback = (Button) root.findViewById(R.id.btnRegister);

		registerErrorMsg = (TextView) root.findViewById(R.id.register_error);

		btnFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attemptFeedback();
			}
		});
		return root;
	}

	/**
	 * Checks run in this order: name, email present, email has '@', subject, feedback, contact
	 * number present, contact number length. For example, name "A" and email "a.b" set only the
	 * '@' error and stop there.
	 */
	public void attemptFeedback() {
		
		String name = inputFullName.getText().toString();
		String useremail = inputEmail.getText().toString();
		String contactno=mobile.getText().toString();
		String sub=subject.getText().toString();
		String comment=userfeedback.getText().toString();
		
		// Clears markers left by an earlier attempt, so only the current first failure stays
		// marked.
		inputFullName.setError(null);
		inputEmail.setError(null);
		subject.setError(null);
		mobile.setError(null);
		userfeedback.setError(null);	
		
		if (TextUtils.isEmpty(name)) {
		    inputFullName.setError(getString(R.string.reg_name_error));
		}
		
		else if (TextUtils.isEmpty(useremail)) {
			inputEmail.setError(getString(R.string.login_email_error));
		} 
	
		else if (!useremail.contains("@")) {
			inputEmail.setError(getString(R.string.login_valid_email_error));
		}
		else if(TextUtils.isEmpty(sub)){
			subject.setError(getString(R.string.feedback_subject_error));
		}
		else if(TextUtils.isEmpty(comment)){
			userfeedback.setError(getString(R.string.feedback_feedback_error));
		}
		else if(TextUtils.isEmpty(contactno)){
			mobile.setError(getString(R.string.reg_mobile_error));
		}
		else if(contactno.length()<10){
			mobile.setError(getString(R.string.reg_mobile_valid_error));
		}
		else{
		// Reached only when every field passed. The request runs on a worker thread; its reply is
		// handled back on the UI thread.
		UserFunctions userFunction = new UserFunctions(getActivity());
		new AsyncTask<Void, Void, JSONObject>() {
		protected JSONObject doInBackground(Void... params) {
			// Sends the five trimmed-free inputs plus a fixed final string.
			return userFunction.userFeedback(name, useremail,contactno,sub,comment,"IIM CAT");
		}
		protected void onPostExecute(JSONObject json) {
		if (getActivity() == null) return; // the form was closed before the reply came
		// check for feedback response
		try {
			// isNull is true when the key is absent or holds JSON null; either way the server's
			// error text is shown instead.
			if (!json.isNull(KEY_SUCCESS)) {
				// Clears error text from an earlier reply before showing the new result.
				registerErrorMsg.setText("");
				String res = json.getString(KEY_SUCCESS);
				// Only a value of 1 shows the toast. Any other number shows the server's error text.
				if(Integer.parseInt(res) == 1){
					Toast.makeText(getActivity(),"Your feed back send successfully" , Toast.LENGTH_LONG).show();
					
				}else{
					registerErrorMsg.setText(json.getString(KEY_ERROR_MSG));
				}
			} else {
				// If KEY_ERROR_MSG is also missing, getString throws JSONException and the network
				// alert below is shown instead.
				registerErrorMsg.setText(json.getString(KEY_ERROR_MSG));
			}
		} catch (JSONException e) {
			UtilityFunction.showAlert(getActivity(),R.string.network_error);
			e.printStackTrace();
		}
		    catch (NullPointerException e) {
			       UtilityFunction.showAlert(getActivity(),R.string.network_error);
			       e.printStackTrace();
		    }
		}
		}.execute();
	  }
	}
}
