/*
 * Drives ParseMainActivity through whole tests. start() stores the mode under click_button in
 * MyPrefs, makes async tasks run inline, and starts the screen with the paper, subject, question
 * count and minutes as extras. answer() clicks an option and then forward, and rows() reads a
 * submit table back as compact text for a single equality check. Each mode (practice, general,
 * mock, previous) writes its own table, and the tests check saved answers, per-question times,
 * timeouts, the submit and Test Over dialogs, and the result intent to ChartofReport. Papers come
 * from the app's assets or from a quiz XML file written to external storage.
 */
package com.valnevan.parsexml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnevan.dashboard.ResultTest;
import com.valnevan.dashboard.Physics.ChartofReport;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.parsexml.Physics.ParseMainActivity;
import com.velsavan.jeemainiitphy.R;
import com.velsavan.jeemainiitphy.ShadowSdkSandboxActivityAuthority;

import dalvik.system.CloseGuard;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Taking a test on the fullest test screen (parsexml.Physics.ParseMainActivity), started the way the
 * chapter lists start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class TakeTestTest {

	/**
	 * An asset paper; the expected rows give its correct options as d, a, b, c, d.
	 */
	static final String ASSET_PAPER = "Red and Electrochemistry";

	@Before
	public void setUp() {
		// Turns off CloseGuard so resources the screen leaves open are not reported during the
		// tests.
		CloseGuard.setEnabled(false);
	}

	/** Starts the test screen in a mode, the way the chapter lists start it, and lets it parse the paper. */
	static ParseMainActivity start(String mode, String paper, String subject, int questions, int minutes) {
		// commit() writes synchronously, so the mode is stored before the activity reads it while
		// being created.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("click_button", mode).commit();
		// Async tasks then run on the calling thread, so the paper has been parsed by the time
		// setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParseMainActivity.class)
				.putExtra("model_paper_name", paper).putExtra("subject_name", subject)
				.putExtra("number_of_question", questions).putExtra("test duration", minutes);
		ParseMainActivity a = Robolectric.buildActivity(ParseMainActivity.class, intent).setup().get();
		// Runs what the parsing posted back to the main thread, such as filling the question
		// views.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric reports the activity window as gone, and a Chronometer only ticks while shown.
		a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		return a;
	}

	static void answer(ParseMainActivity a, int option) {
		// Option 0 means a skip: only forward is clicked.
		if (option != 0) {
			a.findViewById(option).performClick();
			// The loading dialog shown at start means a latest dialog always exists here; in timed
			// modes it is no longer showing, so nothing is clicked.
			if (ShadowDialog.getLatestDialog().isShowing()) { // practice shows the answer at once
				ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn1).performClick();
			}
		}
		// On the last question forward opens the submit dialog instead of moving on.
		a.findViewById(R.id.btn_forward).performClick();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Each row of a submit_test table as "q_no user correct attempted status". */
	static String rows(String table) {
		// The table name is concatenated into the SQL, so only the fixed table names used in these
		// tests are passed in.
		Cursor c = new MySqliteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
				"select q_no, user_answer, correct_answer, attempt_status, answer_status from " + table + " order by q_no", null);
		StringBuilder sb = new StringBuilder();
		// A null user answer is appended as the text "null", as in "2 null a 0 0".
		while (c.moveToNext()) {
			sb.append(c.getInt(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append(' ')
					.append(c.getInt(3)).append(' ').append(c.getInt(4)).append(';');
		}
		c.close();
		return sb.toString();
	}

	@Test
	public void takesTheAssetPaperToItsResult() {
		ParseMainActivity a = start("general_test", ASSET_PAPER, "Chemistry", 5, 20);
		assertEquals(ASSET_PAPER, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("Question: 1/5", ((TextView) a.findViewById(R.id.tv_qno)).getText().toString());
		assertTrue(shadowOf((WebView) a.findViewById(R.id.webView_parse)).getLastLoadDataWithBaseURL().data
				.contains("The oxidation number of Mn"));
		answer(a, R.id.rbtn_d);
		// Question 2 is skipped, revisited with backward, and skipped again, so it must stay
		// unanswered.
		answer(a, 0); // skips question 2
		a.findViewById(R.id.btn_backward).performClick();
		assertEquals("Question: 2/5", ((TextView) a.findViewById(R.id.tv_qno)).getText().toString());
		answer(a, 0); // skips it again
		answer(a, R.id.rbtn_a);
		answer(a, R.id.rbtn_c);
		// Answering question 5 and going forward opens the submit dialog read below.
		answer(a, R.id.rbtn_d);
		Dialog submit = ShadowDialog.getLatestDialog();
		assertEquals("Sure! want to Submit  Test ?", text(submit, R.id.textView_surewanttoexit));
		submit.findViewById(R.id.rusurebtn1).performClick();

		// Traced: question 1, d against d, is attempted and right (1 1); question 2, skipped, is 0
		// 0; question 3, a against b, is attempted but wrong (1 0).
		assertEquals("1 d d 1 1;2 null a 0 0;3 a b 1 0;4 c c 1 1;5 d d 1 1;", rows("general_test_submit_table"));
		Intent report = shadowOf(a).getNextStartedActivity();
		assertEquals(ChartofReport.class.getName(), report.getComponent().getClassName());
		assertEquals(1, report.getIntExtra("paper_id", 0));
		assertEquals("Chemistry", report.getStringExtra("Subject_name"));
		// The screen finishes itself after starting the report.
		assertTrue(a.isFinishing());
	}

	@Test
	public void externalPaperTimesOutIntoItsResult() throws Exception {
		// The paper named "Work, Energy" is expected to be found in this folder and file on
		// external storage.
		File dir = new File(Environment.getExternalStorageDirectory(), "JEEMain/Physics/WorkEnergy");
		dir.mkdirs();
		FileWriter w = new FileWriter(new File(dir, "WorkEnergy.xml"));
		// A category entry comes first, then two multiple-choice questions; the 100 fraction marks
		// the right option, b for the first and d for the second.
		w.write("<quiz><question type=\"category\"><category><text>Physics</text></category></question>"
				+ question("Work done by a conservative force around a closed path is", "0", "100", "0", "0")
				+ question("The SI unit of power is", "0", "0", "0", "100") + "</quiz>");
		w.close();
		ParseMainActivity a = start("previous_btn", "Work, Energy", "Physics", 2, 1);
		answer(a, R.id.rbtn_b);
		// 61 seconds passes the one-minute limit by one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		Dialog over = ShadowDialog.getLatestDialog();
		assertEquals("Test Over", text(over, R.id.textView_surewanttoexit));
		over.findViewById(R.id.rusurebtn1).performClick();
		// Question 2 was on screen, never moved past, when time ran out, and the expected table
		// holds question 1 only.
		assertEquals("1 b b 1 1;", rows("prev_test_submit_table"));

		Intent report = shadowOf(a).getNextStartedActivity();
		assertEquals("Physics", report.getStringExtra("Subject_name"));
		ChartofReport chart = Robolectric.buildActivity(ChartofReport.class, report).setup().get();
		// The Result tab's activity is started by hand from its spec's intent, and the looper
		// idled, before its list is read.
		Intent tab = shadowOf(shadowOf(chart.getTabHost()).getSpecByTag("Result")).getContentAsIntent();
		chart.getLocalActivityManager().startActivity("Result", tab);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) chart.getLocalActivityManager().getActivity("Result").findViewById(R.id.list);
		// Both questions are listed although only one was answered, and the second shows its right
		// option d.
		assertEquals(2, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("d", ((TextView) second.findViewById(R.id.correctanswer_image)).getText().toString());
	}

	/**
	 * Needs at least four fractions or the loop throws; option texts are the letters w, x, y and
	 * z, from 'w' plus the index.
	 */
	static String question(String text, String... fractions) {
		StringBuilder q = new StringBuilder("<question type=\"multichoice\"><name><text>q</text></name>"
				+ "<questiontext format=\"html\"><text><![CDATA[" + text + "]]></text></questiontext>"
				+ "<generalfeedback format=\"html\"><text></text></generalfeedback>");
		for (int i = 0; i < 4; i++) {
			q.append("<answer fraction=\"").append(fractions[i]).append("\"><text>").append((char) ('w' + i)).append("</text></answer>");
		}
		return q.append("</question>").toString();
	}

	@Test
	public void eachModeWritesItsOwnTableAndOnlyPracticeShowsTheAnswerAtOnce() {
		// Each mode's preference value is paired with the submit table that mode is expected to
		// write.
		String[][] modes = { { "practice_btn", "practice_test_submit_table" }, { "general_test", "general_test_submit_table" },
				{ "mocktest_btn", "mocktest_submit_table" }, { "previous_btn", "prev_test_submit_table" } };
		for (String[] mode : modes) {
			ParseMainActivity a = start(mode[0], ASSET_PAPER, "Chemistry", 5, 20);
			// Option a is clicked on question 1, whose right option is d.
			a.findViewById(R.id.rbtn_a).performClick();
			Dialog check = ShadowDialog.getLatestDialog();
			if (mode[0].equals("practice_btn")) {
				assertEquals("Correct(d)", text(check, R.id.correct_option));
				assertEquals("your answer(a)", text(check, R.id.incorrect_option));
				check.findViewById(R.id.rusurebtn1).performClick();
			}
			// Practice's dialog was closed by its button; for the timed modes the latest dialog is
			// the loading one, already hidden.
			assertFalse(mode[0], check.isShowing()); // a timed test shows no answer before it is submitted
			a.findViewById(R.id.btn_forward).performClick();
		}
		// Checked after all four runs: one row per table shows no mode wrote into another mode's
		// table.
		for (String[] mode : modes) {
			assertEquals(mode[0], "1 a d 1 0;", rows(mode[1]));
		}
	}

	@Test
	public void practiceShowsItsCheckButtonAndKeepsTheTimeSpent() {
		ParseMainActivity a = start("practice_btn", ASSET_PAPER, "Chemistry", 5, 20);
		View check = a.findViewById(R.id.btn_check_practice);
		assertTrue(check.isShown());
		check.performClick();
		assertEquals("Correct(d)", text(ShadowDialog.getLatestDialog(), R.id.correct_option));
		assertEquals("your answer( )", text(ShadowDialog.getLatestDialog(), R.id.incorrect_option));
		ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn1).performClick();
		// Idle time is stored in whole seconds: 7.5 s gives 7, then 5, 3 and 4 for the next
		// questions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
		answer(a, R.id.rbtn_d);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		answer(a, R.id.rbtn_a);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		answer(a, 0); // a skipped question keeps its own seconds
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		answer(a, R.id.rbtn_b);
		Cursor c = new MySqliteHelper(a).getReadableDatabase().rawQuery(
				"select group_concat(timetaken, ' ') from practice_test_submit_table order by q_no", null);
		c.moveToFirst();
		assertEquals("7 5 3 4", c.getString(0));
		c.close();
		// Submitting from question 5 leaves four timed rows; the total shown is 7.5 + 5 + 3 + 4 =
		// 19.5 s, read as "0 : 19".
		a.findViewById(R.id.button_submit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn1).performClick();
		assertEquals("0 : 19", ResultTest.text(ResultTest.openTab("practice_btn", "Result Pie Chart"), R.id.tv_total_time));
	}

	@Test
	public void goingBackChecksNoOtherQuestionsAnswer() {
		ParseMainActivity a = start("general_test", ASSET_PAPER, "Chemistry", 5, 20);
		answer(a, R.id.rbtn_a);
		// The view with id 4 is taken as the label for question 4, so going back from it lands on
		// question 3.
		a.findViewById(4).performClick(); // the question number labels
		a.findViewById(R.id.btn_backward).performClick();
		assertEquals("Question: 3/5", ((TextView) a.findViewById(R.id.tv_qno)).getText().toString());
		// -1 means no option checked: question 1's answer is not carried onto question 3.
		assertEquals(-1, ((RadioGroup) a.findViewById(R.id.rg_question)).getCheckedRadioButtonId());
	}

	@Test
	public void practiceRestoresAnAnswerOnGoingBackWithoutShowingItAgain() {
		ParseMainActivity a = start("practice_btn", ASSET_PAPER, "Chemistry", 5, 20);
		answer(a, R.id.rbtn_a);
		a.findViewById(R.id.btn_backward).performClick();
		// Practice restores option a on question 1 without opening its answer dialog again.
		assertEquals(R.id.rbtn_a, ((RadioGroup) a.findViewById(R.id.rg_question)).getCheckedRadioButtonId());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void declinedSubmitStaysOnTheLastQuestionAndItKeepsOneRow() {
		ParseMainActivity a = start("practice_btn", ASSET_PAPER, "Chemistry", 5, 20);
		for (int q = 1; q < 5; q++) {
			answer(a, 0);
		}
		answer(a, R.id.rbtn_b);
		// rusurebtn2 declines the submit dialog that forward opened on the last question, leaving
		// question 5 on screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn2).performClick(); // not yet
		a.findViewById(R.id.btn_check_practice).performClick();
		assertEquals("Correct(d)", text(ShadowDialog.getLatestDialog(), R.id.correct_option));
		ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn1).performClick();
		answer(a, R.id.rbtn_d);
		Dialog submit = ShadowDialog.getLatestDialog();
		assertEquals("Sure! want to Submit  Test ?", text(submit, R.id.textView_surewanttoexit));
		submit.findViewById(R.id.rusurebtn1).performClick();
		// Answering question 5 twice still leaves it one row, holding the later answer d.
		assertEquals("1 null d 0 0;2 null a 0 0;3 null b 0 0;4 null c 0 0;5 d d 1 1;", rows("practice_test_submit_table"));
	}

	@Test
	public void practiceNeverTimesOutButATestDoes() {
		start("practice_btn", ASSET_PAPER, "Chemistry", 5, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		// getShownDialogs keeps every dialog shown so far, so its counts also include the earlier
		// start's loading dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // the loading one only
		start("mocktest_btn", ASSET_PAPER, "Chemistry", 5, 90);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
		// At 89 of 90 minutes only the two loading dialogs have been shown.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// 61 more seconds passes the 90-minute limit, so Test Over appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("Test Over", text(ShadowDialog.getLatestDialog(), R.id.textView_surewanttoexit));
	}

	@Test
	public void missingPaperShowsTheAlertAndTheScreenStays() {
		ParseMainActivity a = start("general_test", "Not On This Device", "Physics", 5, 20);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.filenotfound_msg), shadowOf(alert).getMessage().toString());
		assertTrue(alert.isShowing());
		// The alert keeps the screen open, and the question label stays empty because no paper was
		// parsed.
		assertFalse(a.isFinishing());
		assertEquals("", ((TextView) a.findViewById(R.id.tv_qno)).getText().toString());
	}
}
