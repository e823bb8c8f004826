// Stand-in for the chart library's (org.achartengine) point style enum.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, SQUARE, TRIANGLE, DIAMOND
}
