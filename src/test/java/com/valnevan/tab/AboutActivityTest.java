/*
 * Checks both about screens. Each listed button must start a screen whose heading equals the
 * button's label and whose WebView loads an asset page with that heading as its h1. The feedback
 * button must start the given feedback activity. check runs this for the Physics screen's six
 * buttons and the general screen's four.
 */
package com.valnevan.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnevan.AssetPages;
import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/** Every about button opens a page headed with the button's label; feedback opens the form. */
	@Test
	public void eachAboutButtonOpensItsPage() throws Exception {
		check(com.valnevan.tab.Physics.AboutActivity.class, com.velsavan.feedback.Physics.AboutViewPagerStyle1feedbackActivity.class,
				R.id.btn_product, R.id.btn_about1, R.id.btn_about_jee, R.id.btn_date_to_remember, R.id.button_syllabus, R.id.btn_feature1);
		check(com.valnevan.tab.AboutActivity.class, com.velsavan.feedback.AboutViewPagerStyle1feedbackActivity.class,
				R.id.btn_about1, R.id.btn_about_jee, R.id.btn_date_to_remember, R.id.button_syllabus);
	}

	private void check(Class<? extends Activity> screen, Class<?> feedback, int... buttons) throws Exception {
		Activity about = Robolectric.setupActivity(screen);
		for (int id : buttons) {
			Button button = (Button) about.findViewById(id);
			button.performClick();
			Intent intent = shadowOf(about).getNextStartedActivity();
			// The started class is looked up by name and built with the same intent, so the page
			// gets whatever extras the button set; asSubclass fails the test if the class is not
			// an Activity.
			Activity form = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			String heading = ((TextView) form.findViewById(R.id.tv_heading)).getText().toString();
			assertEquals(button.getText().toString(), heading);
			String url = shadowOf((WebView) ((ScrollView) form.findViewById(R.id.rl_main_scroll)).getChildAt(0)).getLastLoadedUrl();
			// Both sides are lowercased and only the start of the h1 is matched, so case
			// differences and text after the heading pass; the URL serves as the failure message.
			assertTrue(url, AssetPages.text(form, url).toLowerCase().contains("<h1>" + heading.toLowerCase()));
		}
		about.findViewById(R.id.btn_feedback).performClick();
		// Only the target class name is compared; the feedback screen is not built here.
		assertEquals(feedback.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}
}
