/*
 * Lists DownloadTask rows for the session's user, numbering each title and labelling its action as
 * view or download according to the task's count. getView tags the detail and right-hand views
 * with their task so that onClick, which this adapter also implements, can recover the task from
 * the tapped view. Tapping the right-hand area of a task whose count is 0 opens the download
 * screen.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

public final class DownloadListAdapter extends BaseAdapter implements View.OnClickListener {
	LayoutInflater inflater;
	List items;

	public DownloadListAdapter(Context context, List items, UserInfo session) {
		this.context = context;
		this.session = session;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.items = (items == null ? new ArrayList() : items);
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int i) {
		return getItemAt(i);
	}

	private DownloadTask getItemAt(int i) {
		return (DownloadTask) this.items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	/**
	 * 本界面的适配器
	 */
	public final View getView(int i, View v, ViewGroup vg) {

		DownloadViewHolder holder = null;
		if (v == null) {
			v = this.inflater.inflate(R.layout.downlist_adapter, null);
			holder = new DownloadViewHolder();

			holder.iconView = (ImageView) v.findViewById(R.id.image);
			holder.titleView = (TextView) v.findViewById(R.id.title);
			holder.actionIcon = (ImageView) v.findViewById(R.id.downloadimg);
			holder.actionText = (TextView) v.findViewById(R.id.downloadtxt);
			holder.detailView = v.findViewById(R.id.app_tetail);
			holder.rightLayout = v.findViewById(R.id.right_layout);
			v.setTag(holder);
		} else {
			holder = (DownloadViewHolder) v.getTag();
		}

		DownloadTask item = this.getItemAt(i);
		// The status lookup for this user runs before the count is read below.
		DbManager.queryDownloadStatus(item, this.session.getUserId());
		// Numbering starts at 1: i + 1 is added before the string join, so position 4 reads
		// "5.标题：" followed by the author.
		holder.titleView.setText(i + 1 + ".标题：" + item.getAuthor());
		// A count of 2 shows the resume icon with "查看"; every other count shows the download icon
		// with "下载".
		if (item.getCount() == 2) {
			holder.actionIcon.setImageResource(R.drawable.app_resume);
			holder.actionText.setText("查看");
		} else {

			holder.actionIcon.setImageResource(R.drawable.app_download);
			holder.actionText.setText("下载");
		}

		holder.detailView.setTag(item);
		holder.rightLayout.setTag(item);

		return v;
	}

	/**
	 * 跳转文件下载
	 */
	public final void onClick(View v) {
		int id = v.getId();
		if (id == R.id.right_layout) {
			DownloadTask task = (DownloadTask) v.getTag();
			if (task.getCount() == 0) {
				IntentHelper.startDownActivity(this.context);
			} else {
				task.getCount();
			}
		}
	}

	Context context;

	UserInfo session;
}
