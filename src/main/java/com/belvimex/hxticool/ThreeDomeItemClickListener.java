package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.VideoItem;
import com.belvimex.hxticool.tools.AppConfig;

final class ThreeDomeItemClickListener implements
		AdapterView.OnItemClickListener {
	ThreeDomeItemClickListener(ThreeDomeActivity threeDomeActivity) {
		super();
		this.activity = threeDomeActivity;
	}

	/**
	 * Fills the shared data store from the tapped item, then starts the detail screen with that
	 * store.
	 */
	public final void onItemClick(AdapterView parent, View view, int i,
			long id) {
		
		activity.dataStore.setType(3);
		activity.dataStore.setSectionId(((VideoItem) activity.items.get(i)).getAuthor());// 章节或包ID
		activity.dataStore.setKnowledgeId(null);// 知识点ID
		activity.dataStore.setTitle(((VideoItem) activity.items.get(i)).getCover());// 章节或包标题
		// The category must be a decimal integer string, or this throws NumberFormatException. For
		// example, "2" sets page 2.
		activity.dataStore.setPage(Integer.parseInt(((VideoItem) activity.items.get(i)).getCategory()));
		// The subject name is always looked up for id 1.
		activity.dataStore.setSubjectName((String)AppConfig.subjectNamesById.get(Integer.valueOf(1)));
		activity.dataStore.setOffset(0);// 当前知识点位置
		activity.dataStore.reset();
		activity.dataStore.setKeyword("");
		Intent intent = new Intent(activity, HomeworkDetailActivity.class);
		intent.putExtra("topicbean", activity.dataStore);
		intent.putExtra("ids", ((VideoItem) activity.items.get(i)).getName());
		//判断是否提交作业
		intent.putExtra("handinable", false);
		// Started for a result with request code 0.
		activity.startActivityForResult(intent, 0);
	}

	final ThreeDomeActivity activity;
}
