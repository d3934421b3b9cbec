/*
 * Shows a bar chart of per-chapter percentages passed in through the launching Intent, using
 * AChartEngine. onCreate reads the chapter names and values and builds one series with a bar per
 * chapter. It labels each bar position with its chapter name and adds the chart view to the
 * ll_barchart layout. Both arrays must be present, and the percentage array must not be empty.
 */
package com.valnevan.tab.Math;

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
	float[] percentage1;

	String subject_name = "";
	String[] chaptername1;
	LinearLayout chartview;
	int attemptedCount=0;
ArrayList<Float> percent1 = new ArrayList<Float>();
ArrayList<String> chapter_name_data1 = new ArrayList<String>();
StringBuilder chapter_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percentege_graph);

		
		Intent get_paper = getIntent();
		// getStringArrayExtra and getFloatArrayExtra return null when the extra is absent, and the
		// log lines below read both lengths, so the caller must always send both arrays.
		subject_name = get_paper.getStringExtra("subject");
		chaptername1 = get_paper.getStringArrayExtra("Chaptername");
		percentage1 = get_paper.getFloatArrayExtra("percentagevalue");
		Log.d("percentage1"+percentage1.length,"msg");
		Log.d("modelpapername"+subject_name,"msg");
		Log.d("chaptername1 name"+chaptername1.length,"msg");
		attemptedCount=get_paper.getIntExtra("Attempted", 0);
		chartview = (LinearLayout) findViewById(R.id.ll_barchart);
		
		chapter_name = new StringBuilder();
		XYSeries incomeSeries = new XYSeries("");

		// Bar i gets its value truncated toward zero, so 62.9 shows as 62. This loop must run
		// before the sort below, which reorders the array in place and would otherwise detach bars
		// from their chapter labels.
		for (int i = 0; i < percentage1.length; i++)
			incomeSeries.add(i, (int) percentage1[i]);
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(incomeSeries);

		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.rgb(130, 130, 230));
		incomeRenderer.setFillPoints(true);

		// Getting the maximum value
		Arrays.sort(percentage1);
		// After sorting, the last element is the largest. The y axis tops out 4 above it, so a
		// best score of 80.9 gives an axis maximum of 84.9; an empty array makes this index -1 and
		// throws.
		double max = percentage1[(percentage1.length - 1)];

		incomeRenderer.setChartValuesTextSize(15f);
		incomeRenderer.setDisplayChartValues(true);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		// No numeric x labels, so only the chapter names added below appear on the axis.
		multiRenderer.setXLabels(0);

		multiRenderer.setChartTitle("Percentage Graph");
		multiRenderer.setChartTitleTextSize(25);
		multiRenderer.setInScroll(true);
		multiRenderer.setXTitle("Chapter");

		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setAxesColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.RED);
		multiRenderer.setYLabelsColor(0, Color.RED);
		multiRenderer.setLabelsTextSize(15f);
		multiRenderer.setYLabelsPadding(10f);
		// Chapter names stand almost vertical and right-aligned, which is why the bottom margin
		// below is 270.
		multiRenderer.setXLabelsAngle(-80f);
		multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setPanEnabled(true, false);
		// Panning is horizontal only, from x = -1 with no right limit, while the visible window
		// spans -1 to 15, about 16 bars at a time.
		multiRenderer.setPanLimits(new double[] { -1, Double.MAX_VALUE, 0,
				Double.MAX_VALUE });

		multiRenderer.setShowLegend(false);
		multiRenderer.setTextTypeface("Arial", Typeface.BOLD);
		multiRenderer.setMarginsColor(Color.WHITE);

		multiRenderer.setYTitle("Percentage");
		multiRenderer.setYAxisMax(max + 4);
		multiRenderer.setAxisTitleTextSize(20);
		multiRenderer.setMargins(new int[] { 40, 40, 270, 10 });// Top, Left,
																// Bottom, Right
		multiRenderer.setXLabelsPadding(10f);
		multiRenderer.setBarSpacing(0.5);
		multiRenderer.setXAxisMin(-1);
		multiRenderer.setXAxisMax(15);
		multiRenderer.setYAxisMin(0);

		// display the labels on the x axis
		for (int i = 0; i < chaptername1.length; i++) {
			multiRenderer.addXTextLabel(i, chaptername1[i]);
		}

		// barChart Color
		multiRenderer.addSeriesRenderer(incomeRenderer);

		View v = ChartFactory.getBarChartView(getBaseContext(), dataset,
				multiRenderer, BarChart.Type.DEFAULT);
		
		chartview.addView(v);

	}

}
