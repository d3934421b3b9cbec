package org.achartengine.chart;

/**
 * Stand-in for AChartEngine's BarChart (not served by any registry): only the chart type that the
 * app's callers pass to ChartFactory.getBarChartView.
 */
public class BarChart {

	public enum Type {
		DEFAULT
	}
}
