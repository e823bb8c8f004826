// Stand-in for the chart library's (org.achartengine) dataset; a(...) adds a series, as the app calls it.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	final List<TimeSeries> series = new ArrayList<TimeSeries>();

	public void a(TimeSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public TimeSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
