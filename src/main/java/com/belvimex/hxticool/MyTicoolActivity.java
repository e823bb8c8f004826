/*
 * Hub screen with five entries, each of which starts another screen through IntentHelper.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 我的题酷：错题本、好题本、我的作业、我的答案和我的帮帮的入口
 */
public class MyTicoolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myticool);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initListeners() {
		findViewById(R.id.myticool_wrong).setOnClickListener(this);
		findViewById(R.id.myticool_good).setOnClickListener(this);
		findViewById(R.id.myticool_homework).setOnClickListener(this);
		findViewById(R.id.myticool_answer).setOnClickListener(this);
		findViewById(R.id.myticool_bangbang).setOnClickListener(this);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.myticool_wrong:
			// Both books open through startExample: 4 for the wrong-question button and 5 for the
			// good-question button.
			IntentHelper.startExample(this, 4);
			break;
		case R.id.myticool_good:
			IntentHelper.startExample(this, 5);
			break;
		case R.id.myticool_homework:
			IntentHelper.startMyHomeWork(this);
			break;
		case R.id.myticool_answer:
			IntentHelper.startShowAnswerList(this);
			break;
		case R.id.myticool_bangbang:
			IntentHelper.startMyBangBang(this);
			break;
		default:
			break;
		}
	}
}
