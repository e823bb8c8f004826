package com.belvimex.hxticool;

/**
 * Runs once the homework pictures are uploaded: message 3 stores the answer with the uploaded
 * picture names (HomeworkUploadTask).
 */
final class PublishRunnable implements Runnable {
	final DohomeworkActivity activity;

	private PublishRunnable(DohomeworkActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	PublishRunnable(DohomeworkActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void run() {
		// This only posts message 3. The work runs on the looper of uiHandler, whichever thread
		// calls run.
		activity.uiHandler.sendEmptyMessage(3);
	}
}
