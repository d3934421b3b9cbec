/*
 * Checks the report screen's totals and where its controls lead. Both tests share the
 * TwoTakenTests rows. The first also prepares the paper database, because the report's mode dialog
 * opens AttemptedPaper, which groups papers by subject. The second adds sittings to see how the
 * test total grows.
 */
package com.valnevan.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valnevan.dashboard.Physics.Percantage;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.report.Physics.AttemptedPaper;
import com.valnevan.tab.Physics.ReportActivity;
import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The report screen after two tests, as the home opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

	/**
	 * Reads a TextView's text by id; the cast fails if the view is of another kind.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void reportShowsItsTotalsAndListsTheAttemptedPapersOfTheChosenMode() throws Exception {
		TwoTakenTests.write(RuntimeEnvironment.getApplication());
		new DownloadandpPathMySqliteHelper(RuntimeEnvironment.getApplication()).createDataBase();
		ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
		// Two tests count, one per type. Questions attempted is 4: two of the three Kinematics
		// rows, with the unanswered row left out, plus the two Mathematics rows.
		assertEquals("Total Test Taken: 2", text(report, R.id.tvtotaltesttaken));
		assertEquals("Total Question Attempted: 4", text(report, R.id.tvtotalquestion));

		report.findViewById(R.id.iiii).performClick();
		assertEquals(Percantage.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

		report.findViewById(R.id.button_report).performClick();
		// Item 2 of the mode dialog selects the previous-year list, which titles itself Previous
		// Year Test.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		Intent list = shadowOf(report).getNextStartedActivity();
		AttemptedPaper papers = Robolectric.buildActivity(AttemptedPaper.class, list).setup().get();
		assertEquals("Previous Year Test", text(papers, R.id.tv_title));
		ExpandableListAdapter subjects = ((ExpandableListView) papers.findViewById(R.id.lvExp1))
				.getExpandableListAdapter();
		assertEquals("Mathematics", subjects.getGroup(1));
		// More than one Mathematics paper is listed although only one was taken, so the list is
		// not limited to taken papers.
		assertTrue(subjects.getChildrenCount(1) > 1);
		boolean listed = false;
		for (int i = 0; i < subjects.getChildrenCount(1); i++)
			listed |= TwoTakenTests.MATH.equals(subjects.getChild(1, i));
		assertTrue(listed);
	}

	@Test
	public void testsTakenCountsEverySittingOfEveryTestType() {
		// Two sittings of Kinematics, one practice and one previous paper.
		MySqliteHelper db = TwoTakenTests.write(RuntimeEnvironment.getApplication());
		db.InsertDetail_practice_test("Laws of Motion", 1, 1, "A", "B", 1, 0, 20, "Physics", 1, 0);
		// Attempt number 2 makes this a separate sitting of the same chapter, so it adds to the
		// total rather than merging with attempt 1.
		db.InsertDetail_general_test(TwoTakenTests.PHY, 2, 1, "A", "A", 1, 1, 20, "Physics", 3, 33);
		assertEquals("Total Test Taken: 4", text(Robolectric.setupActivity(ReportActivity.class), R.id.tvtotaltesttaken));
	}
}
