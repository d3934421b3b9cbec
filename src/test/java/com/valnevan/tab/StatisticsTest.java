package com.valnevan.tab;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.valnevan.database.Physics.BarChartDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The statistics screens' per-chapter counts and chart. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void chapterCountsTakeAnsweredQuestionsOfTheSubjectFromEveryTestType() {
		TwoTests.write(RuntimeEnvironment.getApplication()).InsertDetail_practice_test(
				"Kinematics", 1, 1, "C", "C", 1, 1, 10, "Physics", 1, 100);
		BarChartDataBaseHelper db = new BarChartDataBaseHelper(RuntimeEnvironment.getApplication());
		Cursor c = db.getPaperGraphCount("Physics");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// general: right and wrong answered, one unanswered left out; practice: one right
		assertEquals("Kinematics 2 3", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
		assertEquals(0, db.getPaperGraphCount("Chemistry").getCount());
	}
}
