package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

final class PublishResultHandler extends Handler {
    final BangBangPub activity;

    PublishResultHandler(BangBangPub bangBangPub) {
        this.activity = bangBangPub;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            // Each published item is recorded three times, once per postValues entry, so
            // postValues must hold at least three values.
            case 1:
                ((HxApplication) this.activity.getApplication()).addPublishedItem(new String[]{this.activity.postKey, this.activity.postValues[0]});
                ((HxApplication) this.activity.getApplication()).addPublishedItem(new String[]{this.activity.postKey, this.activity.postValues[1]});
                ((HxApplication) this.activity.getApplication()).addPublishedItem(new String[]{this.activity.postKey, this.activity.postValues[2]});
                IntentHelper.hideKeyboard(BangBangPub.appContext, this.activity.contentInput);
                IntentHelper.showToast(BangBangPub.appContext, "发布成功");
                // The keyboard is hidden before finish so it does not linger over the previous
                // screen.
                this.activity.finish();
                return;
            // Code 2 means bad data or an expired session; the publish button comes back so the
            // user can retry.
            case 2:
                BangBangPub.progressBar.setVisibility(8);
                this.activity.publishButton.setVisibility(0);
                IntentHelper.showToast(BangBangPub.appContext, "信息错误或会话超时，请重新登录");
                return;
            // Any other code is treated as a failed publish.
            default:
                BangBangPub.progressBar.setVisibility(8);
                this.activity.publishButton.setVisibility(0);
                IntentHelper.showToast(BangBangPub.appContext, "发布失败");
                return;
        }
    }
}
