/*
 * Removes the whole collection for the owner's subject and grade with one POST to hxurl plus
 * "history/remove_collection". It reports to owner.handler: 0 when the parser accepts the reply,
 * and 1 on a rejected reply or any exception.
 */
package com.belvimex.hxticool.adapter;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除收藏
 * 
 */
final class RemoveCollectionTask implements Runnable {

    /**
     * 关联的外部类
     */
    final ExapleAdapter owner;

    /**
     * 构造器
     * 
     * @param localExapleAdapter
     */
    RemoveCollectionTask(final ExapleAdapter localExapleAdapter) {
        owner = localExapleAdapter;
    }

    @Override
    public void run() {
        Map map = new HashMap();
        Map map2 = null;
        map.put("token", AppConfig.userSession.getToken());
        map.put("username", AppConfig.userSession.getUsername());
        // map holds the session fields and map2 holds the subject and grade; both are passed to
        // sendRequest.
        map.put("logintype", "1");
        map2 = new HashMap();
        map2.put("subject_id", owner.subjectId);
        map2.put("grade_id", owner.context.getString(R.string.gradeid)
                .toString());
        try {
            if (!ExamJsonParser.parseFlagTrue(HttpClient.sendRequest(
                    this.owner.context.getResources().getText(R.string.hxurl)
                            + "history/remove_collection", map2, map, "POST",
                    "utf-8"))) {
                // A rejected reply sends 1 and returns, so 0 is never sent as well.
                this.owner.handler.sendEmptyMessage(1);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the request or the parsing is also reported as failure code 1.
            this.owner.handler.sendEmptyMessage(1);
            return;
        }
        this.owner.handler.sendEmptyMessage(0);
    }
}
