package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.ExamJsonParser;

/**
 * Background job that writes the homework text and uploaded picture list to the local database.
 */
final class HomeworkUploadTask implements Runnable {
	final DohomeworkActivity activity;
	
	private HomeworkUploadTask(DohomeworkActivity dohomeworkactivity)
    {
        activity = dohomeworkactivity;
    }

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	HomeworkUploadTask(DohomeworkActivity dohomeworkactivity, byte b)
    {
        this(dohomeworkactivity);
    }

	@Override
	public final void run() {
		try
        {
            DbManager dbmanager = activity.dbManager;
            String s = activity.contentInput.getText().toString();
            String s1 = activity.questionId;
            String s2 = activity.examId;
            String s3 = activity.user.getUserId();
            String s4 = activity.uploadedPics.toString();
            String s5 = activity.dbType;
            String s6 = activity.subjectId;
            // Created and updated times both come from the same clock call, made twice, so they
            // can differ slightly.
            String s7 = ExamJsonParser.currentDateTime();
            String s8 = ExamJsonParser.currentDateTime();
            dbmanager.saveHomework(s, s1, s2, "0", 0, s3, s4, s5, s6, s7, s8, "\u4E3B\u89C2\u9898");
            // Message 1 reports success and 6 reports failure to the activity handler.
            activity.uiHandler.sendEmptyMessage(1);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            activity.uiHandler.sendEmptyMessage(6);
        }
	}
}
