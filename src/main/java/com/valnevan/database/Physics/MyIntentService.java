/*
 * Runs on the IntentService worker thread. It reads rows from DataBaseHelper.getAlltablevalueCount
 * and sends each row's profile fields as a separate form POST to the server URL held in string
 * resources. When at least one row was read, it then sends the local broadcast "myBroadcastIntent"
 * with someName set to "completed".
 */
package com.valnevan.database.Physics;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MyIntentService extends IntentService {
	private static String TAG = "MyIntentService";
	String response = null;
	String res = "15";
	/**
	 * Built with the service as its context when the service object is created, before
	 * onHandleIntent runs.
	 */
	final DataBaseHelper db = new DataBaseHelper(this);

	private String profileURL;

	public MyIntentService() {
		super("MyIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "Intent Service started");
		// Read for each intent, before any POST, because sendData uses this field.
		profileURL = getString(R.string.server_profile_url);

		// Only columns 1 to 5 are read below; column 0 is never sent.
		Cursor c = db.getAlltablevalueCount();
		if (c.moveToFirst()) {

			do {
				ArrayList<NameValuePair> postDatlist = new ArrayList<NameValuePair>();

				postDatlist.add(new BasicNameValuePair("tag",
						"informationstore"));
				postDatlist.add(new BasicNameValuePair("u_name", c.getString(1)));
				postDatlist.add(new BasicNameValuePair("email_id", c
						.getString(2)));
				postDatlist
						.add(new BasicNameValuePair("college", c.getString(3)));
				postDatlist.add(new BasicNameValuePair("place", c.getString(4)));
				postDatlist.add(new BasicNameValuePair("user_picture", c
						.getString(5)));

				// One synchronous POST per row, in cursor order; a failure in one row does not
				// stop the loop.
				sendData(postDatlist);
			} while (c.moveToNext());
			// Sent after every row has been attempted, whether or not the posts succeeded; an
			// empty cursor sends nothing.
			sendBroadcast();
		}
		c.close();

	}

	private void sendBroadcast() {

		Intent intent = new Intent("myBroadcastIntent");
		intent.putExtra("someName", "completed");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void sendData(ArrayList<NameValuePair> postDatlist) {
		// Any exception, including network or encoding errors, is logged and swallowed here.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(profileURL);
			httppost.setEntity(new UrlEncodedFormEntity(postDatlist));
			HttpResponse response;
			// Only the status line is logged; the response body is never read.
			response = httpclient.execute(httppost);
			Log.i("postData", response.getStatusLine().toString());

		} catch (Exception e) {
			Log.e("log_tag", "Error:  " + e.toString());
		}

	}
}
