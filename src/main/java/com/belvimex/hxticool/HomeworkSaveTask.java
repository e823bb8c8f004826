/*
 * Background job that calls saveHomeworkPics on DohomeworkActivity. If that call throws, the stack
 * trace is printed and message 6 goes to uiHandler, so the failure is handled on the handler's
 * thread.
 */
package com.belvimex.hxticool;

final class HomeworkSaveTask implements Runnable {
	final DohomeworkActivity activity;
	
	private HomeworkSaveTask(DohomeworkActivity dohomeworkactivity)
    {
        activity = dohomeworkactivity;
    }

	/**
	 * The byte argument only reaches this package-visible constructor; its value is ignored.
	 */
	HomeworkSaveTask(DohomeworkActivity dohomeworkactivity, byte b)
    {
        this(dohomeworkactivity);
    }

	@Override
	public final void run() {
		try
        {
            activity.saveHomeworkPics();
        }
        catch(Exception exception)
        {
            // Failure message 6 shows the form again.
            exception.printStackTrace();
            activity.uiHandler.sendEmptyMessage(6);
            return;
        }
	}
}
