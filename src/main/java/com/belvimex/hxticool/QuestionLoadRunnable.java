/*
 * Loads the question for GoodbadActivity's current chapter into activity.question. It tries the
 * local cache first and then, only when AppConfig.loadMode is 0, the question/detail endpoint.
 * Success sends handler message 0, and a network response is cached for next time. A failed fetch
 * moves position back and sends 6.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

//答题界面加载试题的任务
final class QuestionLoadRunnable implements Runnable {
	final GoodbadActivity activity;

	QuestionLoadRunnable(GoodbadActivity goodbadactivity) {
		activity = goodbadactivity;
	}

	@Override
	public final void run() {
		try {
			// The cache is keyed by the chapter's url. A missing or unreadable entry throws, and
			// execution falls through to the network branch.
			String cached = activity.questionCache.loadQuestion(((Chapter) activity.chapters
					.get(activity.position)).getUrl());
			Logger.debug("tt", "db:" + cached);

			// Cached text goes through mixHalves before parsing, because responses are stored
			// after the same conversion.
			ContentInfo cachedQuestion = ExamJsonParser.parseSingleQuestion(
					CacheCleaner.mixHalves(cached), 4);
			// The subtitle is set from the question's own url in both the cache and network paths.
			cachedQuestion.setSubtitle(cachedQuestion.getUrl());
			activity.question = cachedQuestion;
			activity.handler.sendEmptyMessage(0);
			// Returning here skips the network request completely when the cache entry parses.
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 本地读取失败时从服务器获取
		if (AppConfig.loadMode == 0) {
		
			Map headers = new HashMap();
			headers.put("token",
					activity.user.getToken());
			headers.put("username",
					activity.user.getUsername());
			headers.put("logintype", "1");
			Map params = new HashMap();
			// The chapter's position number is sent as dbtype, its url as id and its summary as
			// subject_id.
			params.put("dbtype", (new StringBuilder(String.valueOf(((Chapter) activity.chapters
					.get(activity.position)).getPosition())))
					.toString());
			params.put("id",
							((Chapter) activity.chapters
									.get(activity.position)).getUrl());
			params.put("subject_id",
					((Chapter) activity.chapters
							.get(activity.position)).getSummary());
			try {
				String response = HttpClient.request(activity.getText(R.string.hxurl) + "question/detail", params, headers, "GET", "utf-8");
				Logger.debug("tt+++++++++++++++++++", response);
				ContentInfo loadedQuestion = ExamJsonParser.parseSingleQuestion(response, 4);
				loadedQuestion.setSubtitle(loadedQuestion.getUrl());
				activity.question = loadedQuestion;
				// The handler is notified before caching, so a cache write failure cannot hide a
				// question that loaded.
				activity.handler.sendEmptyMessage(0);
				try {

					String converted = CacheCleaner.mixHalves(response);
					String tiId = ((Chapter) activity.chapters
							.get(activity.position)).getUrl();
					int dbType = ((Chapter) activity.chapters
							.get(activity.position)).getPosition();					
					// The chapter's position number, the value sent earlier as dbtype, is passed
					// as the third argument when caching.
					activity.questionCache.cacheQuestion(tiId, converted, dbType);
				} catch (Exception saveException) {
					saveException.printStackTrace();
				}
				return;
			} catch (Exception loadException) {
				loadException.printStackTrace();
				// The rollback reverses the move that led here. For example, with isNext true,
				// position 3 becomes 2, and with isNext false it becomes 4.
				if (activity.isNext) {
					GoodbadActivity goodbadactivity = activity;
					goodbadactivity.position = goodbadactivity.position - 1;
				} else {
					GoodbadActivity goodbadactivity = activity;
					goodbadactivity.position = goodbadactivity.position + 1;
				}
				activity.handler.sendEmptyMessage(6);
			}
		}
	}
}
