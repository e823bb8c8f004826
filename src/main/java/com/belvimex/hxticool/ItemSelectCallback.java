/*
 * Forwards a topic row click to the handler of the NativeActivity behind the given
 * MainMessageHandler, as message what 1 with the row position in arg1.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.adapter.TopicItemCallback;

final class ItemSelectCallback implements TopicItemCallback {

    final MainMessageHandler activity;

    ItemSelectCallback(MainMessageHandler msg) {
        this.activity = msg;
    }

    @Override
    public void onItemClick(Integer i) {
        Message msg = new Message();
        msg.arg1 = i;
        msg.what = 1;
        activity.activity.handler.sendMessage(msg);
    }

}
