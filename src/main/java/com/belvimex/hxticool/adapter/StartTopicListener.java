/*
 * Resumes a stored paper when a row's button is tapped. It builds a MediaDetails from the row's
 * DownloadTask, with the last stored progress entry's index as flags, the file id as album and the
 * author as genre. It then starts TicoolActivity with the task's paths and with isgoon and isoff
 * set true.
 */
package com.belvimex.hxticool.adapter;

import android.content.Intent;
import android.view.View;

import com.belvimex.hxticool.TicoolActivity;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.MediaDetails;

import java.util.List;

final class StartTopicListener implements View.OnClickListener {
	private final int position;

	final TopicAdapter adapter;

	StartTopicListener(TopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Intent pbIntent = new Intent(adapter.context, TicoolActivity.class);
		pbIntent.putStringArrayListExtra("ids", ((DownloadTask) this.adapter.topics.get(this.position)).getPaths());
		MediaDetails topicBean = new MediaDetails();
		topicBean.setDuration(2);
		// The position of the last question answered in this row's paper.
		List progress = DbManager.loadTopicsByTitle(String.valueOf(((DownloadTask) this.adapter.topics.get(this.position)).getFileId()));
		// TopicAdapter attaches this listener only when loadTopicsByTitle returned entries, so
		// progress is not empty here; an empty result would make get(-1) throw.
		topicBean.setFlags(((MediaDetails) progress.get(progress.size() - 1)).getIndex());
		topicBean.setDetail("");
		topicBean.setAlbum(new StringBuilder(String.valueOf(((DownloadTask) this.adapter.topics.get(this.position)).getFileId())).toString());
		topicBean.setGenre(((DownloadTask) this.adapter.topics.get(this.position)).getAuthor());
		pbIntent.putExtra("topicbean", topicBean);
		pbIntent.putExtra("isgoon", true);
		pbIntent.putExtra("isoff", true);
		this.adapter.context.startActivity(pbIntent);
	}
}
