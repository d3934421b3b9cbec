/*
 * Displays a revision paper: onCreate inflates revision_activity, takes the string extra
 * "ModelPaperData" from the launching intent and loads it as a URL into the webView_revision
 * WebView.
 */
package com.valnevan.revision.Physics;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.velsavan.jeemainiitphy.R;

public class RevisionPaperShow extends Activity{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revision_activity); 
        String dataToCollect = getIntent().getStringExtra("ModelPaperData");
        WebView wv_revision = (WebView) findViewById(R.id.webView_revision);
        wv_revision.loadUrl(dataToCollect);	
}
}
