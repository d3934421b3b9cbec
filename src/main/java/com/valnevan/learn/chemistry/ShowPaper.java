/*
 * Reads the "ModelPaperData" string extra from the launching intent and loads it as a URL into the
 * layout's WebView.
 */
package com.valnevan.learn.chemistry;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.velsavan.jeemainiitphy.R;

public class ShowPaper extends Activity {
	WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_activity);
		// getStringExtra returns null when that extra is absent.
		String dataToCollect = getIntent().getStringExtra("ModelPaperData");
		mWebView = (WebView) findViewById(R.id.webView1);
		mWebView.loadUrl(dataToCollect);
	}
}
