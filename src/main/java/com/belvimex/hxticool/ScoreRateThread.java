/*
 * Computes the choice accuracy percentage from the AppConfig counters, stores it with the user's
 * plan, and always sends 150 so that the launcher ends its pending task.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;

import java.text.DecimalFormat;

final class ScoreRateThread extends Thread {
	
	final LaucherActivity activity;
	
	ScoreRateThread(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			if (AppConfig.choiceCount != 0) {
				Double correct = (double) AppConfig.correctCount;
				Double total = (double) AppConfig.choiceCount;
				// Zero correct is written as 0.00 because the #.00 pattern alone would give .00; 7
				// correct of 9 gives 77.777…, formatted as 77.78.
				if(AppConfig.correctCount == 0){
					activity.accuracy = "0.00";
				} else {
					activity.accuracy = new DecimalFormat("#.00").format((correct * 100) / total);
				}
				activity.dbManager.addPlan(activity.user
						.getUserId(), activity.accuracy);
			}
			activity.handler
					.sendEmptyMessage(150);
		} catch (Exception e) {
			activity.handler
					.sendEmptyMessage(150);
			e.printStackTrace();
		}
	}
	
}
