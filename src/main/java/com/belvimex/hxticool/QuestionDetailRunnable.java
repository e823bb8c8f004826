/*
 * Fetches the question at HomeworkDetailActivity's currentIndex from question/detail and stores
 * the parsed result in activity.question. It then tells the handler which view to show and caches
 * the raw response for later offline reads. On failure it moves currentIndex back by one step and
 * sends message 6.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载试题的任务
 *
 */
final class QuestionDetailRunnable implements Runnable {
	final HomeworkDetailActivity activity;

	QuestionDetailRunnable(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	/**
	 * Reads activity state without locking, so currentIndex, questionItems, homework and user must
	 * already be set when this runs.
	 */
	private void loadQuestion() {
			Map header = new HashMap();
			header.put("token",
					activity.user.getToken());
			header.put("username",
					activity.user.getUsername());
			header.put("logintype", "1");
			Map param = new HashMap();
			// currentIndex is 1-based. For example, currentIndex 3 reads questionItems.get(2),
			// whose title and path become dbtype and id.
			param.put("dbtype",
					((Task) activity.questionItems
							.get(activity.currentIndex - 1)).getTitle());
			param.put("id",
					((Task) activity.questionItems
							.get(activity.currentIndex - 1)).getPath());
			param.put("grade", HomeworkDetailActivity.context
					.getString(R.string.gradeid));
			// The homework's year value is sent as subject_id, converted to its decimal string.
			param.put("subject_id",
					(new StringBuilder(String.valueOf(activity.homework.getYear()))).toString());
			param.put("study_exercise_id",
					activity.homework.getAlbum());
			try {
				String response = HttpClient.request(activity
						.getText(R.string.hxurl)
						+ "question/detail", param, header, "GET",
						"utf-8");
				Logger.debug("tt+++++++++++++++++++", response);
				// The homework duration is passed to the parser along with the raw response.
				activity.question = ExamJsonParser.parseSingleQuestion(response,
								activity.homework.getDuration());
				activity.question
						.setSubtitle((new StringBuilder(String.valueOf(activity.homework.getTitle())))
								.append(" ").append(
										activity.homework.getGenre())
								.toString());
				// When submitting is no longer allowed, progress is hidden and the handler gets 16
				// if the question icon is "99", otherwise 15. When submitting is allowed, it gets
				// 0 followed by 200.
				if (!activity.canSubmit) {
					activity.hideProgress();					
					if ("99".equals(activity.question.getIcon())) {
						activity.handler.sendEmptyMessage(16);
					}else {
						activity.handler.sendEmptyMessage(15);
					}					
				} else {
					activity.handler.sendEmptyMessage(0);
					activity.handler.sendEmptyMessage(200);
				}
				try {
					//加载成功之后的试题存入数据库
					String converted = CacheCleaner
							.mixHalves(response);
					String questionId = activity.question.getKey();
					int priority = activity.question.getPriority();
					// The question's key and priority go to cacheQuestion together with the
					// converted response.
					activity.questionCache.cacheQuestion(questionId, converted,
							priority);
				} catch (Exception saveException) {
					saveException.printStackTrace();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				// Example of the rollback: with isNext true, step 1 and currentIndex 5, the index
				// returns to 4, so a failed move forward leaves the previous question current.
				// Index 0 is never changed.
				if (activity.currentIndex != 0) {
					if (activity.isNext) {
						HomeworkDetailActivity homeworkdetailactivity = activity;
						homeworkdetailactivity.currentIndex = homeworkdetailactivity.currentIndex
								- activity.step;
					} else {
						HomeworkDetailActivity homeworkdetailactivity = activity;
						homeworkdetailactivity.currentIndex = homeworkdetailactivity.currentIndex
								+ activity.step;
					}
				}
				activity.handler.sendEmptyMessage(6);
			}
	}

	@Override
	public final void run() {
		try {
			// loadQuestion already catches request and parsing failures, so this second attempt
			// only runs when building the request throws. If that attempt throws too, the
			// exception leaves run.
			loadQuestion();
		} catch (Exception e) {
			e.printStackTrace();
			//如果发生加载失败的情况，就再次执行一下加载试题
			loadQuestion();
		}
	}
}
