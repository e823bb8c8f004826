// Stand-in for the chart library's (org.achartengine) multi-series renderer, under the short method names the app calls; it draws the dataset's series.
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;

public class XYMultipleSeriesRenderer {
	final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	Paint.Align xLabelsAlign = Paint.Align.CENTER;
	Paint.Align yLabelsAlign = Paint.Align.RIGHT;
	String chartTitle = "";
	String xTitle = "";
	String yTitle = "";
	double xMin;
	double xMax;
	int labelsColor = Color.DKGRAY;
	double[] panLimits;
	double[] zoomLimits;
	float textSize = 16f;
	int marginsColor;

	public void a(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void a(Paint.Align align) {
		xLabelsAlign = align;
	}

	public void b(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void a(String title) {
		chartTitle = title;
	}

	public void b(String title) {
		xTitle = title;
	}

	public void c(String title) {
		yTitle = title;
	}

	public void a(double min) {
		xMin = min;
	}

	public void b(double max) {
		xMax = max;
	}

	public void b(int color) {
		labelsColor = color;
	}

	public void a(double[] limits) {
		panLimits = limits;
	}

	public void b(double[] limits) {
		zoomLimits = limits;
	}

	public void a(float size) {
		textSize = size;
	}

	public void m(int color) {
		marginsColor = color;
	}

	// Display switches the app turns on without arguments; the plain renderer draws the same either way.
	public void V() {
	}

	public void Y() {
	}

	public void h() {
	}

	public void f() {
	}

	public void S() {
	}

	public void T() {
	}

	public void j() {
	}

	public void af() {
	}

	public void R() {
	}

	public void ac() {
	}

	public void ai() {
	}

	public void ar() {
	}

	public void as() {
	}

	public void D() {
	}

	public void Z() {
	}

	/**
	 * Draws title, axes, date labels, one line with point marks per series and a legend.
	 */
	public void draw(Canvas canvas, XYMultipleSeriesDataset dataset, String format, int width, int height) {
		canvas.drawColor(marginsColor);
		double minX = xMin, maxX = xMax, maxY = 100;
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			TimeSeries series = dataset.getSeriesAt(i);
			for (int j = 0; j < series.getItemCount(); j++) {
				maxY = Math.max(maxY, series.getY(j));
				if (minX == 0 || series.getX(j) < minX) {
					minX = series.getX(j);
				}
				maxX = Math.max(maxX, series.getX(j));
			}
		}
		if (maxX <= minX) {
			minX -= 86400000d;
			maxX += 86400000d;
		}
		float left = textSize * 3, right = width - textSize * 2, top = textSize * 3, bottom = height - textSize * 5;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(labelsColor);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(chartTitle, width / 2f, textSize * 1.5f, paint);
		canvas.drawText(xTitle, width / 2f, bottom + textSize * 2.6f, paint);
		canvas.drawText(yTitle, left, top - textSize / 2, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		paint.setTextAlign(xLabelsAlign);
		for (int k = 0; k <= 2; k++) {
			double x = minX + (maxX - minX) * k / 2;
			canvas.drawText(dateFormat.format(new Date((long) x)), left + (right - left) * k / 2, bottom + textSize * 1.2f, paint);
		}
		paint.setTextAlign(yLabelsAlign);
		for (int k = 0; k <= 2; k++) {
			canvas.drawText(String.valueOf((int) (maxY * k / 2)), left - 4, bottom - (bottom - top) * k / 2, paint);
		}
		paint.setStrokeWidth(3);
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			TimeSeries series = dataset.getSeriesAt(i);
			XYSeriesRenderer renderer = i < renderers.size() ? renderers.get(i) : new XYSeriesRenderer();
			paint.setColor(renderer.getColor());
			float lastX = 0, lastY = 0;
			for (int j = 0; j < series.getItemCount(); j++) {
				float px = (float) (left + (series.getX(j) - minX) / (maxX - minX) * (right - left));
				float py = (float) (bottom - series.getY(j) / maxY * (bottom - top));
				if (j > 0) {
					canvas.drawLine(lastX, lastY, px, py, paint);
				}
				drawPoint(canvas, renderer.getPointStyle(), px, py, paint);
				lastX = px;
				lastY = py;
			}
			float legendX = left + i * (right - left) / 2;
			float legendY = height - textSize;
			drawPoint(canvas, renderer.getPointStyle(), legendX, legendY - textSize / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(series.getTitle(), legendX + textSize, legendY, paint);
		}
	}

	private static void drawPoint(Canvas canvas, PointStyle style, float x, float y, Paint paint) {
		float r = 6;
		Path path = new Path();
		if (style == PointStyle.SQUARE) {
			canvas.drawRect(x - r, y - r, x + r, y + r, paint);
			return;
		} else if (style == PointStyle.TRIANGLE) {
			path.moveTo(x, y - r);
			path.lineTo(x + r, y + r);
			path.lineTo(x - r, y + r);
		} else if (style == PointStyle.DIAMOND) {
			path.moveTo(x, y - r);
			path.lineTo(x + r, y);
			path.lineTo(x, y + r);
			path.lineTo(x - r, y);
		} else {
			canvas.drawCircle(x, y, r, paint);
			return;
		}
		path.close();
		canvas.drawPath(path, paint);
	}
}
