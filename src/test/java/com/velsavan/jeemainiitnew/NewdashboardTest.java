/*
 * Checks the home shown after login. Each of the ten tabs is looked up by tag, its label is
 * checked, and its content intent is started inside the home's LocalActivityManager. The first
 * nine screens must show a known text somewhere in their views. The last must load the mock test
 * URL, which the test then fetches from a locally started BackendServer.
 */
package com.velsavan.jeemainiitnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.velsavan.jeemainiitphy.R;
import com.velsavan.jeemainiitphy.ShadowSdkSandboxActivityAuthority;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/**
 * The home after login holds the top-level screens in its tabs, and the online mock
 * test page opens from the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class NewdashboardTest {

	/** True when a text on the screen reads text. */
	static boolean shows(View view, String text) {
		// Searches the view tree depth-first and stops at the first TextView whose whole text
		// equals text; partial matches do not count.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	@Test
	public void tabsHoldTheTopLevelScreens() throws Exception {
		Newdashboard home = Robolectric.buildActivity(Newdashboard.class,
				new Intent().putExtra("login", true)).setup().get();
		List<String> labels = Arrays.asList("Physics", "Maths", "All", "Report", "Statistics", "Revision", "Profile",
				"About", "Buy", "Online");

		// The host's part: each tab's screen is started inside the tab host.
		LocalActivityManager screens = home.getLocalActivityManager();
		List<Activity> started = new ArrayList<Activity>();
		for (String label : labels) {
			ShadowTabSpec spec = shadowOf(shadowOf(home.getTabHost()).getSpecByTag(label));
			assertEquals(label, spec.getIndicatorLabel());
			Intent content = spec.getContentAsIntent();
			// Started under the tab's own label, which getActivity then uses to fetch the screen
			// back.
			screens.startActivity(label, content);
			started.add(screens.getActivity(label));
		}
		// seen[i] belongs to labels[i]; the tenth tab, Online, has no entry here and is checked
		// through its WebView instead.
		String[] seen = { "Practice", "Mock Test", "Previous Year Papers",
				home.getString(R.string.report_purchase), "Physics", "Mathematics",
				home.getString(R.string.profile_edit), home.getString(R.string.about_feedback), "Buy Physics bundle" };
		for (int i = 0; i < seen.length; i++)
			assertTrue(labels.get(i), shows(started.get(i).getWindow().getDecorView(), seen[i]));

		String page = home.getString(R.string.mockweb_url);
		assertEquals(page, shadowOf((WebView) started.get(9).findViewById(R.id.mockweb)).getLastLoadedUrl());
		// The URL is fetched only while the server runs. A Scanner with the start-of-input
		// delimiter returns the whole body as one token.
		BackendServer server = BackendServer.start(8089);
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Online Mock Test"));
		} finally {
			server.stop();
		}
	}
}
