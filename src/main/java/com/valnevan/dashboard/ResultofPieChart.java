/*
 * Shows the score summary for one finished test. onCreate reads the chapter id, name and question
 * count from the Intent and the test type from "MyPrefs", then loads one database row per question
 * for that type. From those rows it tallies attempted, correct, incorrect and unanswered counts
 * and the total seconds, and fills the summary labels. It then draws an AChartEngine pie of
 * unattempted, correct and incorrect, plus a scrollable bar chart of seconds per question. Tapping
 * the pie opens a popup holding a freshly built copy of it. The tallies live in fields that
 * openPieChart reads, so it has to run after the counting loops.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ResultofPieChart extends Activity {
	private MySqliteHelper db;
	private int paper_id;
	private String chapter_search;
	/**
	 * Tallies start at zero and are filled once in onCreate; unansweredcount counts rows coded 2,
	 * and attempedcount and unattempedcount come from the attempted flag.
	 */
	private int unansweredcount = 0;
	private int correctcount = 0;
	private int incorrectcount = 0;
	private int attempedcount = 0;
	private GraphicalView mChart;
	private int unattempedcount = 0;
	private long total_time=0;
    /**
     * Parallel per-question lists filled from the cursor in row order, so index i in each list
     * refers to the same question and to bar i of the chart.
     */
    private ArrayList<String> question1 = new ArrayList<String>();
	private ArrayList<Integer> timetaken1 = new ArrayList<Integer>();
	private ArrayList<Integer> attempted = new ArrayList<Integer>();
	private ArrayList<Integer> correct = new ArrayList<Integer>();
	
	String gettest_type;
	int get_question_no;
	ArrayList<Integer> unattempt_list_result = new ArrayList<Integer>();
	ArrayList<Integer> attempt_list_result = new ArrayList<Integer>();
	ArrayList<Integer> correct_list_result = new ArrayList<Integer>();
	ArrayList<Integer> incorrect_list_result = new ArrayList<Integer>();
	/**
	 * Slice labels; index i matches the distribution value and the colour at index i in both pie
	 * builders.
	 */
	private String[] code;
	/**
	 * Popup shown on a pie tap; its close button dismisses it.
	 */
	private PopupWindow pwindo;
	
	TextView tv_model_papername,tv_total_question,tv_total_correct,tv_total_attempt,tv_total_unattempt,tv_total_wrong,tv_total_time;
	LinearLayout chartview;
	FrameLayout setvalue;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.check);
		setvalue=(FrameLayout) findViewById(R.id.pie_char_data_frame);
		tv_model_papername=(TextView) findViewById(R.id.tv_model_papername1);
		tv_total_question=(TextView) findViewById(R.id.tv_total_question);
		tv_total_correct=(TextView) findViewById(R.id.tv_totalcorrect);
		tv_total_attempt=(TextView) findViewById(R.id.tv_tot_attempted);
		tv_total_unattempt=(TextView) findViewById(R.id.tv_tot_un_attempt);
		tv_total_wrong=(TextView) findViewById(R.id.tv_towrong_question);
		tv_total_time=(TextView) findViewById(R.id.tv_total_time);
		db = new MySqliteHelper(this);
 		chartview = (LinearLayout) findViewById(R.id.ll_barchart);
 		Intent search_chapter = getIntent();
		paper_id = search_chapter.getIntExtra("chapter_id", 0);
		chapter_search = search_chapter.getStringExtra("chapter_name");
		SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		gettest_type = prefs.getString("click_button", "ddd");
		// Defaults to 0 when the extra is absent; ChartofReport always supplies it.
		get_question_no = search_chapter.getIntExtra("no_of_question", 0);
		Cursor cursor = null;
		// The test type must be one of these four values, or cursor stays null.
		if (gettest_type.equalsIgnoreCase("practice_btn")) {
			cursor = db.getBarChart_practice_test(chapter_search, paper_id);
		}
		// The four tests are separate ifs on distinct strings compared ignoring case, so at most
		// one query runs.
		if (gettest_type.equalsIgnoreCase("general_test")) {
			cursor = db.getBarChart_general_test(chapter_search,
					paper_id);
		}
		if (gettest_type.equalsIgnoreCase("mocktest_btn")) {
			cursor = db.getBarChart_mock_test(chapter_search,
					paper_id);
		}

		if (gettest_type.equalsIgnoreCase("previous_btn")) {
			cursor = db.getBarChart_prev_test(chapter_search,
					paper_id);
		}

		// Column 1 is the question label, 3 the seconds taken, 4 a correctness code and 5 an
		// attempted flag; an unattempted row counts as unanswered (2), not incorrect.
		if (cursor.moveToFirst()) {
			do {
				question1.add(cursor.getString(1));
				timetaken1.add(cursor.getInt(3));
				// Example: a row with flag 0 and code 1 stores 2, so a skipped question is never
				// counted correct, whatever column 4 holds.
				correct.add(cursor.getInt(5) == 0 ? 2 : cursor.getInt(4));
				attempted.add(cursor.getInt(5));
			} while (cursor.moveToNext());
		}
		// Adds the seconds of every row into total_time.
		for(int timecount=0;timecount<(timetaken1.size());timecount++){
			total_time=total_time+timetaken1.get(timecount);
		}
		
		// Any non-zero flag counts as attempted, so attempedcount plus unattempedcount equals the
		// number of rows.
		for (int count = 0; count < attempted.size(); count++) {
			if (attempted.get(count) == 0) {
				unattempedcount++;
			} else {
				attempedcount++;
			}
		}
		// Codes other than 0, 1 and 2 fall into no tally.
		for (int count = 0; count < correct.size(); count++) {
			if (correct.get(count) == 0) {
				incorrectcount++;
			}
			if (correct.get(count) == 1) {
				correctcount++;
			}
			if (correct.get(count) == 2) {
				unansweredcount++;
			}
		}
		// Formats the total as minutes : seconds without zero padding; for example, 125 seconds
		// gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5".
		String timeString = String.format("%d : %d",
				
				TimeUnit.SECONDS.toMinutes(total_time),
			    TimeUnit.SECONDS.toSeconds(total_time) - 
			    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(total_time)));
		
		// Names longer than 10 characters keep their first 10 followed by "...", so a 14-character
		// name becomes 13 characters.
		if(chapter_search.length()>10){
			chapter_search=chapter_search.substring(0, 10)+"...";
		}
		tv_model_papername.setText(chapter_search);
		tv_total_correct.setText(String.valueOf(correctcount));
		tv_total_attempt.setText(String.valueOf(attempedcount));
		// Unattempted here is the question count minus correct and incorrect, not the
		// attempted-flag tally; with 30 questions, 12 correct and 5 incorrect it shows 13, which
		// covers rows coded 2 and questions with no row.
		tv_total_unattempt.setText(String.valueOf(get_question_no
				- (correctcount + incorrectcount)));
		tv_total_wrong.setText(String.valueOf(incorrectcount));
		tv_total_question.setText(String.valueOf(get_question_no));
		tv_total_time.setText(timeString);
 		// Called only after the tallies are final, because it reads them.
 		openPieChart();
 		XYSeries incomeSeries = new XYSeries("Qusestions");
 		
			// One bar per row: x is the row index and y is the seconds taken.
			for (int in = 0; in<(timetaken1.size()); in++) {

				incomeSeries.add(in, timetaken1.get(in));
			}
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			
			incomeRenderer.setColor(Color.rgb(130, 130, 230));
			incomeRenderer.setFillPoints(true);

			// The axis top is the longest time plus 2 (2 with no row).
			double max=timetaken1.isEmpty() ? 0 : Collections.max(timetaken1);
			
			incomeRenderer.setChartValuesTextSize(14);
			incomeRenderer.setDisplayChartValues(true);

			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			// Setting zero numeric X labels leaves only the per-question text labels added below.
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("Question Answer vs Time Taken");
			multiRenderer.setInScroll(true);
			multiRenderer.setXTitle("Questions");
			multiRenderer.setLabelsColor(Color.BLACK);
			multiRenderer.setAxesColor(Color.BLACK);
			multiRenderer.setXLabelsColor(Color.RED);
			multiRenderer.setYLabelsColor(0, Color.RED);
			multiRenderer.setLabelsTextSize(15);
			multiRenderer.setYLabelsPadding(10);

			multiRenderer.setZoomEnabled(false, false);
			// Panning is horizontal only and cannot go left of -1 or below 0; with the X range
			// fixed at -1 to 10 below, about eleven bars fit at once and the rest are reached by
			// scrolling sideways.
			multiRenderer.setPanLimits(new double[] { -1, Double.MAX_VALUE, 0, Double.MAX_VALUE });
			multiRenderer.setPanEnabled(true, false);

			multiRenderer.setLegendTextSize(14);

			multiRenderer.setYAxisMax(max+2);
			multiRenderer.setAxisTitleTextSize(16);
			multiRenderer.setChartTitleTextSize(22);
			multiRenderer.setMargins(new int[] { 30, 30, 0, 0 });
			multiRenderer.setTextTypeface("Arial", Typeface.BOLD);
			multiRenderer.setMarginsColor(Color.WHITE);
			multiRenderer.setYTitle("Time Taken");
			multiRenderer.setBarSpacing(0.1);
			multiRenderer.setXAxisMin(-1);
			multiRenderer.setXAxisMax(10);
			multiRenderer.setYAxisMin(0);

			// Label i sits under bar i because both lists were filled from the same cursor row.
			for (int i = 0; i < question1.size(); i++) {
				multiRenderer.addXTextLabel(i, question1.get(i));
			}
			multiRenderer.addSeriesRenderer(incomeRenderer);
			View chartView = ChartFactory.getBarChartView(getBaseContext(),
					dataset, multiRenderer, BarChart.Type.DEFAULT);
			chartview.addView(chartView);
		
	}

		/**
		 * Builds the three-slice pie into pie_chart_frame and attaches the tap handler that opens
		 * the popup.
		 */
		private void openPieChart() {

		code = new String[] { "Unattempted", "Correct", "Incorrect" };

		// Slice values: with 30 questions, 12 correct and 5 incorrect this gives 13, 12 and 5,
		// matching the summary labels.
		double distribution[] = { get_question_no
				- (correctcount + incorrectcount), correctcount, incorrectcount };

		int colors[] = { Color.MAGENTA, Color.GREEN, Color.CYAN };

		CategorySeries distributionSeries = new CategorySeries("Question Answer");
		for (int i = 0; i < distribution.length; i++) {

			distributionSeries.add(code[i], distribution[i]);
		}
		DefaultRenderer defaultRenderer = new DefaultRenderer();
		// One renderer per colour, added in slice order, so slice i is drawn in colors[i]:
		// magenta, green, then cyan.
		for (int color : colors) {
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			seriesRenderer.setColor(color);
			seriesRenderer.setDisplayChartValues(true);
			defaultRenderer.addSeriesRenderer(seriesRenderer);
			defaultRenderer.setPanEnabled(false);
		}

		defaultRenderer.setChartTitle("Test Pie Chart");
		defaultRenderer.setChartTitleTextSize(20);
		defaultRenderer.setAxesColor(Color.BLACK);
		defaultRenderer.setLabelsColor(Color.BLACK);

		defaultRenderer.setZoomEnabled(false);
		final FrameLayout chartContainer = (FrameLayout) findViewById(R.id.pie_chart_frame);
		mChart = ChartFactory.getPieChartView(getBaseContext(),
				distributionSeries, defaultRenderer);

		// Tap handling and a selection buffer of 10 are set on the same renderer object that
		// mChart was built with.
		defaultRenderer.setClickEnabled(true);

		defaultRenderer.setSelectableBuffer(10);
		mChart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The popup opens on every tap, before any check of whether a slice lies under it.
				initiatePopupWindow();
				SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {

				int seriesIndex = seriesSelection.getPointIndex();
				String selectedCode = code[seriesIndex];
				double value = seriesSelection.getXValue();
				DecimalFormat chartValueFormatter = new DecimalFormat("#.#");

				}
			}

			// Rebuilds the same pie with a different title and stores the new view in mChart, then
			// inflates the popup layout, shows it and places that chart in helperlayout.
			private void initiatePopupWindow() {
				/*-----------------Piechart After click event------------------*/
					code = new String[] { "Unattempted", "Correct", "Incorrect" };

			double distribution[] = { get_question_no
					- (correctcount + incorrectcount), correctcount, incorrectcount };

			int colors[] = { Color.MAGENTA, Color.GREEN, Color.CYAN };

			CategorySeries distributionSeries = new CategorySeries("Question Answer");

			for (int i = 0; i < distribution.length; i++) {
				distributionSeries.add(code[i], distribution[i]);
			}

			DefaultRenderer defaultRenderer = new DefaultRenderer();
			for (int color : colors) {
				SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
				seriesRenderer.setColor(color);
				seriesRenderer.setDisplayChartValues(true);
				defaultRenderer.addSeriesRenderer(seriesRenderer);
				defaultRenderer.setPanEnabled(false);
			}

			defaultRenderer.setChartTitle("Question Answer vs Time Taken");
			defaultRenderer.setChartTitleTextSize(20);
			defaultRenderer.setAxesColor(Color.BLACK);
			defaultRenderer.setLabelsColor(Color.BLACK);

			defaultRenderer.setZoomEnabled(false);
			// An Android view can have only one parent, so the popup needs this new chart view
			// rather than the one already inside pie_chart_frame.
			mChart = ChartFactory.getPieChartView(getBaseContext(),
					distributionSeries, defaultRenderer);
		
			
			
				/*-------------PopupWindow Section--------------*/
			try {
				 	LayoutInflater inflater=(LayoutInflater) 		ResultofPieChart.this.getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout=inflater.inflate(R.layout.chart_screen_popup, (ViewGroup)findViewById(R.id.pop_element));  
	 
					RelativeLayout chartContainer = (RelativeLayout) layout.findViewById(R.id.helperlayout);
					final Button btn_closepopup=(Button) layout.findViewById(R.id.btn_closePoppup);
					
					// The popup is 480 by 500 pixels and focusable, so it receives input while it
					// is open.
					pwindo = new PopupWindow(layout, 480, 500, true);
					// Centred on the screen and shifted 40 pixels down.
					pwindo.showAtLocation(layout,Gravity.CENTER ,0,40);
					chartContainer.addView(mChart);
					btn_closepopup.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							 pwindo.dismiss(); 
						}
				});
							
									} 
						catch(Exception e) {
							
											// Any failure while inflating or showing the popup is
											// only printed, and the tap handler then returns
											// normally.
											e.printStackTrace();
											}
			
							}/*------------piechart section end------------*/
			
		});
		
		// The first pie view goes into pie_chart_frame; popup taps build separate views and leave
		// this one in place.
		chartContainer.addView(mChart);

	}
	
}
