package org.achartengine.renderer;

import android.graphics.Color;

/**
 * Stand-in for AChartEngine's SimpleSeriesRenderer: the colour of one slice or series, and whether
 * its values are written on the chart.
 */
public class SimpleSeriesRenderer {

	private int color = Color.BLUE;
	private boolean displayChartValues;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}
}
