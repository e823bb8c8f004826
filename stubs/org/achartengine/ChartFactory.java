// Stand-in for the chart library's (org.achartengine) chart factory: a(...) builds a time chart view, as the app calls it.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static View a(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
		return new ChartView(context, dataset, renderer, format);
	}

	static final class ChartView extends View {
		final XYMultipleSeriesDataset dataset;
		final XYMultipleSeriesRenderer renderer;
		final String format;

		ChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
			this.format = format;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			renderer.draw(canvas, dataset, format, getWidth(), getHeight());
		}
	}
}
