/*
 * Checks which taken tests each percentage screen lists. rows builds a screen, with an optional
 * intent, and reads the strings of its lv_percentage list, so a test compares whole rows in order.
 * The data comes from TwoTakenTests: Kinematics as a general Physics test and the Mathematics
 * paper as a previous-year test.
 */
package com.valnevan.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.view.View;
import android.widget.ListView;

import com.valnevan.dashboard.Math.Percantagemhy;
import com.valnevan.dashboard.Percantagepre;
import com.valnevan.dashboard.Physics.Percantage;
import com.valnevan.dashboard.Physics.Percantagephy;
import com.valnevan.dashboard.Physics.percentagechart;
import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The percentage screens after two tests, as the dashboards and the report open them. */
@RunWith(RobolectricTestRunner.class)
public class PercentageScreensTest {

	/**
	 * A row reads chapter or paper, then test type and subject in brackets, then the percentage.
	 */
	static final String PHY_ROW = "Kinematics (General Test, Physics): 33%";
	static final String MATH_ROW = "AIEEE Mathematics 2010 Paper (Previous Year, Mathematics): 100%";

	/** The rows a percentage screen shows when started with this intent (null: none). */
	static List<String> rows(Class<? extends Activity> screen, Intent intent) {
		// A null intent starts the screen with no extras, as the dashboards' screens are checked.
		ListView list = (ListView) Robolectric.buildActivity(screen, intent).setup().get()
				.findViewById(R.id.lv_percentage);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add((String) list.getItemAtPosition(i));
		return rows;
	}

	@Test
	public void eachScreenShowsTheTestsOfItsSubjectOrType() {
		TwoTakenTests.write(RuntimeEnvironment.getApplication());
		// Percantage lists every type and subject, Percantagephy only Physics, Percantagemhy only
		// Mathematics and Percantagepre only previous-year papers. Both Mathematics filters give
		// the same row here because that paper is the only Mathematics test.
		assertEquals(Arrays.asList(PHY_ROW, MATH_ROW), rows(Percantage.class, null));
		assertEquals(Arrays.asList(PHY_ROW), rows(Percantagephy.class, null));
		assertEquals(Arrays.asList(MATH_ROW), rows(Percantagemhy.class, null));
		assertEquals(Arrays.asList(MATH_ROW), rows(Percantagepre.class, null));
	}

	@Test
	public void percentagechartShowsThePaperItIsGiven() {
		TwoTakenTests.write(RuntimeEnvironment.getApplication());
		// previous_btn is committed before the chart starts, matching the previous-year paper
		// named in the extras.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.putString("click_button", "previous_btn").commit();
		Intent given = new Intent(RuntimeEnvironment.getApplication(), percentagechart.class)
				.putExtra("subject_name", "Mathematics").putExtra("chapter_name", TwoTakenTests.MATH);
		TabHost tabs = Robolectric.buildActivity(percentagechart.class, given).setup().get().getTabHost();
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag("Result")).getContentAsIntent();
		// The Result tab's intent carries what Percantage needs to show only the given paper, so
		// just the Mathematics row appears.
		assertEquals(Arrays.asList(MATH_ROW), rows(Percantage.class, tab));
	}

	@Test
	public void aPaperTakenTwiceShowsItsAverageAndNoTestsSaysSo() {
		// Started before any rows are written, so the empty-state text is visible.
		Activity empty = Robolectric.setupActivity(Percantagephy.class);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_percentage).getVisibility());
		// A second Kinematics sitting, attempt 2, scores 100. With the first at 33, the row shows
		// (33 + 100) / 2 = 66.5 as 66% and notes the two attempts.
		TwoTakenTests.write(RuntimeEnvironment.getApplication()).InsertDetail_general_test(
				"Kinematics", 2, 1, "A", "A", 1, 1, 20, "Physics", 1, 100);
		assertEquals(Arrays.asList("Kinematics (General Test, Physics): 66%, average of 2 attempts"),
				rows(Percantagephy.class, null));
	}
}
