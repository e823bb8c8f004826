/*
 * Turns result codes sent by the delete tasks into toasts on the owner's context: 0 shows success,
 * 1 failure, 100 no data, and any other code shows nothing. It is created in the ExapleAdapter
 * constructor, so it runs on the Looper of the thread that built the adapter, even when worker
 * threads send the codes.
 */
package com.belvimex.hxticool.adapter;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 删除处理
 * 
 */
final class DeleteResultHandler extends Handler {
    /**
     * 外部类的关联
     */
    final ExapleAdapter owner;

    /**
     * 构造器
     * @param localExapleAdapter
     */
    DeleteResultHandler(final ExapleAdapter localExapleAdapter) {
        owner = localExapleAdapter;
    }

    @Override
    public void handleMessage(final Message message) {
        //0移除成功，1为移除失败、100为无数据
        switch (message.what) {
            case 0:
                IntentHelper.showToast(owner.context, "删除成功");
                break;
            case 1:
                IntentHelper.showToast(owner.context, "删除失败");
                break;
            case 100:
                IntentHelper.showToast(owner.context, "已无数据");
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
