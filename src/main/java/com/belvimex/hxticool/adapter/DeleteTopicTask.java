package com.belvimex.hxticool.adapter;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除子项的移除任务
 * 
 */
final class DeleteTopicTask implements Runnable {
    /**
     * 所应用的适配器
     */
    final ExapleAdapter owner;
    /**
     * 子项的id
     */
    private String tiId;

    /**
     * 构造器
     * 
     * @param localExapleAdapter
     * @param id
     */
    public DeleteTopicTask(final ExapleAdapter localExapleAdapter, final String id) {
        owner = localExapleAdapter;
        tiId = id;
    }

    /**
     * This runs on a worker thread and reports to owner.handler: 0 when the delete succeeds, 1
     * otherwise.
     */
    @Override
    public void run() {
        Map map = new HashMap();
        map.put("token", AppConfig.userSession.getToken());
        map.put("username", AppConfig.userSession.getUsername());
        map.put("logintype", "1");
        Map map2 = new HashMap();
        map2.put("ti_id", tiId);
        map2.put("_method", "DELETE");
        map2.put("subject_id", owner.subjectId);
        map2.put("grade", owner.context.getString(R.string.gradeid));
        DbManager dbManager = null;
        try {
            // A local book deletes from the local database. A server book sends a GET to hxurl +
            // "history" with _method=DELETE in the parameters.
            if (AppConfig.useLocalDatabase == 1) {
                dbManager = owner.store;
                dbManager.removeGoodOrBad(tiId);
            } else {
                synchronized (map2) {
					if (!ExamJsonParser.parseFlagTrue(HttpClient
                            .sendRequest(this.owner.context.getResources()
                                    .getText(R.string.hxurl)
                                    + "history", map2, map, "GET", "utf-8"))) {
                        owner.handler.sendEmptyMessage(1);
                        return;
                    }
				}
            }
            // Success means no exception was thrown and, for a server book, the parser reported
            // success.
            owner.handler.sendEmptyMessage(0);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.handler.sendEmptyMessage(1);
    }
}
