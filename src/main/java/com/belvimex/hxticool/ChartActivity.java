/*
 * Shows a time chart of one subject's study records over a week, a month or three months. initData
 * reads the subject code from the intent, picks the subject name and creates the empty records
 * list. initListeners shows a loading indicator, starts a ChartLoaderThread and then wires the
 * span buttons. Each span button sets days to 7, 30 or 90, clears records, highlights itself and
 * starts another loader thread. drawChart plots records as two time series against each record's
 * start time and swaps the result into chartContainer.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import com.belvimex.hxticool.model.StudyRecord;

public class ChartActivity extends BaseActivity {
	ImageButton backButton;
	LinearLayout chartContainer;

	Button threeMonthButton;
	Button weekButton;
	Button monthButton;

	View chartView;
	List records;
	XYSeriesRenderer seriesRenderer;
	Handler handler = new ChartHandler(this);

	// 默认是以周为单位，周的天数为7
	int days = 7;
	/**
	 * Subject code from the "subject" intent extra; it is 0 when the extra is missing.
	 */
	int subject;
	String subjectName;

	// 根据记录生成图表并显示
	void drawChart() {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		List<Date[]> dateLists = new ArrayList<Date[]>();
		int length = seriesNames.length;
		for (int i = 0; i < length; i++) {
			dateLists.add(new Date[records.size()]);
			for (int j = 0; j < records.size(); j++) {
				dateLists.get(i)[j] = ((StudyRecord) records.get(j)).getStartTime();
			}
		}
		// Only indexes 0 and 1 of seriesNames, seriesColors and pointStyles are read: pass 0 plots
		// getAccuracy and pass 1 plots getLevel for every record.
		for (int i = 0; i < 2; i++) {
			TimeSeries series = new TimeSeries(seriesNames[i]);
			dateLists.get(i);
			int size = records.size();
			for (int j = 0; j < size; j++) {
				if (i == 1) {
					series.add(((StudyRecord) records.get(j)).getStartTime(),
							((StudyRecord) records.get(j)).getLevel());
				} else {
					series.add(((StudyRecord) records.get(j)).getStartTime(),
							((StudyRecord) records.get(j)).getAccuracy());
				}
			}
			dataset.a(series);
			// A new XYSeriesRenderer per pass pairs series i with seriesColors[i] and
			// pointStyles[i], so pass 0 is blue with circles and pass 1 is red with squares; the
			// field keeps only the last one.
			seriesRenderer = new XYSeriesRenderer();
			seriesRenderer.a(seriesColors[i]);
			seriesRenderer.setPointStyle(pointStyles[i]);
			renderer.a(seriesRenderer);
		}
		renderer.V();
		renderer.Y();
		renderer.a(Paint.Align.CENTER);
		renderer.b(Paint.Align.CENTER);
		renderer.h();
		renderer.f();
		String title = "我的学习坐标(" + subjectName + ")";
		// Both bounds are epoch milliseconds from Date.getTime(); with a single record they are
		// equal.
		double minX = dateLists.get(0)[0].getTime();
		double maxX = dateLists.get(0)[records.size() - 1].getTime();
		renderer.a(title);
		renderer.b("时间");
		renderer.c("");
		renderer.a(minX);
		renderer.b(maxX);
		renderer.S();
		renderer.T();
		renderer.j();
		renderer.b(Color.BLACK);
		renderer.a(new double[] { 0.0, 24.0, 0.0, 100.0 });
		renderer.b(new double[] { 0.0, 24.0, 0.0, 100.0 });
		renderer.af();
		renderer.R();
		renderer.a(20.0F);
		renderer.ac();
		renderer.ai();
		renderer.ar();
		renderer.as();
		renderer.D();
		renderer.m(android.R.color.transparent);
		renderer.Z();
		// Both branches build a new chart view from this call's dataset and renderer, with dates
		// shown as month and day; the previous view is not reused.
		if (chartView == null) {
			chartView = ChartFactory.a(this, dataset, renderer, "MM月/dd日");
		} else {
			chartView = null;
			chartView = ChartFactory.a(this, dataset, renderer, "MM月/dd日");
		}
		// Clearing the container before adding keeps exactly one chart in it across repeated
		// loads.
		if (chartContainer != null) {
			chartContainer.removeAllViews();
		}
		chartContainer.addView(chartView);
	}

	@Override
	protected final void initViews() {
		backButton = (ImageButton) findViewById(R.id.home_back);
		chartContainer = (LinearLayout) findViewById(R.id.drawView);
		weekButton = (Button) findViewById(R.id.chart_button_week);
		monthButton = (Button) findViewById(R.id.chart_button_mouth);
		threeMonthButton = (Button) findViewById(R.id.chart_button_three);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		// All three cases follow one order: set days, empty records so stale points are gone, give
		// only the chosen button the grid_clicked background, show loading, then start a new
		// loader thread.
		case R.id.chart_button_three:
			days = 90;
			records.clear();
			weekButton.setBackgroundResource(R.drawable.grid_click);
			monthButton.setBackgroundResource(R.drawable.grid_click);
			threeMonthButton.setBackgroundResource(R.drawable.grid_clicked);
			showLoading();
			new Thread(new ChartLoaderThread(this)).start();// 开始显示图形
			break;
		case R.id.chart_button_week:
			days = 7;
			records.clear();
			weekButton.setBackgroundResource(R.drawable.grid_clicked);
			monthButton.setBackgroundResource(R.drawable.grid_click);
			threeMonthButton.setBackgroundResource(R.drawable.grid_click);
			showLoading();
			new Thread(new ChartLoaderThread(this)).start();// 开始显示图形
			break;
		case R.id.chart_button_mouth:
			days = 30;
			records.clear();
			weekButton.setBackgroundResource(R.drawable.grid_click);
			monthButton.setBackgroundResource(R.drawable.grid_clicked);
			threeMonthButton.setBackgroundResource(R.drawable.grid_click);
			showLoading();
			new Thread(new ChartLoaderThread(this)).start();// 开始显示图形
			break;

		default:
			break;
		}
	}

	@Override
	protected final void initData() {
		// A missing extra gives 0, which falls to the default branch and reuses the name for code
		// 1.
		subject = getIntent().getIntExtra("subject", 0);
		records = new ArrayList();
		switch (subject) {
		case 1:
			subjectName = "语文";
			break;
		case 2:
			subjectName = "数学";
			break;
		case 3:
			subjectName = "英语";
			break;
		case 4:
			subjectName = "物理";
			break;
		case 5:
			subjectName = "化学";
			break;
		case 6:
			subjectName = "生物";
			break;
		case 7:
			subjectName = "地理";
			break;
		case 8:
			subjectName = "历史";
			break;
		case 9:
			subjectName = "政治";
			break;
		default:
			subjectName = "语文";
		}
	}

	@Override
	protected final void initListeners() {
		// The first load starts before the button listeners are attached, while days still holds
		// its default of 7.
		showLoading();
		new Thread(new ChartLoaderThread(this)).start();

		weekButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		threeMonthButton.setOnClickListener(this);

		weekButton.setPressed(true);

		backButton.setOnClickListener(new BackClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so its views already exist while the base
		// class's onCreate executes.
		setContentView(R.layout.chartactivity);
		super.onCreate(savedInstanceState);
	}

	String seriesNames[] = new String[] { "题量", "掌握度" };
	int seriesColors[] = new int[] { Color.BLUE, Color.RED };
	PointStyle pointStyles[] = new PointStyle[] { PointStyle.CIRCLE,
			PointStyle.SQUARE, PointStyle.TRIANGLE, PointStyle.DIAMOND };

}
