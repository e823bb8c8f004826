/*
 * Shows the nine subjects as an icon grid for step practice, with a back button that finishes the
 * activity. Names come from the subject_array resource and icons from coverImages, both passed to
 * IconGridAdapter, and StepStudyItemClickListener handles taps on the grid.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.belvimex.hxticool.adapter.IconGridAdapter;

/**
 * Function：步调练习
 */
public class StepStudyActivity extends BaseActivity {
	private GridView gridView;// 网格
	private Button backButton;// 返回键

	// 九科图标数组
	int[] coverImages = { R.drawable.case1, R.drawable.case2, R.drawable.case3,
			R.drawable.case4, R.drawable.case5, R.drawable.case6,
			R.drawable.case7, R.drawable.case8, R.drawable.case9 };
	private IconGridAdapter subjectAdapter;// 网格显示数据适配器

	public StepStudyActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is in place if the base class looks up
		// views there.
		setContentView(R.layout.activity_step_stud);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		gridView = (GridView) findViewById(R.id.gridView1);
		backButton=(Button)findViewById(R.id.home_back);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		}
	}

	@Override
	protected final void initData() {
		String[] subjects = context.getResources().getStringArray(R.array.subject_array);// 九科数组
		subjectAdapter = new IconGridAdapter(this, subjects, coverImages);
		gridView.setAdapter(subjectAdapter);
	}

	@Override
	protected final void initListeners() {
		// Back clicks go through handleClick, which finishes on home_back.
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(new StepStudyItemClickListener(this));
	}

}
