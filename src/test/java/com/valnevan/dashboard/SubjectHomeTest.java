/*
 * Checks the physics home screen and the purchase path. Rows are written through the SQLite
 * helpers, the activity is set up, and the main looper is drained before views, static counters
 * and started intents are read back. One test has a second thread hold the backend server's
 * monitor, with two latches ordering the steps, to show the home screen comes up while the server
 * has not yet answered. Static fields such as Constants and DashboardActivityphy.alltest are read
 * only after the activity that fills them has been set up.
 */
package com.valnevan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.report.PurchasePackage;
import com.valnevan.tab.DashboardActivity;
import com.valnevan.tab.Physics.DashboardActivityphy;
import com.valnevan.tab.Physics.ReportActivity;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * A subject home's rings, its weak-areas pager and its bundle button; the
 * purchase screen by subject. Nothing is bought here.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectHomeTest {

	@Test
	public void homeShowsRingsAndWeakAreasAndItsBundleStaysUnpaid() {
		MySqliteHelper tests = new MySqliteHelper(RuntimeEnvironment.getApplication());
		// Kinematics gets one right and one wrong answer, the only physics topic below full marks,
		// so the assertion below expects it at 50 on the first seek bar; the chemistry row must
		// stay off the physics pages.
		tests.InsertDetail_general_test("Kinematics", 1, 1, "a", "a", 1, 1, 30, "Physics", 4, 25);
		tests.InsertDetail_general_test("Kinematics", 1, 2, "b", "a", 1, 0, 30, "Physics", 4, 25);
		tests.InsertDetail_general_test("Gravitation", 1, 1, "a", "a", 1, 1, 30, "Physics", 4, 50);
		tests.InsertDetail_general_test("Gravitation", 1, 2, "a", "a", 1, 1, 30, "Physics", 4, 50);
		tests.InsertDetail_general_test("Atomic Structure", 1, 1, "a", "a", 1, 1, 30, "Chemistry", 1, 100);
		// The one mock-test row is answered wrong, and its page is expected at 0 on both seek
		// bars.
		tests.InsertDetail_mock_test("Physics MockTest Paper-I", 1, 1, "c", "a", 1, 0, 30, "Physics", 1);
		DashboardActivityphy home = Robolectric.setupActivity(DashboardActivityphy.class);
		// Idling runs the work the activity posted while starting, so the rings and pager pages
		// exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();

		RelativeLayout rings = (RelativeLayout) home.findViewById(R.id.myLayout);
		// Only the simple class name of the first child is checked, so the ring view's package
		// does not matter.
		assertEquals("MyView", rings.getChildAt(0).getClass().getSimpleName());
		// The general-test page and the mock-test page each name the weakest physics paper; a
		// subject with no mock test stays at 0 on the mock-test page.
		ViewPager pager = (ViewPager) home.findViewById(R.id.weak_area_pager);
		// A set is used because the order of the pager's children is not checked; each entry joins
		// the paper name with both seek-bar values.
		Set<String> weakest = new HashSet<String>();
		// Only pages the pager has attached as children are read, and both expected pages must be
		// among them.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			String paper = ((TextView) page.findViewById(R.id.textView14)).getText().toString();
			weakest.add(paper + " " + ((SeekBar) page.findViewById(R.id.seekBar1)).getProgress() + " "
					+ ((SeekBar) page.findViewById(R.id.seekBar2)).getProgress());
		}
		assertEquals(new HashSet<String>(Arrays.asList("Kinematics 50 100", "Physics MockTest Paper-I 0 0")), weakest);
		assertEquals("1", ((TextView) home.findViewById(R.id.btn1)).getText().toString());

		// The bundle button must start no activity and leave alltest at 0: nothing is bought.
		home.findViewById(R.id.btncartpart).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(0, DashboardActivityphy.alltest);
	}

	@Test
	public void profileSyncLeavesTheHomeFreeWhileTheServerAnswers() throws Exception {
		new DataBaseHelper(RuntimeEnvironment.getApplication()).addContact("Asha Rao", "asha@example.com", "secret1",
				"City College", "India", "Pune", "9876543210", "F", "2000-01-01");
		// The finally block stops the server even when an assertion fails, so the next test can
		// bind port 8089 again.
		final BackendServer server = BackendServer.start(8089);
		// held tells the test that the monitor is taken; answer lets the holding thread let go.
		final CountDownLatch held = new CountDownLatch(1), answer = new CountDownLatch(1);
		// The server answers under its own lock; while that is held here, the registration waits.
		new Thread(() -> {
			synchronized (server) {
				held.countDown();
				try {
					// The 30-second cap frees the monitor even if the test never counts answer
					// down.
					answer.await(30, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		try {
			// Setup starts only once the server is blocked, so its answer cannot arrive first.
			held.await();
			DashboardActivityphy home = Robolectric.setupActivity(DashboardActivityphy.class);
			DataBaseHelper users = new DataBaseHelper(home);
			// A status still at 0 here shows that setup returned without waiting on the server.
			assertEquals(0, users.getSyncStatus());
			answer.countDown();
			// Polls for up to 100 × 50 ms, about 5 seconds, for the sync to flip the status to 1.
			for (int i = 0; i < 100 && users.getSyncStatus() == 0; i++)
				Thread.sleep(50);
			assertEquals(1, users.getSyncStatus());
			assertNotNull(server.codeFor("asha@example.com"));
		} finally {
			// Counting down a second time is harmless and frees the holding thread if an assertion
			// failed before the first count.
			answer.countDown();
			server.stop();
		}
	}

	@Test
	public void allHomeRingsShowTheUnlockedAndTakenPreviousPapers() throws IOException {
		DownloadandpPathMySqliteHelper papers = new DownloadandpPathMySqliteHelper(RuntimeEnvironment.getApplication());
		// createDataBase runs before the updates so the papers they unlock are in place.
		papers.createDataBase();
		// Only a test's own call unlocks a paper.
		papers.updateContact("Physics_Prev", "Paper_1", 1, 0);
		// Two physics papers and one maths paper are unlocked; chemistry gets none.
		papers.updateContact("Physics_Prev", "Paper_2", 1, 0);
		papers.updateContact("Mathematics_Prev", "AIEEE Mathematics 2010 Paper", 1, 0);
		MySqliteHelper tests = new MySqliteHelper(RuntimeEnvironment.getApplication());
		// Paper_1 and the maths paper are marked taken, one answered right and one wrong.
		tests.InsertDetail_prev_test("Paper_1", 1, 1, "a", "a", 1, 1, 30, "Physics", 1, 100);
		tests.InsertDetail_prev_test("AIEEE Mathematics 2010 Paper", 1, 1, "b", "a", 1, 0, 30, "Mathematics", 1, 0);
		Robolectric.setupActivity(DashboardActivity.class);
		// Physics expects attempted at half of purchased, one of its two unlocked papers being
		// taken; maths expects the two equal; chemistry, with nothing unlocked, stays 0 0.
		assertEquals("144 72 0 0 60 60", Constants.purchasedPhysics + " " + Constants.attemptedPhysics + " "
				+ Constants.purchasedChemistry + " " + Constants.attemptedChemistry + " " + Constants.purchasedMaths + " "
				+ Constants.attemptedMaths);
	}

	@Test
	public void purchaseScreenAnswersUnpaid() throws IOException {
		new DownloadandpPathMySqliteHelper(RuntimeEnvironment.getApplication()).createDataBase();
		Robolectric.buildService(BillingService.class).create();
		ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
		report.findViewById(R.id.btn_purchase).performClick();
		// The purchase screen is built from the intent the report screen started, so it gets the
		// same extras.
		PurchasePackage buy = Robolectric.buildActivity(PurchasePackage.class,
				shadowOf(report).getNextStartedActivity()).setup().get();
		buy.findViewById(R.id.phy_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The refusal toast and a physics download count of 0 show the purchase did not go
		// through.
		assertEquals("Can't purchase this item", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new DownloadandpPathMySqliteHelper(buy).getnumberofphysicsdownloads());
	}
}
