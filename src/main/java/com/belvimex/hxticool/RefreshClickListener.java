/*
 * Delete button handler for NativeActivity. In mode 1 it removes only the rows selected in the
 * adapter; in any other mode it first deletes every stored download for the current subject
 * (currentPosition + 1) and user from the database. In both cases selection mode ends and the
 * delete bar is hidden.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.database.DbManager;

final class RefreshClickListener implements View.OnClickListener {

    final NativeActivity activity;

    RefreshClickListener(NativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mode == 1) {
            activity.adapter.deleteSelected();
            activity.adapter.setMode(false, false);
            activity.adapter.notifyDataSetChanged();
        } else {
            // 从数据库删除当前页的记录
            DbManager.deleteDownloadBySubject(
                    activity.currentPosition + 1,
                    activity.userInfo.getUserId());
            activity.adapter.notifyDataSetChanged();
            activity.adapter.deleteSelected();
            activity.adapter.setMode(false, false);
            activity.adapter.notifyDataSetChanged();
        }
        activity.deleteLayout.setVisibility(View.GONE);
    }

}
