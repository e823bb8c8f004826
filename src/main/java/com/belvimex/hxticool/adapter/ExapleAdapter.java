/*
 * Lists chapters as numbered rows and lets the user pick rows to delete, either one by one or all
 * at once. setModes switches between normal mode and selection mode. In selection mode,
 * TopicClickListener records picked rows in two parallel lists, and deleteSelected starts
 * background tasks that report through handler. In normal mode a click goes to the callback
 * instead. The fields are package-visible because the listener, the tasks and the handler read and
 * write them directly.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.tools.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表适配器，支持选择删除
 * 
 */
public final class ExapleAdapter extends BaseAdapter {

	/**
	 * 当前上下文
	 */
	Context context;
	/**
	 * 删除结果处理
	 */
	Handler handler;
	/**
	 * 章节列表
	 */
	ArrayList topics = null;
	/**
	 * 回调
	 */
	AdapterCallback listener = null;
	/**
	 * 是否处于选择模式
	 */
	boolean selectMode;
	/**
	 * 是否全部删除
	 */
	boolean deleteAll;
	/**
	 * id列表
	 */
	List selectedIds;
	/**
	 * 位置
	 */
	List selectedPositions;
	/**
	 * 科目id
	 */
	String subjectId;
	/**
	 * 当前的存储数据库
	 */
	DbManager store;

	/**
	 * 构造器
	 * @param localContext
	 * @param localArrayList
	 * @param callback
	 */
	public ExapleAdapter(final Context localContext, final ArrayList localArrayList,
			final AdapterCallback callback) {
		handler = new DeleteResultHandler(this);
		selectMode = false;
		deleteAll = false;
		subjectId = "1";
		topics = localArrayList;
		context = localContext;
		listener = callback;
		selectedIds = new ArrayList();
		selectedPositions = new ArrayList();
		// The list must not be empty: the subject id is read from the first chapter's summary and
		// replaces the default "1".
		Chapter chapter = (Chapter) topics.get(0);
		subjectId = chapter.getSummary();
		store = new DbManager(context);
	}

	/**
	 * 移除选中项
	 */
	public void deleteSelected() {
		// Deleting all starts one DeleteTopicTask per chapter when the default tab is 1; otherwise
		// it starts a single RemoveCollectionTask for the whole subject.
		if (deleteAll) {
			if (AppConfig.defaultTab == 1) {
				for (int i = 0; i < topics.size(); i++) {
					Chapter chapter = (Chapter) topics.get(i);
					String id = chapter.getUrl();
					new Thread(new DeleteTopicTask(this, id)).start();
				}
			} else {
				new Thread(new RemoveCollectionTask(this)).start();
			}
			// The rows are cleared at once, before any task reports its result.
			topics.clear();
		} else {
			// selectedIds and selectedPositions are paired by index. TopicClickListener fills both
			// in the same order, storing each position as a decimal string. The rows are collected
			// first so that a removal does not shift the positions still to come.
			List picked = new ArrayList();
			for (int i = 0; i < selectedPositions.size(); i++) {
				picked.add(topics.get(Integer.parseInt(((String) selectedPositions.get(i)).trim())));
			}
			for (int i = 0; i < selectedIds.size(); i++) {
				String id = (String) selectedIds.get(i);
				selectMode = false;
				new Thread(new DeleteTopicTask(this, id)).start();
				// picked is indexed by i, so selectedIds and selectedPositions must have the same
				// size. remove(Object) drops each chapter by reference, so index shifts from
				// earlier removals do not matter.
				topics.remove(picked.get(i));
				notifyDataSetChanged();
			}
		}
		// Both lists are emptied after either branch, so the next selection starts fresh.
		selectedIds.clear();
		selectedPositions.clear();
	}

	/**
	 * 设置子项选择标识
	 * @param isSelect
	 * @param isAll
	 */
	public void setModes(final boolean isSelect, final boolean isAll) {
		selectMode = isSelect;
		deleteAll = isAll;
	}

	@Override
	public int getCount() {
		return this.topics.size();
	}

	@Override
	public Object getItem(final int position) {
		return (Chapter) this.topics.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View convertView2 = convertView;
		// The new holder is used only when a view is inflated; a reused view supplies its own
		// holder from the tag.
		TopicViewHolder3 localTopicViewHolder2 = new TopicViewHolder3(this);
		if (convertView == null) {
			convertView2 = View.inflate(this.context,
					R.layout.topicitemlayout2, null);
			localTopicViewHolder2.progressLayout = ((LinearLayout) convertView2
					.findViewById(R.id.progress_liner_bg));
			localTopicViewHolder2.label = ((TextView) convertView2
					.findViewById(R.id.topicitem_label));
			localTopicViewHolder2.checkBox = ((CheckBox) convertView2
					.findViewById(R.id.checkBox1));
			convertView2.setTag(localTopicViewHolder2);
		} else {
			localTopicViewHolder2 = (TopicViewHolder3) convertView2
					.getTag();
		}
		// The label is the 1-based number and the chapter code; position 2 with code "Intro" shows
		// "3.Intro".
		StringBuilder builder = new StringBuilder(String.valueOf(position + 1));
		builder.append(".");
		builder.append(((Chapter) this.topics.get(position)).getCode());
		localTopicViewHolder2.label.setText(builder.toString());
		localTopicViewHolder2.progressLayout.setVisibility(View.GONE);
		if (selectMode) {
			localTopicViewHolder2.checkBox.setVisibility(View.VISIBLE);
			// In delete-all mode every box shows checked. Otherwise a box is checked only if its
			// chapter's url is in selectedIds, which keeps reused rows from showing a stale state.
			if (deleteAll) {
				localTopicViewHolder2.checkBox.setChecked(true);
			} else {
				if (selectedIds.contains(((Chapter) this.topics.get(position))
						.getUrl())) {
					localTopicViewHolder2.checkBox.setChecked(true);
				} else {
					localTopicViewHolder2.checkBox.setChecked(false);
				}
			}
		} else {
			localTopicViewHolder2.checkBox.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind so the click carries the position this view
		// shows now.
		convertView2.setOnClickListener(new TopicClickListener(this, position));
		// The callback fires each time the last row is bound, not only the first time, so listener
		// must not be null.
		if (position == this.topics.size() - 1) {
			this.listener.onLastItemShown();
		}
		return convertView2;
	}
}
