/*
 * Worker thread that sends the text from the confirm dialog as feedback on the current question,
 * using a PUT to question/feedback with the account token and username as headers. It reaches the
 * activity through the ConfirmListener that started it. It sends 102 when the request does not
 * throw and 103 on any exception.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class FeedbackThread extends Thread {
	private final String content;

	FeedbackThread(ConfirmListener confirmListener, String string) {
		super();
		this.owner = confirmListener;
		this.content = string;
	}

	public final void run() {
		Map headers = new HashMap();
		headers.put("token", owner.activity.account.getToken());
		headers.put("username", owner.activity.account.getUsername());
		headers.put("logintype", "1");
		Map params = new HashMap();
		params.put("ti_id", ((ContentInfo) owner.activity.questions.get(owner.activity.index)).getKey());
		params.put("content", content);
		// _method is also sent as PUT in the body, next to the PUT method passed to HttpClient.
		params.put("_method", "PUT");
		
		try {
			
			HttpClient.sendRequest(owner.activity.getText(R.string.hxurl) + "question/feedback", params, headers, "PUT", "utf-8");
			
			owner.activity.handler.sendEmptyMessage(102);
			
		} catch (Exception e) {
			owner.activity.handler.sendEmptyMessage(103);
			e.printStackTrace();
		}
	}
	final ConfirmListener owner;
}
