/*
 * Handles SearchActivity messages: code 0 shows a toast. Every other code is dropped without
 * reaching the base Handler.
 */
package com.belvimex.hxticool;

import android.os.Handler;

import com.belvimex.hxticool.tools.IntentHelper;

final class SearchHandler extends Handler {
    final SearchActivity activity;
    
    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0 :
                IntentHelper.showToast(SearchActivity.context, "\u641c\u7d22\u6761\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
                break;
            
        }
    }
}
