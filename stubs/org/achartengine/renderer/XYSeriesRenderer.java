// Stand-in for the chart library's (org.achartengine) series renderer: colour (a(int)) and point style.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	int color = 0xFF0000FF;
	PointStyle pointStyle = PointStyle.CIRCLE;

	public void a(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public int getColor() {
		return color;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}
}
