/*
 * Tests the result tabs that ChartofReport hosts after a test is submitted. Each test stores
 * answer rows through MySqliteHelper and opens the report with the intent extras the test screen
 * passes. It then starts one tab by hand through the report's LocalActivityManager. The list tab
 * is read through its adapter one row view at a time, and the summary tab through its text views.
 */
package com.valnevan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnevan.dashboard.Physics.ChartofReport;
import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;
import com.velsavan.jeemainiitphy.ShadowSdkSandboxActivityAuthority;

import dalvik.system.CloseGuard;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The result of a test on the asset paper (answers d, a, b, c, d), opened the way the test screen
 * opens it: ChartofReport with its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class ResultTest {

	MySqliteHelper db;

	@Before
	public void setUp() {
		// Turns off CloseGuard's reports for these tests.
		CloseGuard.setEnabled(false);
		// AsyncTasks run inline, so the tab content is loaded by the time a tab is returned.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		db = new MySqliteHelper(RuntimeEnvironment.getApplication());
	}

	/** Opens the report as the test screen does after a submit, and launches one tab as its TabHost would. */
	public static Activity openTab(String mode, String tag) {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("click_button", mode).commit();
		// paper_id 1 picks the first sitting, and no_of_question 5 sets how many rows the result
		// lists, whether stored or not.
		Intent report = new Intent().putExtra("paper_id", 1).putExtra("chapter_name", "Red and Electrochemistry")
				.putExtra("Subject_name", "Chemistry").putExtra("no_of_question", 5);
		ChartofReport chart = Robolectric.buildActivity(ChartofReport.class, report).setup().get();
		// The tab's own Intent is taken from the TabHost spec. Starting it under the report's
		// LocalActivityManager and adding its decor view to tabcontent gives it a window, as a
		// TabHost launch would.
		Intent tab = shadowOf(shadowOf(chart.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		((ViewGroup) chart.findViewById(android.R.id.tabcontent))
				.addView(chart.getLocalActivityManager().startActivity(tag, tab).getDecorView());
		shadowOf(Looper.getMainLooper()).idle();
		// The child activity is returned so that tests look up views in it rather than in the
		// report.
		return chart.getLocalActivityManager().getActivity(tag);
	}

	/** The rows the list shows, each as "number yours correct colour". */
	static String shown(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// An unanswered question shows empty text, which leaves two spaces between the number
			// and the correct answer in the string.
			sb.append(((TextView) row.findViewById(R.id.qno_result)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.useranswer_image)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.correctanswer_image)).getText()).append(' ')
					.append(Integer.toHexString(((ColorDrawable) row.findViewById(R.id.ll_qnoshow).getBackground()).getColor()))
					.append(';');
		}
		return sb.toString();
	}

	@Test
	public void resultListShowsEachAnswerUnderItsFilter() {
		// Q1 right, Q2 skipped (as the test screen stores it), Q3 wrong; Q4 and Q5 never reached.
		db.InsertDetail_general_test("Red and Electrochemistry", 1, 1, "d", "d", 1, 1, 20, "Chemistry", 5, 20);
		db.InsertDetail_general_test("Red and Electrochemistry", 1, 2, null, "a", 0, 0, 0, "Chemistry", 5, 0);
		db.InsertDetail_general_test("Red and Electrochemistry", 1, 3, "c", "b", 1, 0, 35, "Chemistry", 5, 0);
		// A second sitting of the same paper stays out of the first one's result.
		db.InsertDetail_general_test("Red and Electrochemistry", 2, 1, "a", "d", 1, 0, 50, "Chemistry", 5, 0);
		Activity result = openTab("general_test", "Result");
		ListView list = (ListView) result.findViewById(R.id.list);

		// Q2, Q4 and Q5 have no answer yet still list their correct answer, and sitting 2 adds
		// nothing to the five rows.
		assertEquals("1 d d ff0bd318;2  a ffff9500;3 c b ffff1300;4  c ffff9500;5  d ffff9500;", shown(list));
		View row4 = list.getAdapter().getView(3, null, list);
		// Row 4 carries its question in a WebView loaded from the paper.
		assertTrue(shadowOf((WebView) row4.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data
				.contains("standard hydrogen electrode"));
		// radio1 keeps right answers, radio2 wrong ones, radio3 unattempted ones and radio0 all of
		// them.
		result.findViewById(R.id.radio1).performClick();
		assertEquals("1 d d ff0bd318;", shown(list));
		result.findViewById(R.id.radio2).performClick();
		assertEquals("3 c b ffff1300;", shown(list));
		result.findViewById(R.id.radio3).performClick();
		assertEquals("2  a ffff9500;4  c ffff9500;5  d ffff9500;", shown(list));
		result.findViewById(R.id.radio0).performClick();
		assertEquals(5, list.getAdapter().getCount());

		Activity summary = openTab("general_test", "Result Pie Chart");
		// Worked summary: attempted 2 (Q1, Q3), correct 1, wrong 1, unattempted 3, and time 20 +
		// 35 = 55 seconds shown as 0 : 55; sitting 2's 50 seconds are left out.
		assertEquals("2 1 1 3 0 : 55", text(summary, R.id.tv_tot_attempted) + " " + text(summary, R.id.tv_totalcorrect) + " "
				+ text(summary, R.id.tv_towrong_question) + " " + text(summary, R.id.tv_tot_un_attempt) + " "
				+ text(summary, R.id.tv_total_time));
	}

	@Test
	public void questionsJumpedOverKeepTheirOwnAnswers() {
		// Q1 right, Q2 jumped over, Q3 wrong, Q4 skipped, Q5 never reached.
		db.InsertDetail_general_test("Red and Electrochemistry", 1, 1, "d", "d", 1, 1, 20, "Chemistry", 5, 20);
		db.InsertDetail_general_test("Red and Electrochemistry", 1, 3, "c", "b", 1, 0, 35, "Chemistry", 5, 0);
		db.InsertDetail_general_test("Red and Electrochemistry", 1, 4, null, "c", 0, 0, 0, "Chemistry", 5, 0);
		Activity result = openTab("general_test", "Result");
		ListView list = (ListView) result.findViewById(R.id.list);

		// Q2 has no row at all, yet it shows as unattempted with its correct answer a, like the
		// stored skip Q4.
		assertEquals("1 d d ff0bd318;2  a ffff9500;3 c b ffff1300;4  c ffff9500;5  d ffff9500;", shown(list));
		result.findViewById(R.id.radio3).performClick();
		assertEquals("2  a ffff9500;4  c ffff9500;5  d ffff9500;", shown(list));
	}

	@Test
	public void aSittingWithNoStoredRowShowsEveryQuestionUnattempted() {
		// Submitted after jumping from question 1 to another without answering: no row stored.
		Activity result = openTab("general_test", "Result");
		// With no stored row, every question lists as unattempted with the paper's correct answer.
		assertEquals("1  d ffff9500;2  a ffff9500;3  b ffff9500;4  c ffff9500;5  d ffff9500;",
				shown((ListView) result.findViewById(R.id.list)));

		Activity summary = openTab("general_test", "Result Pie Chart");
		// All five count as unattempted, and no time has passed.
		assertEquals("0 0 0 5 0 : 0", text(summary, R.id.tv_tot_attempted) + " " + text(summary, R.id.tv_totalcorrect) + " "
				+ text(summary, R.id.tv_towrong_question) + " " + text(summary, R.id.tv_tot_un_attempt) + " "
				+ text(summary, R.id.tv_total_time));
	}

	@Test
	public void practiceSummaryShowsCountsTimeAndPiePopup() {
		db.InsertDetail_practice_test("Red and Electrochemistry", 1, 1, "d", "d", 1, 1, 40, "Chemistry", 5, 20);
		db.InsertDetail_practice_test("Red and Electrochemistry", 1, 2, "c", "a", 1, 0, 95, "Chemistry", 5, 0);
		db.InsertDetail_practice_test("Red and Electrochemistry", 1, 3, "b", "b", 1, 1, 30, "Chemistry", 5, 20);
		db.InsertDetail_practice_test("Red and Electrochemistry", 1, 4, null, "c", 0, 0, 0, "Chemistry", 5, 0);
		db.InsertDetail_practice_test("Red and Electrochemistry", 2, 1, "a", "d", 1, 0, 70, "Chemistry", 5, 0);
		Activity summary = openTab("practice_btn", "Result Pie Chart");

		// The chapter name is cut to its first ten characters and followed by three dots.
		assertEquals("Red and El...", text(summary, R.id.tv_model_papername1));
		// Worked: sitting 1 gives attempted 3 (Q1 to Q3), correct 2 (Q1, Q3), wrong 1, unattempted
		// 2 (Q4, Q5), and 40 + 95 + 30 = 165 seconds shown as 2 : 45; sitting 2's 70 seconds are
		// left out.
		assertEquals("5", text(summary, R.id.tv_total_question));
		assertEquals("3", text(summary, R.id.tv_tot_attempted));
		assertEquals("2", text(summary, R.id.tv_totalcorrect));
		assertEquals("1", text(summary, R.id.tv_towrong_question));
		assertEquals("2", text(summary, R.id.tv_tot_un_attempt));
		assertEquals("2 : 45", text(summary, R.id.tv_total_time));
		// The bar chart is an achartengine view added as the frame's first child.
		assertTrue(((ViewGroup) summary.findViewById(R.id.ll_barchart)).getChildAt(0) instanceof GraphicalView);

		View pie = ((ViewGroup) summary.findViewById(R.id.pie_chart_frame)).getChildAt(0);
		// Clicking the pie opens a popup holding a chart, and its close button dismisses it.
		pie.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(((ViewGroup) popup.getContentView().findViewById(R.id.helperlayout)).getChildAt(0) instanceof GraphicalView);
		popup.getContentView().findViewById(R.id.btn_closePoppup).performClick();
		assertTrue(!popup.isShowing());
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
