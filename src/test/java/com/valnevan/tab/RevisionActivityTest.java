/*
 * Checks both revision screens. Each of the three subject buttons starts a page whose WebView
 * loads exactly the ModelPaperData extra of the starting intent. That asset page must carry the
 * button label followed by Revision as its h1.
 */
package com.valnevan.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.valnevan.AssetPages;
import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevisionActivityTest {

	@Test
	public void eachSubjectButtonOpensThatSubjectsRevisionPage() throws Exception {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(com.valnevan.tab.Physics.RevisionActivity.class, com.valnevan.tab.Math.RevisionActivity.class)) {
			Activity activity = Robolectric.setupActivity(screen);
			for (int id : new int[] { R.id.btn_st_open, R.id.btn_st_open1, R.id.btn_st_open2 }) {
				Button button = (Button) activity.findViewById(id);
				button.performClick();
				Intent intent = shadowOf(activity).getNextStartedActivity();
				// The page is built from the same intent, so it sees the extra the button set.
				Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				String url = shadowOf((WebView) page.findViewById(R.id.webView_revision)).getLastLoadedUrl();
				assertEquals(intent.getStringExtra("ModelPaperData"), url);
				// Unlike the about pages, this match is case-sensitive and needs the whole h1,
				// closing tag included.
				assertTrue(url, AssetPages.text(page, url).contains("<h1>" + button.getText() + " Revision</h1>"));
			}
		}
	}
}
