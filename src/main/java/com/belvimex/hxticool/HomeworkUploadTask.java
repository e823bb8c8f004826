/*
 * Background job that saves the typed homework answer through the activity's DbManager. It reads
 * the text, ids, user, uploaded picture list, database type and subject from DohomeworkActivity.
 * Success sends message 1 to uiHandler, and any exception prints its trace and sends message 6.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.ExamJsonParser;

final class HomeworkUploadTask implements Runnable {
	final DohomeworkActivity activity;
	
	private HomeworkUploadTask(DohomeworkActivity dohomeworkactivity)
    {
        activity = dohomeworkactivity;
    }

	HomeworkUploadTask(DohomeworkActivity dohomeworkactivity, byte b)
    {
        this(dohomeworkactivity);
    }

	@Override
	public final void run() {
		try
        {
            DbManager dbmanager = activity.dbManager;
            String answer = activity.contentInput.getText().toString();
            String questionId = activity.questionId;
            String examId = activity.examId;
            String userId = activity.user.getUserId();
            String pictures = activity.uploadedPics.toString();
            String dbType = activity.dbType;
            String subjectId = activity.subjectId;
            // Start time and end time are both taken at the moment of saving, so they differ only
            // by the gap between the two calls.
            String startTime = ExamJsonParser.currentDateTime();
            String endTime = ExamJsonParser.currentDateTime();
            dbmanager.saveHomework(answer, questionId, examId, "0", 0, userId, pictures, dbType, subjectId, startTime, endTime, "\u4E3B\u89C2\u9898");
            activity.uiHandler.sendEmptyMessage(1);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            activity.uiHandler.sendEmptyMessage(6);
        }
	}
}
