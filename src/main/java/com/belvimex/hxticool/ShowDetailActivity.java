/*
 * Charts the user's study records over time with AChartEngine, drawing two series in one chart.
 * dayRange picks the time window, 7 for the week view and 30 for the day view, and also which of
 * two layouts holds the chart. Both view buttons set dayRange, swap layout visibility, show
 * loading and start a statistics job on a worker thread: a thread for the week view and a runnable
 * for the day view. drawChart builds the chart from dataList and expects every item to be a
 * StudyRecord.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import com.belvimex.hxticool.model.StudyRecord;

/**
 * Trend of the first subject: the week view shows 7 days, the day view 30 days, day by day.
 */
public class ShowDetailActivity extends BaseActivity {
	ImageButton backButton;
	Button weekButton;
	Button dayButton;
	LinearLayout weekChartLayout;
	LinearLayout dayChartLayout;

	/**
	 * drawChart also uses this to choose the layout: exactly 7 means the week layout, and any
	 * other value means the day layout.
	 */
	int dayRange = 7;
	List dataList;
	Handler handler = new ShowDetailHandler(this);

	// 按天数把题量和掌握度画到当前视图
	void drawChart() {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		TimeSeries countSeries = new TimeSeries("题量");
		TimeSeries masterySeries = new TimeSeries("掌握度");
		// Both series use each record's start time as x. The 题量 series takes getAccuracy and the
		// 掌握度 series takes getLevel.
		for (int i = 0; i < dataList.size(); i++) {
			StudyRecord record = (StudyRecord) dataList.get(i);
			countSeries.add(record.getStartTime(), record.getAccuracy());
			masterySeries.add(record.getStartTime(), record.getLevel());
		}
		dataset.a(countSeries);
		dataset.a(masterySeries);
		XYSeriesRenderer countRenderer = new XYSeriesRenderer();
		// Series renderers are added in the same order as the series, so the first renderer (blue
		// circles) draws 题量 and the second (red squares) draws 掌握度.
		countRenderer.a(Color.BLUE);
		countRenderer.setPointStyle(PointStyle.CIRCLE);
		renderer.a(countRenderer);
		XYSeriesRenderer masteryRenderer = new XYSeriesRenderer();
		masteryRenderer.a(Color.RED);
		masteryRenderer.setPointStyle(PointStyle.SQUARE);
		renderer.a(masteryRenderer);
		renderer.a("我的学习坐标(语文)");
		renderer.b("时间");
		renderer.b(Color.BLACK);
		LinearLayout layout = dayRange == 7 ? weekChartLayout : dayChartLayout;
		// Clearing first keeps a redraw from stacking a second chart in the same layout.
		layout.removeAllViews();
		// Time-axis labels use the month/day pattern.
		layout.addView(ChartFactory.a(this, dataset, renderer, "MM月/dd日"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.showdetail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		backButton = (ImageButton) findViewById(R.id.home_back);
		weekButton = (Button) findViewById(R.id.chart_button_week);
		dayButton = (Button) findViewById(R.id.chart_button_day);
		weekChartLayout = (LinearLayout) findViewById(R.id.week_chart);
		dayChartLayout = (LinearLayout) findViewById(R.id.day_chart);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		weekButton.setOnClickListener(this);
		dayButton.setOnClickListener(this);
		showLoading();
		new ShowDetailStatThread(this).start();
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.chart_button_week:
			dayRange = 7;
			weekChartLayout.setVisibility(View.VISIBLE);
			dayChartLayout.setVisibility(View.GONE);
			showLoading();
			new ShowDetailStatThread(this).start();
			break;
		case R.id.chart_button_day:
			dayRange = 30;
			dayChartLayout.setVisibility(View.VISIBLE);
			weekChartLayout.setVisibility(View.GONE);
			showLoading();
			new Thread(new ShowDetailStatRunnable(this)).start();
			break;
		}
	}
}
