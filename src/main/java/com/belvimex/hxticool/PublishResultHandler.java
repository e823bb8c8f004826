/*
 * Turns BangBangPub's publish result codes into UI changes. Message 1 clears the saved draft,
 * hides the keyboard, broadcasts a tab refresh and closes the screen with a success toast. Message
 * 2 reports a login or session problem and any other code reports a plain failure. Both hide the
 * message layout and bring back the submit button so the user can try again.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

final class PublishResultHandler extends Handler {
    final BangBangPub activity;

    PublishResultHandler(BangBangPub bangBangPub) {
        this.activity = bangBangPub;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            // A published post drops the saved draft text and its three image paths, and the list
            // behind is told to refresh.
            case 1:
                ((HxApplication) this.activity.getApplication()).removeConfig(new String[]{this.activity.tempName, this.activity.tempKeys[0]});
                ((HxApplication) this.activity.getApplication()).removeConfig(new String[]{this.activity.tempName, this.activity.tempKeys[1]});
                ((HxApplication) this.activity.getApplication()).removeConfig(new String[]{this.activity.tempName, this.activity.tempKeys[2]});
                // The keyboard is hidden before finish(), using the content field's window token.
                this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
                IntentHelper.sendTabBroadcast(BangBangPub.appContext, this.activity.mode);
                IntentHelper.showToast(BangBangPub.appContext, "发布成功");
                this.activity.finish();
                return;
            case 2:
                // messageLayout is a static field of BangBangPub, so it is reached through the
                // class.
                BangBangPub.messageLayout.setVisibility(View.GONE);
                this.activity.submitButton.setVisibility(View.VISIBLE);
                IntentHelper.showToast(BangBangPub.appContext, "信息错误或会话超时，请重新登录");
                return;
            default:
                BangBangPub.messageLayout.setVisibility(View.GONE);
                this.activity.submitButton.setVisibility(View.VISIBLE);
                IntentHelper.showToast(BangBangPub.appContext, "发布失败");
                return;
        }
    }
}
