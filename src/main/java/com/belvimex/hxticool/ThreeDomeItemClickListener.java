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
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		activity.dataStore.setDuration(3);
		activity.dataStore.setAlbum(((VideoItem) activity.items.get(position)).getAuthor());// 章节或包ID
		activity.dataStore.setFormat(null);// 知识点ID
		activity.dataStore.setGenre(((VideoItem) activity.items.get(position)).getCover());// 章节或包标题
		// The category must be a decimal integer string, or this throws NumberFormatException. For
		// example, "2" sets year 2.
		activity.dataStore.setYear(Integer.parseInt(((VideoItem) activity.items.get(position)).getCategory()));
		// The type name is always looked up for id 1.
		activity.dataStore.setComment((String)AppConfig.examTypeNames.get(Integer.valueOf(1)));
		activity.dataStore.setRating(0);// 当前知识点位置
		activity.dataStore.reset();
		activity.dataStore.setDetail("");
		Intent intent = new Intent(activity, HomeworkDetailActivity.class);
		intent.putExtra("topicbean", activity.dataStore);
		intent.putExtra("ids", ((VideoItem) activity.items.get(position)).getName());
		//判断是否提交作业
		intent.putExtra("handinable", false);
		// Started for a result with request code 0.
		activity.startActivityForResult(intent, 0);
	}

	final ThreeDomeActivity activity;
}
