/*
 * Shows a bar chart of per-chapter percentages with the AChartEngine library. onCreate reads
 * chapter names and percentage values from the launching intent and builds one series with a bar
 * per chapter at x = 0, 1, 2 and so on. It styles the chart through a series renderer and a
 * multi-series renderer, labels each bar with its chapter name and adds the chart view to
 * ll_barchart.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PercentageGraph extends Activity {
	ArrayList<Float> percent1 = new ArrayList<Float>();
	ArrayList<String> chapter_name_data1 = new ArrayList<String>();
	String subject_name = "";
	String[] chaptername1;
	float[] percentage1;
	LinearLayout chartview;

	StringBuilder chapter_name;

	int attemptedCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percentege_graph);

		Intent get_paper = getIntent();
		subject_name = get_paper.getStringExtra("subject");

		// The two arrays pair by index: percentage1[i] is the bar at x = i, and chaptername1[i]
		// becomes its label.
		chaptername1 = get_paper.getStringArrayExtra("Chaptername");
		percentage1 = get_paper.getFloatArrayExtra("percentagevalue");
		Log.d("percentage1" + percentage1.length, "msg");
		Log.d("modelpapername" + subject_name, "msg");
		Log.d("chaptername1 name" + chaptername1.length, "msg");

		attemptedCount = get_paper.getIntExtra("Attempted", 0);
		chartview = (LinearLayout) findViewById(R.id.ll_barchart);

		chapter_name = new StringBuilder();

		// One bar per chapter, value truncated to whole percent
		XYSeries incomeSeries = new XYSeries("");
		for (int in = 0; in < percentage1.length; in++) {
			// The int cast truncates, so 66.9 is plotted as 66.
			incomeSeries.add(in, ((int) percentage1[in]));
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(incomeSeries);

		// Creating a XYSeriesRenderer to customize
		// incomeRenderer
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.rgb(130, 130, 230));
		incomeRenderer.setFillPoints(true);

		// Highest percentage sets the top of the y axis
		Arrays.sort(percentage1);
		double max = percentage1[percentage1.length - 1];
	 
		incomeRenderer.setChartValuesTextSize(15);
		incomeRenderer.setDisplayChartValues(true);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

		// Zero numeric x labels leaves only the chapter text labels added below.
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Percentage Graph");

		multiRenderer.setChartTitleTextSize(25);
		multiRenderer.setInScroll(true);

		multiRenderer.setXTitle("Chapter");

		// Setting the color of the vlues on the x and y axis
		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setAxesColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.RED);
		multiRenderer.setYLabelsColor(0, Color.RED);
		multiRenderer.setLabelsTextSize(15);

		multiRenderer.setYLabelsPadding(10);
		// A nearly vertical angle lets long chapter names fit into the 270-pixel bottom margin set
		// below.
		multiRenderer.setXLabelsAngle(-80);

		multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setPanEnabled(true, false);
		// The limits are min x, max x, min y and max y. With only horizontal panning on, the user
		// scrolls right from x = -1 to reach bars beyond the -1 to 15 window set below.
		multiRenderer.setPanLimits(new double[] { -1, Double.MAX_VALUE, 0, Double.MAX_VALUE });
		multiRenderer.setShowLegend(false);
		multiRenderer.setTextTypeface("Arial", Typeface.BOLD);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setYTitle("Percentage");
		// Leaves 4 units above the tallest bar for its value text; for a highest percentage of
		// 87.5, the axis ends at 91.5.
		multiRenderer.setYAxisMax(4.0 + max);
		multiRenderer.setAxisTitleTextSize(20);
		multiRenderer.setMargins(new int[] { 40, 40, 270, 10 });
		multiRenderer.setXLabelsPadding(10.0f);
		multiRenderer.setBarSpacing(0.5);
		multiRenderer.setXAxisMin(-1);
		multiRenderer.setXAxisMax(15);
		multiRenderer.setYAxisMin(0);

		for (int p = 0; p < chaptername1.length; p++) {
			multiRenderer.addXTextLabel(p, chaptername1[p]);

		}

		// Adding incomeRenderer to multipleRenderer
		// Note: The order of adding dataseries to dataset and renderers to
		// multipleRenderer
		// should be same
		multiRenderer.addSeriesRenderer(incomeRenderer);

		View v = ChartFactory.getBarChartView(getBaseContext(), dataset, multiRenderer, BarChart.Type.DEFAULT);

		chartview.addView(v);

	}
}
