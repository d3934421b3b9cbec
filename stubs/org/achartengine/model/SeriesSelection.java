package org.achartengine.model;

/**
 * Stand-in for AChartEngine's SeriesSelection: the slice or bar under the last touch of a chart.
 */
public class SeriesSelection {

	private final int pointIndex;
	private final double xValue;

	public SeriesSelection(int pointIndex, double xValue) {
		this.pointIndex = pointIndex;
		this.xValue = xValue;
	}

	public int getPointIndex() {
		return pointIndex;
	}

	public double getXValue() {
		return xValue;
	}
}
