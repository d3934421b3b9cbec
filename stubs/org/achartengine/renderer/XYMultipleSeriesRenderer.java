package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer: axes, visible range and text labels of a
 * bar chart. Settings for panning, zooming, legends, fonts and label angles are accepted only.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {

	private String xTitle = "";
	private String yTitle = "";
	private double xAxisMin = Double.NaN;
	private double xAxisMax = Double.NaN;
	private double yAxisMin = Double.NaN;
	private double yAxisMax = Double.NaN;
	private double barSpacing = 0;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private int marginsColor = Color.TRANSPARENT;
	private float labelsTextSize = 10;
	private int[] margins = { 20, 30, 10, 20 };
	private boolean showLegend = true;
	private final Map<Double, String> xTextLabels = new HashMap<Double, String>();

	public void setXTitle(String title) {
		this.xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		this.yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	/** The share of each x step left empty beside a bar. */
	public void setBarSpacing(double spacing) {
		this.barSpacing = spacing;
	}

	public double getBarSpacing() {
		return barSpacing;
	}

	public void setXLabelsColor(int color) {
		this.xLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public void setYLabelsColor(int scale, int color) {
		// The scale argument is ignored, so one colour serves every scale, unlike AChartEngine,
		// which keeps a separate y label colour for each scale.
		this.yLabelsColor = color;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setLabelsTextSize(float size) {
		this.labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	/** Top, left, bottom and right space around the plot, in pixels. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(double x) {
		return xTextLabels.get(x);
	}

	/** Only the text labels are drawn under the bars, so the count of numeric labels is kept by nothing. */
	public void setXLabels(int count) {
	}

	/**
	 * This setter and the empty ones below it through setPanLimits, as well as setLegendTextSize
	 * and setTextTypeface, keep nothing, unlike AChartEngine, which stores each value for drawing
	 * and touch handling.
	 */
	public void setAxisTitleTextSize(float size) {
	}

	public void setInScroll(boolean inScroll) {
	}

	public void setYLabelsPadding(float padding) {
	}

	public void setXLabelsPadding(float padding) {
	}

	public void setXLabelsAngle(float angle) {
	}

	public void setXLabelsAlign(Paint.Align align) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setPanLimits(double[] limits) {
	}

	/** The legend's band under the plot also holds the x labels; the stand-in draws no legend in it. */
	public void setShowLegend(boolean show) {
		this.showLegend = show;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setLegendTextSize(float size) {
	}

	public void setTextTypeface(String name, int style) {
	}
}
