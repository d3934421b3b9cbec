/*
 * Activity that loads the string passed in the "ModelPaperData" intent extra as a URL into the
 * learn_activity layout's WebView.
 */
package com.valnevan.learn.Math;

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
	
	String dataToCollect = getIntent().getStringExtra("ModelPaperData");
   
    
    mWebView= (WebView) findViewById(R.id.webView1);
    
    // The extra is passed to loadUrl as a URL, not as HTML markup, and the WebView keeps its
    // default settings.
    mWebView.loadUrl(dataToCollect);
	
}
}
