/*
 * Shows a horizontally scrolling bar chart of per-chapter percentages passed in the starting
 * Intent. The percentagevalue float array gives one bar per index, the Chaptername array labels
 * those indexes, and the largest value sets the top of the y axis. The caller must supply both
 * arrays and at least one percentage, since their lengths and last element are read unchecked.
 */
package com.valnevan.tab.Physics;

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

public class PercentageGraph extends Activity{

	LinearLayout chartview;
	String subject_name="";
    StringBuilder  chapter_name;
	String[] chaptername1;
	float[] percentage1;
	int attemptedCount=0;
	ArrayList<Float> percent1 = new ArrayList<Float>();

	ArrayList<String> chapter_name_data1 = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.percentege_graph);

		Intent get_paper = getIntent();
		subject_name = get_paper.getStringExtra("subject");
		chaptername1 = get_paper.getStringArrayExtra("Chaptername");

		 percentage1= get_paper.getFloatArrayExtra("percentagevalue");
		Log.d("percentage1" + percentage1.length, "msg");

		Log.d("modelpapername" + subject_name, "msg");
		Log.d("chaptername1 name" + chaptername1.length, "msg");

		attemptedCount = get_paper.getIntExtra("Attempted",0);

		chartview = (LinearLayout) findViewById(R.id.ll_barchart);

		 chapter_name=new StringBuilder();

		XYSeries incomeSeries =  new XYSeries("");

		for (int in = 0 ; in < percentage1.length; in++) {

			// Bars are truncated to whole numbers, so 85.7 shows as 85.
			incomeSeries.add(in, (int)percentage1[in]);

		}



		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		dataset.addSeries(incomeSeries);

		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();

		incomeRenderer.setColor(Color.rgb(130, 130, 230));

		incomeRenderer.setFillPoints(true);

		// Sorting comes after the bars are added, so bar order is kept while the last element
		// becomes the maximum; {40.5, 85.2, 60} plots 40, 85, 60 and gives an axis top of 89.2.
		Arrays.sort(percentage1);

		double max= percentage1[percentage1.length-1];

		incomeRenderer.setChartValuesTextSize(15);

		incomeRenderer.setDisplayChartValues(true);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

		// No automatic x labels, so only the chapter names added below appear.
		multiRenderer.setXLabels(0);

		multiRenderer.setChartTitle("Percentage Graph");

		multiRenderer.setChartTitleTextSize(25);

		multiRenderer.setInScroll(true);

		multiRenderer.setXTitle("Chapter");

		multiRenderer.setLabelsColor(Color.BLACK);

		multiRenderer.setAxesColor(Color.BLACK);

		multiRenderer.setXLabelsColor(Color.RED);

		multiRenderer.setYLabelsColor(0, Color.RED);

		multiRenderer.setLabelsTextSize(15);

		multiRenderer.setYLabelsPadding(10);

		// Steep rotation with right alignment lets long chapter names run down below the axis.
		multiRenderer.setXLabelsAngle(-80);

		multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);

		multiRenderer.setZoomEnabled(false, false);

		multiRenderer.setPanEnabled(true, false);

		// Panning is horizontal only, from -1 rightwards; with the x window of -1 to 15, about 16
		// bars show at once.
		multiRenderer.setPanLimits(new double[] { -1, Double.MAX_VALUE, 0, Double.MAX_VALUE });

		multiRenderer.setShowLegend(false);

		multiRenderer.setTextTypeface("Arial", Typeface.BOLD);

		multiRenderer.setMarginsColor(Color.WHITE);

		multiRenderer.setYTitle("Percentage");

		multiRenderer.setYAxisMax(4+max);

		multiRenderer.setAxisTitleTextSize(20);

		multiRenderer.setMargins(new int[] { 40, 40, 270, 10 });

		multiRenderer.setXLabelsPadding(10);

		multiRenderer.setBarSpacing(0.5);

		multiRenderer.setXAxisMin(-1);

		multiRenderer.setXAxisMax(15);


		multiRenderer.setYAxisMin(0);

		// Label p sits under bar p, so both arrays must list chapters in the same order.
		for (int p = 0; p < chaptername1.length; p++) {
			multiRenderer.addXTextLabel(p,chaptername1[p]);
		}

		multiRenderer.addSeriesRenderer(incomeRenderer);

		View v = ChartFactory.getBarChartView(getBaseContext(),dataset,multiRenderer, BarChart.Type.DEFAULT);

		chartview.addView(v);
	}
}
