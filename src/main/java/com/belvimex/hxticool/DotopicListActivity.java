/*
 * Shows an expandable list of subjects from which a user resumes practice. initData starts a
 * TopicListInitTask thread behind a progress dialog and fills groups from string-array resources.
 * initListeners then builds the whole screen in code (a title, a divider image and the expandable
 * list) and hands groups and subjectGroups to an ExpandableSubjectAdapter. A child tap looks up
 * the matching MediaDetails in subjectGroups, then either shows a toast or opens the topic screen
 * and closes this one.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.ExpandableSubjectAdapter;
import com.belvimex.hxticool.model.Item;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

public class DotopicListActivity extends BaseActivity implements
		OnChildClickListener {
	MediaDetails selected;
	SpannableString titleText = null;
	ExpandableListView expandableList = null;
	ExpandableSubjectAdapter expandableAdapter = null;
	List groups = new ArrayList();
	boolean dataLoaded = false;
	/**
	 * Read in step with subtitleArrayIds by index, so that array must be at least as long. All
	 * four entries name the same resource, so buildGroups yields four identical groups.
	 */
	private int[] titleArrayIds = { R.array.subject_array,
			R.array.subject_array, R.array.subject_array,
			R.array.subject_array };
	private int[] subtitleArrayIds = { R.array.subject_array,
			R.array.subject_array, R.array.subject_array,
			R.array.subject_array };
	MediaDetails[][] subjectGroups;
	Handler handler = new TopicListHandler(this);

	/** Called by the loader for each practised cell of the grid. */
	final void addItem() {
		// Only raises the flag; calling it again leaves it true.
		dataLoaded = true;
	}

	private String[] loadStringArray(int id) {
		return getResources().getStringArray(id);
	}

	private void buildGroups() {
		for (int i = 0; i < titleArrayIds.length; ++i) {
			int titleArrayId = this.titleArrayIds[i];
			int subtitleArrayId = this.subtitleArrayIds[i];

			String[] titleArray = loadStringArray(titleArrayId);
			String[] subtitleArray = loadStringArray(subtitleArrayId);

			List group = new ArrayList();
			// Pairs title j with subtitle j. Each subtitle array needs at least as many entries as
			// its title array, or the lookup throws ArrayIndexOutOfBoundsException.
			for (int j = 0; j < titleArray.length; ++j) {
				String title = titleArray[j];
				String subtitle = subtitleArray[j];
				group.add(new Item(title, subtitle));
			}
			this.groups.add(group);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so the Activity's default key
		// handling in onKeyDown does not run here.
		return false;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void handleClick(View v) {
	}

	@Override
	protected final void initData() {
		selected = new MediaDetails();
		showProgressDialog();
		// The loader thread starts before buildGroups runs on this thread, so the two can run at
		// the same time. The dialog is shown first so it is up while loading.
		new Thread(new TopicListInitTask(DotopicListActivity.this, (byte) 0)).start();
		buildGroups();
	}

	@Override
	protected final void initListeners() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ll.setBackgroundResource(R.drawable.background_listview_bg);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView titleTextView;
		titleTextView = new TextView(this);
		titleTextView.setBackgroundResource(R.drawable.menu_title);
		titleTextView.setTextColor(Color.WHITE);
		// Twice the default Paint text size, which setTextSize reads as scaled pixels.
		titleTextView.setTextSize(new Paint().getTextSize() * 2);
		titleTextView.setText("继续做题");
		titleTextView.setGravity(Gravity.CENTER);
		ll.addView(titleTextView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ImageView lineImageView = new ImageView(this);
		lineImageView.setBackgroundResource(R.drawable.bottenline);
		ll.addView(lineImageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		expandableList = new ExpandableListView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 0, 5, 0);
		// Weight 1 lets the list take the height left under the title and divider.
		lp.weight = 1;
		ll.addView(expandableList, lp);
		expandableList
				.setBackgroundResource(R.drawable.background_listview_bg);
		// A transparent cache color hint keeps the list background visible while scrolling.
		expandableList.setCacheColorHint(Color.TRANSPARENT);

		expandableList.setChildDivider(getResources().getDrawable(
				R.drawable.fenjie));
		expandableList.setDivider(getResources()
				.getDrawable(R.drawable.fenjie));
		expandableList.setGroupIndicator(getResources().getDrawable(
				R.drawable.expander_floder));

		setContentView(ll);
		// The adapter receives the subjectGroups reference held at this moment; assigning a new
		// array to the field later does not reach it.
		expandableAdapter = new ExpandableSubjectAdapter(this, this.groups,
				subjectGroups);
		expandableList.setAdapter(expandableAdapter);
		expandableList
				.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		expandableList.setOnChildClickListener(this);
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Rows are offset by one: group 0 reads subjectGroups[1], so tapping group 2, child 3
		// checks subjectGroups[3][3]. The array needs one more row than there are groups.
		if (subjectGroups[groupPosition + 1][childPosition].getAlbum() == null) {
			IntentHelper.showToast(context, "没有做题记录！");
		} else {
			selected = this.subjectGroups[groupPosition + 1][childPosition];
			IntentHelper.startTopicActivity(DotopicListActivity.this, selected,
					true);
			finish();
		}
		return true;
	}
}
