/*
 * Search screen. The typed text is sent with a category id to SearchListActivity, and each
 * submitted term is kept in historySet and saved to preferences. History is stored as one string
 * with entries joined by "、". initData splits that string back into the set and loads the hot
 * words from a string array. Tapping an item in either grid copies it into the input, and the
 * clear button empties both the set and the saved string.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.belvimex.hxticool.tools.IntentHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 搜索界面，接受键盘输入的值，搜索该值
 */

public class SearchActivity extends BaseActivity implements OnItemClickListener {

	private Handler handler = new SearchHandler(this);
	private EditText searchInput;
	private Button subjectButton, knowledgeButton, famousButton, clearButton;
	private GridView hotGrid, historyGrid;
	ArrayList hotWords;
	private SearchResultAdapter hotAdapter, historyAdapter;
	/**
	 * A HashSet, so duplicates collapse and iteration order is not insertion order. search saves
	 * entries in that order, and onItemClick indexes it.
	 */
	Set historySet = new HashSet();

	private void search(int category) {
		String searchCondition = searchInput.getText().toString().trim();
		if (!TextUtils.isEmpty(searchCondition))
		{
			// The set is emptied only when it already holds more than 50 terms. It can therefore
			// reach 51 before the next search restarts it with a single entry.
			if (historySet.size() > 50)
			{
				historySet = null;
				historySet = new HashSet();
			}
			historySet.add(searchCondition);
			historyAdapter.notifyDataSetChanged();
			Iterator its = historySet.iterator();
			StringBuffer buff = new StringBuffer();
			while (its.hasNext())
			{
				buff.append((String) its.next() + "、");
			}
			// Every entry is followed by the separator, so the last character is dropped: a and b
			// give a、b、 and then a、b. The set holds at least one non-empty trimmed term here, so
			// length is at least 2.
			int length = buff.toString().length();
			preferences.edit().putString("searchstring", buff.toString().substring(0, length - 1))
					.commit();// 保存搜索历史
			Intent intent = new Intent(getApplication(), SearchListActivity.class);
			// These extra keys match the ones SearchListActivity reads, where category 2 or 3
			// chooses its title.
			intent.putExtra("cateryid", category);
			// The query is URL-encoded here and passed on in encoded form.
			intent.putExtra("search_con", URLEncoder.encode(searchCondition));
			IntentHelper.startIntentActivity(this, intent);
		}
		else
		{
			// Empty or whitespace-only input starts nothing and only posts message 0.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected final void initViews() {
		searchInput = (EditText) findViewById(R.id.et_search);
		subjectButton = (Button) findViewById(R.id.zhentisearch);
		knowledgeButton = (Button) findViewById(R.id.zhishisearch);
		famousButton = (Button) findViewById(R.id.mingjuansearch);
		hotGrid = (GridView) findViewById(R.id.hot_search_grid);
		clearButton = (Button) findViewById(R.id.bt_clear);
		historyGrid = (GridView) findViewById(R.id.history_search_grid);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId())
		{
		case R.id.zhishisearch:
			search(3);
			break;
		case R.id.zhentisearch:
			search(2);
			break;
		case R.id.mingjuansearch:
			search(3);
			break;
		case R.id.bt_clear:
			historySet = null;
			historySet = new HashSet();
			historyAdapter.notifyDataSetChanged();
			// Saves an empty string, which initData reads back as no history.
			preferences.edit().putString("searchstring", "").commit();
			break;
		}
	}

	@Override
	protected final void initData() {
		// The literal string "null" is also treated as no saved history.
		String string = preferences.getString("searchstring", "");//获取搜索历史字符串
		// An empty saved string means no history.
		if (!("null".equals(string)) && string.length() != 0)
		{
			// Splitting on the separator rebuilds the set, and repeated terms collapse into one.
			String[] string2 = string.split("、");
			for (int i = 0; i < string2.length; i++)
			{
				historySet.add(string2[i]);
			}
		}
		String[] hotWordsList = appContext.getResources().getStringArray(R.array.hot_search_array);
		hotWords = new ArrayList();
		for (int i = 0; i < hotWordsList.length; i++)
		{
			hotWords.add(hotWordsList[i]);
		}
		historyAdapter = new SearchResultAdapter(this, 1);
		hotAdapter = new SearchResultAdapter(this, 0);
	}

	@Override
	protected final void setListeners() {
		historyGrid.setAdapter(historyAdapter);
		hotGrid.setAdapter(hotAdapter);
		hotGrid.setCacheColorHint(Color.TRANSPARENT);
		historyGrid.setCacheColorHint(Color.TRANSPARENT);
		historyGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		hotGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		subjectButton.setOnClickListener(this);
		knowledgeButton.setOnClickListener(this);
		famousButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		hotGrid.setOnItemClickListener(this);
		historyGrid.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.searchactivity);
		setManaged(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 当热门搜索或历史有item被点击则响应事件
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		switch (adapterView.getId())
		{
		case R.id.history_search_grid:
			// position indexes the set's array form, which follows its iteration order at the
			// moment of the click.
			searchInput.setText(historySet.toArray()[position].toString());
			break;
		case R.id.hot_search_grid:
			searchInput.setText((CharSequence) hotWords.get(position));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass, so the activity's default
		// key handling is skipped.
		return false;
	}
}
