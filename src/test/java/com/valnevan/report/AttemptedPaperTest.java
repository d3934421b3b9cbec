/*
 * Drives the attempted-paper list from the report through to an attempt's result. tap commits the
 * chosen mode under click_button in MyPrefs, prepares the paper database, opens the list and
 * clicks the named paper. attempts then builds ShowAttemptQuestion from the intent that click
 * queued. Each test first writes the shared sittings through TwoTakenTests, so the list has
 * attempts to show. The first test also writes the paper's question file to external storage, for
 * the result tab to parse.
 */
package com.valnevan.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnevan.dashboard.ChartofReport;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.tab.TwoTakenTests;
import com.velsavan.jeemainiitphy.R;
import com.velsavan.jeemainiitphy.ShadowSdkSandboxActivityAuthority;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The attempted-papers list the report opens, after two tests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AttemptedPaperTest {

	/** Opens the Physics report's list in a mode and taps a paper of a subject (group index). */
	static Activity tap(String mode, int subject, String paper) throws Exception {
		// The preference is committed before setupActivity so the list starts in that mode; the
		// tests pass general_test or practice_btn.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("click_button", mode).commit();
		new DownloadandpPathMySqliteHelper(RuntimeEnvironment.getApplication()).createDataBase();
		Activity list = Robolectric.setupActivity(com.valnevan.report.Physics.AttemptedPaper.class);
		ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.lvExp1);
		ExpandableListAdapter papers = lv.getExpandableListAdapter();
		// Only a child whose text equals paper is clicked; if none matches, nothing is clicked.
		for (int i = 0; i < papers.getChildrenCount(subject); i++)
			if (paper.equals(papers.getChild(subject, i)))
				papers.getChildView(subject, i, false, null, lv).performClick();
		// Runs what the click posted to the main looper, such as the alert in the no-attempts
		// case, before the caller inspects the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** The attempts list that tapping the paper opened. */
	static ShowAttemptQuestion attempts(Activity list) {
		// The intent is taken off the shadow's queue, so each call sees the next screen the list
		// started rather than one already read.
		Intent next = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(ShowAttemptQuestion.class, next).setup().get();
	}

	@Test
	public void aPaperListsItsAttemptsAndAnAttemptOpensItsResult() throws Exception {
		TwoTakenTests.write(RuntimeEnvironment.getApplication());
		// The file goes to JEEMain/Physics/Kinematics/Kinematics.xml and holds a category entry
		// and three multichoice questions keyed a, c and d. These match the correct letters A, C
		// and D that TwoTakenTests stores for the three Kinematics rows.
		File dir = new File(Environment.getExternalStorageDirectory(), "JEEMain/Physics/Kinematics");
		dir.mkdirs();
		FileWriter w = new FileWriter(new File(dir, "Kinematics.xml"));
		w.write("<quiz><question type=\"category\"/>" + question(0) + question(2) + question(3) + "</quiz>");
		w.close();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the result screen parses the paper before listing it
		// Group 2 is the group whose children include Kinematics; in general_test mode the single
		// general sitting gives one row, Attempt1.
		ShowAttemptQuestion attempts = attempts(tap("general_test", 2, TwoTakenTests.PHY));
		assertEquals("General Test List", ((TextView) attempts.findViewById(R.id.tv_title)).getText().toString());
		ListView rows = (ListView) attempts.findViewById(R.id.listView1);
		assertEquals(1, rows.getCount());
		assertEquals("Kinematics (Attempt1)", rows.getItemAtPosition(0));

		shadowOf(rows).performItemClick(0);
		Intent result = shadowOf(attempts).getNextStartedActivity();
		assertEquals(ChartofReport.class.getName(), result.getComponent().getClassName());
		ChartofReport chart = Robolectric.buildActivity(ChartofReport.class, result).setup().get();
		// The test starts the Result tab's content intent itself through the chart's local
		// activity manager, then idles the looper so the tab's list is filled.
		Intent tab = shadowOf(shadowOf(chart.getTabHost()).getSpecByTag("Result")).getContentAsIntent();
		chart.getLocalActivityManager().startActivity("Result", tab);
		shadowOf(Looper.getMainLooper()).idle();
		ListView questions = (ListView) chart.getLocalActivityManager().getActivity("Result").findViewById(R.id.list);
		// Three rows for four question elements: the category entry is not counted, only the
		// multichoice questions.
		assertEquals(3, questions.getAdapter().getCount());
	}

	/** A question whose option right (0..3) is the correct one. */
	static String question(int right) {
		// Builds four answers a to d; the one at index right gets fraction 100 and the rest 0. So
		// question(2) marks c correct, and a right outside 0..3 leaves every answer at 0.
		String q = "<question type=\"multichoice\"><questiontext><text>Q</text></questiontext>";
		for (int i = 0; i < 4; i++)
			q += "<answer fraction=\"" + (i == right ? 100 : 0) + "\"><text>" + (char) ('a' + i) + "</text></answer>";
		return q + "</question>";
	}

	@Test
	public void aPaperWithoutAttemptsSaysNoRecordFound() throws Exception {
		TwoTakenTests.write(RuntimeEnvironment.getApplication());
		// Laws of Motion is in the list but has no general sitting in TwoTakenTests, so the tap
		// ends in the No record found alert.
		tap("general_test", 2, "Laws of Motion");
		assertEquals("No record found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void practiceModeListsThePracticeAttempts() throws Exception {
		// Adds practice attempt 1 of Kinematics, one question answered right, so practice mode has
		// a Kinematics sitting to list.
		TwoTakenTests.write(RuntimeEnvironment.getApplication()).InsertDetail_practice_test(
				TwoTakenTests.PHY, 1, 1, "C", "C", 1, 1, 10, "Physics", 1, 100);
		ShowAttemptQuestion attempts = attempts(tap("practice_btn", 2, TwoTakenTests.PHY));
		assertEquals("Practice Test List", ((TextView) attempts.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("Kinematics (Attempt1)", ((ListView) attempts.findViewById(R.id.listView1)).getItemAtPosition(0));
	}
}
