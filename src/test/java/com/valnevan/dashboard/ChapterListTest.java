/*
 * Exercises the chapter-list screens under Robolectric against a local backend on port 8089. A
 * dashboard button's recorded Intent builds the list activity, which picks its table from the mode
 * and subject. Clicking a locked row offers a purchase. A row marked through
 * DownloadandpPathMySqliteHelper instead downloads its paper to the file getPaperFile names, sets
 * the row's downloaded column and starts the test screen. The mode can also be set directly
 * through the click_button preference.
 */
package com.valnevan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.BackendServer;

import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.learn.ShowPaper;
import com.valnevan.parsexml.Physics.ParseMainActivity;
import com.valnevan.report.PurchasePackage;
import com.valnevan.tab.Math.DashboardActivitymath;
import com.valnevan.tab.Physics.DashboardActivityphy;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The chapter lists, their purchase gate, the download of a paper and the start of its test.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {
	static BackendServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = BackendServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static View row(ExpandableListMainActivity list, int child) {
		ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.lvExp);
		View row = lv.getExpandableListAdapter().getChildView(0, child, false, null, lv);
		// The flat position is child + 1 because group 0's header takes position 0; getChildView
		// supplies the row view to pass along.
		lv.performItemClick(row, child + 1, child);
		// Idling runs whatever the click posted, such as a dialog or an Intent.
		shadowOf(Looper.getMainLooper()).idle();
		return row;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void lockedChapterOffersBuyingThenIsFetchedAndItsTestRuns() {
		// Running AsyncTasks inline lets the paper download finish within the click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DashboardActivityphy home = Robolectric.setupActivity(DashboardActivityphy.class);
		home.findViewById(R.id.practiceButton).performClick();
		Intent listIntent = shadowOf(home).getNextStartedActivity();
		ExpandableListMainActivity list = Robolectric.buildActivity(
				com.valnevan.dashboard.Physics.ExpandableListMainActivity.class, listIntent).setup().get();
		assertEquals("Practice Test", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

		View row = row(list, 0);
		assertEquals("Physics and Measurement", text(row, R.id.list_item_name));
		// An unpurchased chapter shows Locked and opens a purchase offer instead of a test.
		assertEquals("Locked", text(row, R.id.list_item_state));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Chapter locked", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PurchasePackage.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Taking the offer downloads nothing: no paper file exists.
		assertFalse(ExpandableListMainActivity.getPaperFile("Physics", "Physics and Measurement").exists());

		// Only a test's own call sets the purchase state.
		DownloadandpPathMySqliteHelper db = new DownloadandpPathMySqliteHelper(list);
		db.updateContact("Physics", "Physics and Measurement", 1, 0);
		// The same row, now marked, downloads the paper and starts the test instead of showing the
		// offer.
		row(list, 0);
		Intent test = shadowOf(list).getNextStartedActivity();
		assertEquals(ParseMainActivity.class.getName(), test.getComponent().getClassName());
		assertEquals("Physics and Measurement", test.getStringExtra("model_paper_name"));
		assertEquals("Physics", test.getStringExtra("subject_name"));
		// The question count and the duration come as extras, alongside the saved file's path.
		assertEquals(3, test.getIntExtra("number_of_question", 0));
		assertEquals(6, test.getIntExtra("test duration", 0));
		assertTrue(ExpandableListMainActivity.getPaperFile("Physics", "Physics and Measurement").exists());
		assertEquals(ExpandableListMainActivity.getPaperFile("Physics", "Physics and Measurement").getPath(),
				test.getStringExtra("testxmlpath"));
		Cursor c = db.isDownloaded("Physics", "Physics and Measurement");
		c.moveToFirst();
		// Column 1 of the row turns to 1 once the paper is saved.
		assertEquals(1, c.getInt(1));

		ParseMainActivity screen = Robolectric.buildActivity(ParseMainActivity.class, test).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The test screen opens on the first of the three questions.
		assertEquals("Question: 1/3", ((TextView) screen.findViewById(R.id.tv_qno)).getText().toString());
	}

	@Test
	public void eachModeListsItsOwnTable() {
		// Practice, general and learn modes share the bare subject table; previous-year and mock
		// modes add _Prev and _Mocktest.
		assertEquals("Physics", ExpandableListMainActivity.getTableName("Physics", "practice_btn"));
		assertEquals("Physics", ExpandableListMainActivity.getTableName("Physics", "general_test"));
		assertEquals("Physics", ExpandableListMainActivity.getTableName("Physics", "learn_book"));
		assertEquals("Chemistry_Prev", ExpandableListMainActivity.getTableName("Chemistry", "previous_btn"));
		assertEquals("Mathematics_Mocktest", ExpandableListMainActivity.getTableName("Mathematics", "mocktest_btn"));
	}

	@Test
	public void aPaperTheServerLacksIsNotMarkedAndNoTestStarts() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The mode goes in through the click_button preference, here without a dashboard.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.putString("click_button", "mocktest_btn").commit();
		ExpandableListMainActivity list = Robolectric.setupActivity(ExpandableListMainActivity.class);
		DownloadandpPathMySqliteHelper db = new DownloadandpPathMySqliteHelper(list);
		// The row is marked like a purchased chapter, so a click tries the download.
		db.updateContact("Chemistry_Mocktest", "Chemistry MockTest Paper-I", 1, 0);
		// Groups Physics, Chemistry, Mathematics: the chemistry mock paper is the third row.
		ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.lvExp);
		// A null view is enough for the click, because only the position chooses the row.
		lv.performItemClick(null, 3, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The server lacks this paper, so the screen shows a dialog, starts nothing, leaves column
		// 1 at 0 and writes no file.
		assertEquals("The paper could not be downloaded. Check the connection and try again.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(list).getNextStartedActivity());
		Cursor c = db.isDownloaded("Chemistry_Mocktest", "Chemistry MockTest Paper-I");
		c.moveToFirst();
		assertEquals(0, c.getInt(1));
		assertFalse(ExpandableListMainActivity.getPaperFile("Chemistry", "Chemistry MockTest Paper-I").exists());
	}

	@Test
	public void learnOpensTheChapterBookPage() {
		DashboardActivitymath home = Robolectric.setupActivity(DashboardActivitymath.class);
		home.findViewById(R.id.btn_learn).performClick();
		ExpandableListMainActivity list = Robolectric.buildActivity(
				com.valnevan.dashboard.Math.ExpandableListMainActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// The first mathematics chapter is marked before its row is clicked.
		new DownloadandpPathMySqliteHelper(list).updateContact("Mathematics", "Sets,Relations and Function", 1, 0);
		assertEquals("Sets,Relations and Function", text(row(list, 0), R.id.list_item_name));
		Intent book = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowPaper.class.getName(), book.getComponent().getClassName());
		// The book page is named by the chapter's entry in math_book_filename, index 0 for the
		// first row.
		assertEquals(BookChapterName.math_book_filename[0], book.getStringExtra("ModelPaperData"));
	}
}
