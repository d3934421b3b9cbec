/*
 * Checks the statistics screens. StatisticsPaper turns a subject button into chapter names and
 * percentages passed to PercentageGraph, which draws an achartengine bar chart.
 * BarChartDataBaseHelper supplies the per-chapter counts behind them. Native graphics mode makes
 * the chart render to a real bitmap whose pixels can be counted.
 */
package com.valnevan.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.valnevan.tab.Physics.PercentageGraph;
import com.valnevan.tab.Physics.StatisticsPaper;
import com.velsavan.jeemainiitphy.R;

import com.valnevan.database.Physics.BarChartDataBaseHelper;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The statistics screens' per-chapter counts and chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {

	@Test
	public void subjectButtonShowsChapterPercentagesAndASubjectWithoutAnswersSaysSo() {
		TwoTakenTests.write(RuntimeEnvironment.getApplication());
		StatisticsPaper statistics = Robolectric.setupActivity(StatisticsPaper.class);
		statistics.findViewById(R.id.btn_st_open).performClick();
		// The first subject button has no answered rows among the TwoTakenTests data and ends in a
		// toast.
		assertEquals("No Data  Found", ShadowToast.getTextOfLatestToast());

		statistics.findViewById(R.id.btn_st_open1).performClick();
		Intent graph = shadowOf(statistics).getNextStartedActivity();
		// Kinematics is 50.0: one right out of the two answered questions, with the unanswered one
		// left out.
		assertEquals("[Kinematics] [50.0]", Arrays.toString(graph.getStringArrayExtra("Chaptername")) + " "
				+ Arrays.toString(graph.getFloatArrayExtra("percentagevalue")));
		LinearLayout chart = (LinearLayout) Robolectric.buildActivity(PercentageGraph.class, graph).setup().get()
				.findViewById(R.id.ll_barchart);
		View bars = chart.getChildAt(0);
		assertEquals(GraphicalView.class, bars.getClass());
		// Laid out and drawn at a fixed 480 by 800, so the bar's height in pixels is predictable.
		bars.layout(0, 0, 480, 800);
		Bitmap drawn = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		bars.draw(new Canvas(drawn));
		int barPixels = 0;
		// Counts pixels down the column that exactly match the bar colour. The expected height, 50
		// / 54 of 490 pixels, is about 453.7, and the count may be off by 3.
		for (int y = 0; y < 800; y++)
			if (drawn.getPixel(67, y) == Color.rgb(130, 130, 230))
				barPixels++;
		// the first bar (x 67), 50% high on an axis that reaches 4 above the tallest bar
		assertEquals(50f / 54 * (800 - 270 - 40), barPixels, 3);
	}

	@Test
	public void chapterCountsTakeAnsweredQuestionsOfTheSubjectFromEveryTestType() {
		TwoTakenTests.write(RuntimeEnvironment.getApplication()).InsertDetail_practice_test(
				"Kinematics", 1, 1, "C", "C", 1, 1, 10, "Physics", 1, 100);
		BarChartDataBaseHelper db = new BarChartDataBaseHelper(RuntimeEnvironment.getApplication());
		// Rows are grouped by chapter for the subject, so the Kinematics rows from both test types
		// come back as one.
		Cursor c = db.getPaperGraphCount("Physics");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// general: right and wrong answered, one unanswered left out; practice: one right
		assertEquals("Kinematics 2 3", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
		// A subject with no rows gives an empty cursor rather than a row of zeros.
		assertEquals(0, db.getPaperGraphCount("Chemistry").getCount());
	}
}
