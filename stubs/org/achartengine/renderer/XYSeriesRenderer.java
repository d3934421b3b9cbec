package org.achartengine.renderer;

/**
 * Stand-in for AChartEngine's XYSeriesRenderer: the look of one bar series.
 */
public class XYSeriesRenderer extends SimpleSeriesRenderer {

	private float chartValuesTextSize = 10;

	/** Points are not drawn by this stand-in (bars only), so the setting is kept by nothing. */
	public void setFillPoints(boolean fill) {
	}

	public void setChartValuesTextSize(float size) {
		this.chartValuesTextSize = size;
	}

	public float getChartValuesTextSize() {
		return chartValuesTextSize;
	}
}
