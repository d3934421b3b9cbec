/*
 * Sends form pairs as a URL-encoded POST body and turns the reply body into a JSONObject. One
 * catch covers network, read and parse errors alike and logs each with the URL, so callers never
 * see an exception and must test for null. The call blocks until the whole body is read, on
 * whatever thread calls it.
 */
package com.tordera.library.Physics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import android.util.Log;

/**
 * JSONParser posts a form to the server and reads its JSON reply.
 */
public class JSONParser {

	/**
	 * Posts params to url as a form; returns the reply as a JSONObject, or null on failure.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			// Both the form body and the reply are read as UTF-8, so non-ASCII names keep their
			// characters both ways.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			InputStream is = httpResponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine strips line ends, so a newline is added back after each line; JSON ignores
			// the extra whitespace.
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			is.close();
			// The body must be a single JSON object. Any other reply, such as an HTML page, fails
			// to parse here and the method returns null.
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			Log.e("JSON Parser", "Error reading " + url + ": " + e.toString());
			return null;
		}
	}
}
