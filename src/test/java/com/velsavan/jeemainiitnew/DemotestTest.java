/*
 * Checks that the demo purchase screen sets up billing and that its two buy buttons open nothing
 * and report nothing.
 */
package com.velsavan.jeemainiitnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemotestTest {

	@Test
	public void buyingABundleAnswersUnpaid() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the billing library restores its history in an AsyncTask
		Demotest demo = Robolectric.buildActivity(Demotest.class).setup().get();
		// Runs what the billing setup posted, which shows the onBillingInitialized toast.
		ShadowLooper.idleMainLooper();
		assertEquals("onBillingInitialized", ShadowToast.getTextOfLatestToast());
		// The first child of the content frame is the screen's layout, and its first two children
		// are the buy buttons.
		ViewGroup page = (ViewGroup) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < 2; i++) {
			Button buy = (Button) page.getChildAt(i);
			// The toast count is taken before each click, so a toast from that click alone would
			// fail the test.
			int toasts = ShadowToast.shownToastCount();
			buy.performClick();
			ShadowLooper.idleMainLooper();
			// No store screen opens and nothing reports a purchase.
			assertNull(shadowOf(demo).getNextStartedActivity());
			assertEquals(toasts, ShadowToast.shownToastCount());
		}
	}
}
