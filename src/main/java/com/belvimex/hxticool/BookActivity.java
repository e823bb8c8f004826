/*
 * Lists a wrong-question or good-question book by subject. onCreate reads the book type from the
 * "cateryid" extra, and initData then starts a LoadBookListTask thread. handler is a
 * BookMessageHandler built on this activity. selectSubject restarts at page 1 with a new filter,
 * and loadNextPage fetches further pages. removeItem keeps itemCount in step with items.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.tools.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 错题本（bookType 4）或好题本：按学科分页列出，可删除一题或多题，点题目打开
 */
public class BookActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every BookActivity instance; loadNextPage sets it to -1 to block
	 * repeated loads.
	 */
	static int requestedCount = 0;
	/**
	 * Index 0 means all subjects, and selectSubject passes the chosen index as the filter.
	 */
	CharSequence[] subjects = { "所有", "语文", "数学", "英语", "物理", "化学", "生物", "地理", "历史", "政治" };
	Button subjectButton;
	LinearLayout editBar;
	boolean editMode = false;
	boolean batchDelete = false;
	List<Integer> selectedPositions = new ArrayList<Integer>();
	ArrayList items = new ArrayList();
	List resultList;
	BookListAdapter adapter;
	ListView listView;
	int category = 10;
	int bookType;
	int page = 1;
	int currentFilter = 0;
	int loadedFilter = 0;
	int itemCount = 0;
	/**
	 * A value of -1 means no row is pending deletion.
	 */
	int deletePosition = -1;
	Handler handler = new BookMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.book_list);
		// Read before super.onCreate because findViews, which runs inside it, uses bookType for
		// the title; the default is 4.
		bookType = getIntent().getIntExtra("cateryid", 4);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void findViews() {
		subjectButton = (Button) findViewById(R.id.book_subject);
		editBar = (LinearLayout) findViewById(R.id.book_edit_bar);
		listView = (ListView) findViewById(R.id.book_list);
		((TextView) findViewById(R.id.book_title)).setText(bookType == 4 ? "错题本" : "好题本");
	}

	@Override
	protected final void initData() {
		adapter = new BookListAdapter(this);
		listView.setAdapter(adapter);
		showProgress();
		new Thread(new LoadBookListTask(this, 0)).start();
	}

	@Override
	protected final void initListeners() {
		listView.setOnItemClickListener(new BookItemClickListener(this));
		listView.setOnItemLongClickListener(new BookItemLongClickListener(this));
		subjectButton.setOnClickListener(new SubjectPickerClickListener(this, (byte) 0));
		findViewById(R.id.book_batch_delete).setOnClickListener(new BatchDeleteClickListener(this));
		findViewById(R.id.book_batch_cancel).setOnClickListener(new BatchCancelClickListener(this));
		findViewById(R.id.book_edit).setOnClickListener(this);
		findViewById(R.id.book_back).setOnClickListener(this);
	}

	@Override
	protected final void handleClick(View v) {
		if (v.getId() == R.id.book_edit) {
			editMode = true;
			// Edit mode starts with nothing selected.
			selectedPositions.clear();
			editBar.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.book_back) {
			finish();
		}
	}

	/** 选定学科后从第一页重新加载 */
	static void selectSubject(BookActivity activity, int which) {
		activity.subjectButton.setText(activity.subjects[which]);
		// The page resets to 1 so the new subject loads from its first page.
		activity.page = 1;
		activity.showProgress();
		new Thread(new LoadBookListTask(activity, which)).start();
	}

	/** 学科名对应的学科id */
	static String getSubjectId(String name) {
		Iterator it = AppConfig.subjectNamesById.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getValue().equals(name)) {
				return (String) entry.getKey();
			}
		}
		// Returns an empty string when no subject has that name.
		return "";
	}

	final void refreshList() {
		adapter.notifyDataSetChanged();
	}

	final void removeItem(int position) {
		items.remove(position);
		// Keeps itemCount equal to the list size, which loadNextPage compares against.
		itemCount = items.size();
		deletePosition = -1;
		adapter.notifyDataSetChanged();
	}

	/** 列表显示到最后一行时，若上一页是满页则加载下一页 */
	final void loadNextPage() {
		// Example: after two full pages, itemCount 20, requestedCount 20 and page 3 start a load.
		// With 17 rows the check fails, and it keeps failing after requestedCount becomes -1 until
		// that value is set again.
		if (itemCount == requestedCount && itemCount == (page - 1) * 10) {
			requestedCount = -1;
			new Thread(new LoadBookListTask(this, currentFilter)).start();
		}
	}
}
