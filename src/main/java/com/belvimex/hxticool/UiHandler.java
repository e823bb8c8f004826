/*
 * Turns message codes into actions on DohomeworkActivity. Code 1 clears the cached image entries,
 * broadcasts the tab change for the activity's mode, shows a success toast and closes the
 * activity. Code 2 brings the form back and asks for a new login, code 3 starts
 * HomeworkUploadTask, and 101 clears the cached images and closes the activity. Any other code
 * only hides messageLayout and shows formLayout again.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 提交交互
 */
final class UiHandler extends Handler {
    final DohomeworkActivity activity;

    UiHandler(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes 1 and 101 both remove the cached entries for image slots 0 to 2 under
        // questionTempKey before finishing, so the saved pictures do not outlive this screen.
        switch (msg.what) {
            // 完成作业状态
            case 1:
                ((HxApplication) activity.getApplication()).removeConfig(activity.questionTempKey, activity.tempImageKeys[0]);
                ((HxApplication) activity.getApplication()).removeConfig(activity.questionTempKey, activity.tempImageKeys[1]);
                ((HxApplication) activity.getApplication()).removeConfig(activity.questionTempKey, activity.tempImageKeys[2]);

                IntentHelper.sendTabBroadcast(DohomeworkActivity.appContext, activity.mode);
                IntentHelper.showToast(DohomeworkActivity.appContext, "提交成功");
                activity.finish();
                break;
            // 会话失效
            case 2:
                DohomeworkActivity.messageLayout.setVisibility(View.GONE);
                activity.formLayout.setVisibility(View.VISIBLE);
                IntentHelper.showToast(DohomeworkActivity.appContext, "信息错误或会话超时，请重新登录");
                break;
            // 开始上传图片
            case 3:
                // HomeworkUploadTask runs on a new thread with the byte 0, so the handler returns
                // at once.
                new Thread(new HomeworkUploadTask(activity, (byte) 0)).start();
                break;
            // 清除缓存图片并关闭
            case 101:
                ((HxApplication) activity.getApplication()).removeConfig(activity.questionTempKey, activity.tempImageKeys[0]);
                ((HxApplication) activity.getApplication()).removeConfig(activity.questionTempKey, activity.tempImageKeys[1]);
                ((HxApplication) activity.getApplication()).removeConfig(activity.questionTempKey, activity.tempImageKeys[2]);

                activity.finish();
                break;
            // This branch covers every code without its own case, such as 6 or 100, and puts the
            // form back so the user can try again.
            default:
                DohomeworkActivity.messageLayout.setVisibility(View.GONE);
                activity.formLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
