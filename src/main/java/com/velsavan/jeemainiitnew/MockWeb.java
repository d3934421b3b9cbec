/*
 * Opens the URL passed in the launching intent's "key1" extra in two places. It loads the URL in a
 * WebView configured with JavaScript, content access, automatic images, DOM storage and a wide
 * viewport. It also starts an ACTION_VIEW intent for the same URL, which hands it to whichever app
 * handles that link.
 */
package com.velsavan.jeemainiitnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velsavan.jeemainiitphy.R;

@SuppressLint("SetJavaScriptEnabled")
public class MockWeb extends Activity {
	public String idd;
	public String base;
	WebView mockweb;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mockweb);
		mockweb=(WebView)findViewById(R.id.mockweb);
		
		
		Intent i =getIntent();
		// The launching intent must carry extras that include "key1"; toString is called on that
		// value.
		String url=i.getExtras().get("key1").toString();
		
		mockweb.getSettings().setJavaScriptEnabled(true);

		mockweb.getSettings().setAllowContentAccess(true);

		mockweb.getSettings().setLoadsImagesAutomatically(true);

		mockweb.getSettings().setDomStorageEnabled(true);

		mockweb.getSettings().setUseWideViewPort(true);
		
		// A plain WebViewClient keeps link clicks inside this WebView instead of passing them to a
		// browser.
		mockweb.setWebViewClient(new WebViewClient());
		
		mockweb.loadUrl(url);
        

        // Sends the same URL out as a view intent, so it also opens in another app.
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i1);
		
		
		
	}
		
}
