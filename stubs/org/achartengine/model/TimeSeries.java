// Stand-in for the chart library's (org.achartengine) time series: a titled list of (date, value) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {
	final String title;
	final List<Double> xs = new ArrayList<Double>();
	final List<Double> ys = new ArrayList<Double>();

	public TimeSeries(String title) {
		this.title = title;
	}

	public void add(Date date, double value) {
		xs.add((double) date.getTime());
		ys.add(value);
	}

	public String getTitle() {
		return title;
	}

	public int getItemCount() {
		return xs.size();
	}

	public double getX(int index) {
		return xs.get(index);
	}

	public double getY(int index) {
		return ys.get(index);
	}
}
