/*
 * Runs one poll for push messages on NotificationService's timer. Each run sends a GET to hxurl +
 * "push/news" with the installed program names, their versions, the last sending time and the user
 * id. It parses the reply into Notification objects and broadcasts each one to the actions mapped
 * to its program.
 */
package com.belvimex.hxticool.service;

import android.content.Intent;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Notification;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

final class NewsPollTask extends TimerTask {

	final NotificationService service;

	NewsPollTask(NotificationService service) {
		super();
		this.service = service;
	}

	public final void run() {
		// Re-read on every run, so a login or logout takes effect on the next tick.
		service.userId = service.prefs.getString("user_id", "");
		Map map = new HashMap();
		map.put("program", service.getProgramNames());
		map.put("version", service.versions);
		map.put("lasttime", (new StringBuilder(String
				.valueOf(service.lastSendingTime))).toString());
		map.put("user_id", service.userId);
		try {
			String response;
			response = HttpClient.sendRequest((new StringBuilder(String.valueOf(service
					.getString(R.string.hxurl)))).append("push/news")
					.toString(), map, null, "GET", "utf-8");
			service.newsList = ExamJsonParser.parsePushMessages(response);
			// The sending time only advances when messages arrive, so an empty reply leaves the
			// next query's "lasttime" unchanged.
			if (service.newsList.size() != 0) {
				// This call reorders service.newsList in place, so the loop below walks the
				// messages newest first.
				long latestTime = NotificationService
						.getLatestSendingTime(service.newsList);
				service.prefs.edit()
						.putLong("sendingtime", latestTime)
						.commit();
				service.lastSendingTime = latestTime;
				for (Iterator iterator = service.newsList.iterator(); iterator
						.hasNext();) {
					Notification pushMessage = (Notification) iterator.next();
					int channel = pushMessage.getProgram();
					// A program id that matches several entries in notificationIds is broadcast
					// once per match.
					for (int k = 0; k < AppConfig.notificationIds.length; k++) {
						if (channel == AppConfig.notificationIds[k]) {
							Intent intent = new Intent();
							intent.setAction((String) AppConfig.notificationActions
									.get(channel));
							intent.putExtra("notification",
									pushMessage.serialize());
							service.sendBroadcast(intent);
						}
					}

					// Program 100 has no entry of its own and is sent to the action stored under
					// key 19.
					if (channel == 100) {
						Intent intent = new Intent();
						intent.setAction((String) AppConfig.notificationActions
								.get(19));
						intent.putExtra("notification", pushMessage.serialize());
						service.sendBroadcast(intent);
					}
				}

			}
		} catch (Exception e) {
			// Failures are only logged, and the timer keeps polling on the next period.
			e.printStackTrace();
		}
	}

}
