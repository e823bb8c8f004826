/*
 * Plots one subject's study records as two time curves named 题量 and 掌握度 over a 7, 30 or 90 day
 * range. initData reads the subject number from the intent, and initListeners starts the first
 * FetchSubjectStatTask with from at 7. Each range button sets from, empties list, highlights
 * itself, shows the loading dialog and starts a new task. The static drawChart reads the
 * StudyRecord objects in list and replaces whatever chart drawLayout holds.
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

import com.belvimex.hxticool.model.StudyRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class StepChartActivity extends BaseActivity {
	ImageButton backButton;
	Button weekButton;// 本周
	Button monthButton;// 本月
	Button threeMonthButton;// 三个月
	View chartView;
	XYSeriesRenderer renderer;
	LinearLayout drawLayout;
	/**
	 * Subject number from the "subject" extra; values 1 to 9 pick a title, and any other value
	 * falls back to 语文.
	 */
	int type = 0;
	String title;
	List list;
	/**
	 * Day count of the chosen range: 7, 30 or 90, set before each FetchSubjectStatTask starts.
	 */
	int from = 7;
	/**
	 * Series names; their count sets how many date arrays drawChart builds, while its second loop
	 * always runs exactly twice.
	 */
	String[] children = { "题量", "掌握度" };
	/**
	 * color and styles are indexed by series number, so only the first two styles are used.
	 */
	int[] color = { Color.BLUE, Color.RED };
	PointStyle[] styles = { PointStyle.CIRCLE, PointStyle.SQUARE,
			PointStyle.TRIANGLE, PointStyle.DIAMOND };

	Handler handler = new StepChartHandler(this);

	// 按加载的记录绘制题量和掌握度的时间曲线
	static void drawChart(StepChartActivity activity) {
		// Builds one Date array per series, holding each record's start time in list order; only
		// the first array is read later, for the x-axis bounds.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
		List dateList = new ArrayList();
		int length = activity.children.length;
		for (int i = 0; i < length; i++) {
			dateList.add(new Date[activity.list.size()]);
			for (int j = 0; j < activity.list.size(); j++) {
				((Date[]) dateList.get(i))[j] = ((StudyRecord) activity.list.get(j)).getStartTime();
			}
		}
		// Series 0 plots getAccuracy and series 1 plots getLevel, both against getStartTime; three
		// records give three points on each curve.
		for (int i = 0; i < 2; i++) {
			TimeSeries series = new TimeSeries(activity.children[i]);
			dateList.get(i);
			int size = activity.list.size();
			for (int j = 0; j < size; j++) {
				if (i == 1) {
					series.add(((StudyRecord) activity.list.get(j)).getStartTime(),
							((StudyRecord) activity.list.get(j)).getLevel());
				} else {
					series.add(((StudyRecord) activity.list.get(j)).getStartTime(),
							((StudyRecord) activity.list.get(j)).getAccuracy());
				}
			}
			dataset.a(series);
			// The renderer field is replaced on each pass, so after the loop it holds the second
			// series' renderer.
			activity.renderer = new XYSeriesRenderer();
			activity.renderer.a(activity.color[i]);
			activity.renderer.setPointStyle(activity.styles[i]);
			multipleRenderer.a(activity.renderer);
		}
		multipleRenderer.V();
		multipleRenderer.Y();
		multipleRenderer.a(Paint.Align.CENTER);
		multipleRenderer.b(Paint.Align.CENTER);
		multipleRenderer.h();
		multipleRenderer.f();
		String chartTitle = "我的学习坐标(" + activity.title + ")";
		// The x bounds come from the first and last records in list order; an empty list throws at
		// index 0.
		double minX = ((Date[]) dateList.get(0))[0].getTime();
		double maxX = ((Date[]) dateList.get(0))[activity.list.size() - 1].getTime();
		multipleRenderer.a(chartTitle);
		multipleRenderer.b("时间");
		multipleRenderer.c("");
		multipleRenderer.a(minX);
		multipleRenderer.b(maxX);
		multipleRenderer.S();
		multipleRenderer.T();
		multipleRenderer.j();
		multipleRenderer.b(Color.BLACK);
		multipleRenderer.a(new double[]{0.0, 24.0, 0.0, 100.0});
		multipleRenderer.b(new double[]{0.0, 24.0, 0.0, 100.0});
		multipleRenderer.af();
		multipleRenderer.R();
		multipleRenderer.a(20.0F);
		multipleRenderer.ac();
		multipleRenderer.ai();
		multipleRenderer.ar();
		multipleRenderer.as();
		multipleRenderer.D();
		multipleRenderer.m(android.R.color.transparent);
		multipleRenderer.Z();
		if (activity.chartView == null) {
			// The date pattern "MM月/dd日" labels the x axis by month and day; a new chart view is
			// created on every call.
			activity.chartView = ChartFactory.a(activity, dataset, multipleRenderer, "MM月/dd日");
		} else {
			activity.chartView = null;
			activity.chartView = ChartFactory.a(activity, dataset, multipleRenderer, "MM月/dd日");
		}
		if (activity.drawLayout != null) {
			// Old views are removed before the new chart is added, so only one chart shows at a
			// time.
			activity.drawLayout.removeAllViews();
		}
		activity.drawLayout.addView(activity.chartView);
	}

	
	/**
	 * The layout is set before super.onCreate, so it is already in place if the base class looks
	 * up views there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.chartactivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		backButton=(ImageButton)findViewById(R.id.home_back);
		drawLayout=(LinearLayout)findViewById(R.id.drawView);
		weekButton=(Button)findViewById(R.id.chart_button_week);
		monthButton=(Button)findViewById(R.id.chart_button_mouth);
		threeMonthButton=(Button)findViewById(R.id.chart_button_three);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.chart_button_week:
			from = 7;
			// list is emptied before the fetch so records from the previous range are not mixed
			// in.
			list.clear();
			weekButton.setBackgroundResource(R.drawable.grid_clicked);
			monthButton.setBackgroundResource(R.drawable.grid_click);
			threeMonthButton.setBackgroundResource(R.drawable.grid_click);
			showLoadingDialog();
			new Thread(new FetchSubjectStatTask(this)).start();
			break;
		case R.id.chart_button_mouth:
			from = 30;
			list.clear();
			weekButton.setBackgroundResource(R.drawable.grid_click);
			monthButton.setBackgroundResource(R.drawable.grid_clicked);
			threeMonthButton.setBackgroundResource(R.drawable.grid_click);
			showLoadingDialog();
			new Thread(new FetchSubjectStatTask(this)).start();
			break;
		case R.id.chart_button_three:
			from = 90;
			list.clear();
			weekButton.setBackgroundResource(R.drawable.grid_click);
			monthButton.setBackgroundResource(R.drawable.grid_click);
			threeMonthButton.setBackgroundResource(R.drawable.grid_clicked);
			showLoadingDialog();
			new Thread(new FetchSubjectStatTask(this)).start();
			break;

		default:
			break;
		}
	}

	@Override
	protected final void initData() {
		// A missing extra gives 0, which takes the default title.
		type = getIntent().getIntExtra("subject", 0);
		list = new ArrayList();
		switch (type) {
		case 1:
			title = "语文";
			break;
		case 2:
			title = "数学";
			break;
		case 3:
			title = "英语";
			break;
		case 4:
			title = "物理";
			break;
		case 5:
			title = "化学";
			break;
		case 6:
			title = "生物";
			break;
		case 7:
			title = "地理";
			break;
		case 8:
			title = "历史";
			break;
		case 9:
			title = "政治";
			break;
		default:
			title = "语文";
			break;
		}
	}

	@Override
	protected final void initListeners() {
		// The first load uses from's initial value of 7, matching weekButton being shown as
		// pressed.
		showLoadingDialog();
		new Thread(new FetchSubjectStatTask(this)).start();
		weekButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		threeMonthButton.setOnClickListener(this);
		weekButton.setPressed(true);
		backButton.setOnClickListener(new StepChartCloseListener(this));
		
	}

}
