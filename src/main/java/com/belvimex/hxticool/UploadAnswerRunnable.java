/*
 * Saves the current answer of HomeworkDetailActivity through DbManager.saveHomework, then clears
 * the answer state and sends handler message 101. Text collected in answerBuffer is saved with
 * submit state "0". Otherwise a single answer is saved with state "1" unless it holds the "error"
 * marker.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.ExamJsonParser;

final class UploadAnswerRunnable implements Runnable {
	final HomeworkDetailActivity activity;

	private UploadAnswerRunnable(HomeworkDetailActivity homeworkdetailactivity) {
		super();
		activity = homeworkdetailactivity;
	}

	UploadAnswerRunnable(HomeworkDetailActivity homeworkdetailactivity, byte marker) {
		this(homeworkdetailactivity);
	}

	@Override
	public final void run() {
		try {
			// The buffer is checked first, so buffered text wins over a value also held in answer.
			if (activity.answerBuffer.length() != 0) {				
					DbManager dbmanager = activity.dbManager;
					String answerText = activity.answerBuffer.toString();
					String questionId = activity.question.getKey();//条目编号
					String exerciseId = activity.homework.getAlbum();
					String submitState = "0";
					// A tag that is not numeric throws here, which skips the save and the message
					// and ends in the catch below.
					int tag = Integer
							.parseInt(activity.question.getTag());
					String userId = activity.user.getUserId();
					String note = null;
					// currentIndex is 1-based, so the Task at currentIndex - 1 supplies dbtype.
					String dbType = (new StringBuilder(String.valueOf(
							((Task) activity.questionItems
									.get(activity.currentIndex - 1)).getTitle())))
							.toString();//dbtype
					String subjectId = activity.question.getFooter();//学科编号
					// answerTime is stored on the activity as well as saved. finishTime comes from
					// a separate clock read, so the two can differ slightly.
					activity.answerTime = ExamJsonParser
							.currentDateTime();
					String finishTime = (new StringBuilder(String.valueOf(
							ExamJsonParser.currentDateTime())))
							.toString();
					String owner = activity.question.getOwner();
					dbmanager.saveHomework(answerText, questionId, exerciseId, submitState, tag,
							userId, note, dbType, subjectId, activity.answerTime, finishTime, owner);
					
					// Setting answer to "error" and replacing the buffer marks the question as
					// saved, so a repeat run saves nothing.
					activity.answer = "error";
					activity.answerBuffer = new StringBuffer();
					// arg1 is the 0-based item index; for example, currentIndex 4 sends arg1 3.
					activity.handler.obtainMessage(101, activity.currentIndex - 1, 0).sendToTarget();
				
			} else {
				// "error" marks an empty or already-saved answer, so that case writes nothing and
				// sends no message.
				if (!"error".equals(activity.answer)) {
					DbManager dbmanager = activity.dbManager;
					String answerText = activity.answer;
					String questionId = activity.question.getKey();//条目编号
					String exerciseId = activity.homework.getAlbum();
					String submitState = "1";
					int tag = Integer
							.parseInt(activity.question.getTag());
					String userId = activity.user.getUserId();
					String note = null;
					String dbType = (new StringBuilder(String.valueOf(
							((Task) activity.questionItems
									.get(activity.currentIndex - 1)).getTitle())))
							.toString();//dbtype
					String subjectId = activity.question.getFooter();//学科编号
					activity.answerTime = ExamJsonParser
							.currentDateTime();
					String finishTime = (new StringBuilder(String.valueOf(
							ExamJsonParser.currentDateTime())))
							.toString();
					String owner = activity.question.getOwner();
					dbmanager.saveHomework(answerText, questionId, exerciseId, submitState, tag,
							userId, note, dbType, subjectId, activity.answerTime, finishTime, owner);
					// The reset matches the buffered branch, leaving both answer sources empty
					// after either save.
					activity.answer = "error";
					activity.answerBuffer = new StringBuffer();
					activity.handler.obtainMessage(101, activity.currentIndex - 1, 0).sendToTarget();
				}
			}
		} catch (Exception exception) {
			// Failures are only printed; no handler message is sent, so the activity gets no
			// signal that the save failed.
			exception.printStackTrace();
		}
	}
}
