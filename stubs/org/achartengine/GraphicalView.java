package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's GraphicalView (not served by any registry): a View that draws plain
 * bars or pie slices from the series it is given. What was drawn is kept, so that
 * getCurrentSeriesAndPoint can tell which slice or bar the last touch fell on.
 */
public class GraphicalView extends View {

	private final DefaultRenderer renderer;
	private final CategorySeries pie;
	private final XYMultipleSeriesDataset bars;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Drawn pie: centre, radius, and each slice's start and sweep in degrees. */
	private float centerX, centerY, radius;
	private float[] sliceStart = new float[0], sliceSweep = new float[0];
	/** Drawn bars with their point index and x value. */
	private final List<RectF> barRects = new ArrayList<RectF>();
	private final List<double[]> barPoints = new ArrayList<double[]>();
	private float touchX = -1, touchY = -1;

	GraphicalView(Context context, CategorySeries pie, DefaultRenderer renderer) {
		super(context);
		this.pie = pie;
		this.bars = null;
		this.renderer = renderer;
	}

	GraphicalView(Context context, XYMultipleSeriesDataset bars, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.pie = null;
		this.bars = bars;
		this.renderer = renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/** The slice or bar under the last touch, or null when the touch fell on none. */
	public SeriesSelection getCurrentSeriesAndPoint() {
		if (pie != null) {
			float dx = touchX - centerX, dy = touchY - centerY;
			if (touchX < 0 || dx * dx + dy * dy > radius * radius) {
				return null;
			}
			float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
			if (angle < 0) {
				angle += 360;
			}
			for (int i = 0; i < sliceStart.length; i++) {
				if (sliceSweep[i] > 0 && angle >= sliceStart[i] && angle < sliceStart[i] + sliceSweep[i]) {
					return new SeriesSelection(i, i);
				}
			}
			return null;
		}
		int buffer = renderer.getSelectableBuffer();
		for (int i = 0; i < barRects.size(); i++) {
			RectF r = barRects.get(i);
			if (touchX >= r.left - buffer && touchX <= r.right + buffer && touchY >= r.top - buffer
					&& touchY <= r.bottom + buffer) {
				return new SeriesSelection((int) barPoints.get(i)[0], barPoints.get(i)[1]);
			}
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float titleSize = renderer.getChartTitleTextSize();
		paint.setStyle(Paint.Style.FILL);
		if (renderer instanceof XYMultipleSeriesRenderer) {
			canvas.drawColor(((XYMultipleSeriesRenderer) renderer).getMarginsColor());
		}
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(titleSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, titleSize, paint);
		if (pie != null) {
			drawPie(canvas, titleSize * 1.5f);
		} else {
			drawBars(canvas, (XYMultipleSeriesRenderer) renderer, titleSize * 1.5f);
		}
	}

	private SimpleSeriesRenderer rendererAt(int index) {
		return renderer.getSeriesRendererAt(index % renderer.getSeriesRendererCount());
	}

	private void drawPie(Canvas canvas, float top) {
		int n = pie.getItemCount();
		double total = 0;
		for (int i = 0; i < n; i++) {
			total += pie.getValue(i);
		}
		centerX = getWidth() / 2f;
		centerY = top + (getHeight() - top) / 2f;
		radius = Math.max(0, Math.min(getWidth(), getHeight() - top) / 2f - 10);
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		sliceStart = new float[n];
		sliceSweep = new float[n];
		float start = 0;
		for (int i = 0; i < n; i++) {
			sliceStart[i] = start;
			sliceSweep[i] = total > 0 ? (float) (360 * pie.getValue(i) / total) : 0;
			paint.setColor(rendererAt(i).getColor());
			canvas.drawArc(oval, start, sliceSweep[i], true, paint);
			start += sliceSweep[i];
		}
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(Math.max(12, radius / 8));
		for (int i = 0; i < n; i++) {
			if (sliceSweep[i] > 0) {
				double mid = Math.toRadians(sliceStart[i] + sliceSweep[i] / 2);
				String label = pie.getCategory(i);
				if (rendererAt(i).isDisplayChartValues()) {
					label += " " + formatValue(pie.getValue(i));
				}
				canvas.drawText(label, centerX + (float) (Math.cos(mid) * radius * 0.6),
						centerY + (float) (Math.sin(mid) * radius * 0.6), paint);
			}
		}
	}

	private void drawBars(Canvas canvas, XYMultipleSeriesRenderer r, float top) {
		int[] margins = r.getMargins();
		float left = margins[1], right = getWidth() - margins[3];
		float plotTop = Math.max(top, margins[0]);
		float bottom = getHeight() - margins[2] - (r.isShowLegend() ? getHeight() / 5f : 0);
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = 0;
		for (int s = 0; s < bars.getSeriesCount(); s++) {
			XYSeries series = bars.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		double xMin = Double.isNaN(r.getXAxisMin()) ? minX - 1 : r.getXAxisMin();
		double xMax = Double.isNaN(r.getXAxisMax()) ? maxX + 1 : r.getXAxisMax();
		double yMin = Double.isNaN(r.getYAxisMin()) ? 0 : r.getYAxisMin();
		double yMax = Double.isNaN(r.getYAxisMax()) ? maxY : r.getYAxisMax();
		if (xMax <= xMin || yMax <= yMin) {
			return;
		}
		float step = (float) ((right - left) / (xMax - xMin));
		float half = (float) (step * (1 - r.getBarSpacing()) / 2 / Math.max(1, bars.getSeriesCount()));
		paint.setColor(r.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, plotTop, left, bottom, paint);
		paint.setTextSize(r.getLabelsTextSize());
		paint.setColor(r.getLabelsColor());
		canvas.drawText(r.getXTitle(), (left + right) / 2, getHeight() - 2, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(r.getYTitle(), left, plotTop - 2, paint);
		paint.setColor(r.getYLabelsColor());
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(formatValue(yMax), left - 2, plotTop + r.getLabelsTextSize(), paint);
		canvas.drawText(formatValue(yMin), left - 2, bottom, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		barRects.clear();
		barPoints.clear();
		for (int s = 0; s < bars.getSeriesCount(); s++) {
			XYSeries series = bars.getSeriesAt(s);
			SimpleSeriesRenderer sr = rendererAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				double x = series.getX(i), y = Math.min(Math.max(series.getY(i), yMin), yMax);
				if (x < xMin || x > xMax) {
					continue;
				}
				float cx = left + (float) ((x - xMin) * step) + half * (2 * s + 1 - bars.getSeriesCount());
				RectF bar = new RectF(cx - half, bottom - (float) ((y - yMin) / (yMax - yMin) * (bottom - plotTop)),
						cx + half, bottom);
				paint.setColor(sr.getColor());
				canvas.drawRect(bar, paint);
				barRects.add(bar);
				barPoints.add(new double[] { i, x });
				if (sr.isDisplayChartValues()) {
					paint.setTextSize(sr instanceof XYSeriesRenderer
							? ((XYSeriesRenderer) sr).getChartValuesTextSize() : r.getLabelsTextSize());
					paint.setColor(r.getLabelsColor());
					canvas.drawText(formatValue(series.getY(i)), cx, bar.top - 2, paint);
				}
				String label = r.getXTextLabel(x);
				if (label != null) {
					paint.setTextSize(r.getLabelsTextSize());
					paint.setColor(r.getXLabelsColor());
					canvas.drawText(label, cx, bottom + r.getLabelsTextSize(), paint);
				}
			}
		}
	}

	private static String formatValue(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}
}
