/*
 * Main-thread message hub for NativeActivity. It refreshes the page, rebuilds the current tab's
 * TopicAdapter from a new list, shows empty-data and network-error toasts, and opens
 * TicoolActivity to start or continue a downloaded paper. The message code is in what; for codes 1
 * and 2, arg1 is a position in activity.items, and ItemSelectCallback sends code 1.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvimex.hxticool.adapter.TopicAdapter;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.widget.SubFragment;

import java.util.ArrayList;

final class MainMessageHandler extends Handler {

    final NativeActivity activity;

    MainMessageHandler(NativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any code not listed here returns without action.
        switch (msg.what) {
            case 30:
                activity.refreshPage();
                return;
            case 5:
                // 用新数据刷新当前页的列表
                activity.dismissDialog();
                // The page fragment is found by a tag made of a fixed prefix and currentPosition;
                // if no fragment matches, the adapter is still built but not attached.
                activity.subFragment = (SubFragment) activity
                        .getSupportFragmentManager().findFragmentByTag(
                                "android:switcher:2131165494:" + activity.currentPosition);
                if (activity.sourceList != null) {
                    activity.sourceList.clear();
                }
                // msg.obj must be an ArrayList of the new rows, which replace the contents of
                // sourceList in place.
                activity.sourceList
                        .addAll((ArrayList) msg.obj);
                activity.adapter = new TopicAdapter(activity,
                        activity.sourceList, new ItemSelectCallback(this));
                if (activity.subFragment != null) {
                    activity.subFragment.setAdapter(activity.adapter);
                }
                break;
            case 6:
                activity.dismissDialog();
                // Offline, an empty result means no papers have been downloaded yet; online it just
                // reports that there is no data.
                if (AppConfig.offlineMode == 1) {
                    Toast.makeText(activity.getApplicationContext(),
                            "亲，还没有试卷，请先到网上去下载", Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "已无数据", Toast.LENGTH_LONG)
                            .show();
                }
                return;
            case 1:
                // item选中，目前算是开始做题意思
                activity.topics = DbManager.loadTopicsByTitle(activity.items
                        .get(msg.arg1).getFileId()
                        + "");
                Intent intent = new Intent(activity, TicoolActivity.class);
                DownloadTask task = activity.items.get(msg.arg1);
                // Both launch paths pass the task's paths as ids and set isoff on the intent.
                intent.putStringArrayListExtra("ids", task.getPaths());
                MediaDetails topicBean = new MediaDetails();
                topicBean.setDuration(2);
                topicBean.setDetail("");
                topicBean.setAlbum(task.getFileId() + "");
                topicBean.setGenre(task.getAuthor());
                // Flags becomes 0 when no topics are stored under this file id; otherwise it is
                // the index of the last topic in the list, so topics ending at index 7 give 7.
                if (activity.topics.size() == 0) {
                    topicBean.setFlags(0);
                } else {
                    topicBean.setFlags(activity.topics
                            .get(activity.topics.size() - 1).getIndex());
                }
                intent.putExtra("topicbean", topicBean);
                intent.putExtra("isoff", true);
                intent.putExtra("isdown", true);
                activity.startActivity(intent);
                // Unlike code 2, this code also finishes NativeActivity, so leaving the paper does
                // not return here.
                activity.finish();
                return;
            case 4:
                // 网络错误
                activity.dismissDialog();
                Toast.makeText(activity.getApplicationContext(), "哎呀，网络不给力", Toast.LENGTH_LONG)
                        .show();
                return;
            // Code 2 opens the paper with a fixed flag of 5 and sets isgoon instead of isdown, and
            // it keeps NativeActivity open.
            case 2:
                Intent resumeIntent = new Intent(activity, TicoolActivity.class);
                DownloadTask resumeTask = activity.items.get(msg.arg1);
                resumeIntent.putStringArrayListExtra("ids", resumeTask.getPaths());
                MediaDetails resumeBean = new MediaDetails();
                resumeBean.setDuration(2);
                resumeBean.setFlags(5);
                resumeBean.setDetail("");
                resumeBean.setGenre(resumeTask.getAuthor());
                resumeIntent.putExtra("topicbean", resumeBean);
                resumeIntent.putExtra("isgoon", true);
                resumeIntent.putExtra("isoff", true);
                activity.startActivity(resumeIntent);
                return;
            default:
                return;
        }
    }

}
