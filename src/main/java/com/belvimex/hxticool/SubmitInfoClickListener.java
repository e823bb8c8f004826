/*
 * Submit handler for the offline upload dialog. It reads the account and password fields and shows
 * a toast instead of submitting when either is blank after trimming. Otherwise it shows loading,
 * starts UploadRunnable on a new thread and closes the dialog.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.Toast;

import com.belvimex.hxticool.tools.StringUtil;

final class SubmitInfoClickListener implements View.OnClickListener {

    final OffLineMainActivity activity;

    SubmitInfoClickListener(OffLineMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        if (StringUtil.isBlank(account) || StringUtil.isBlank(password)) {
            Toast.makeText(activity, "信息不完整", Toast.LENGTH_LONG).show();
            return;
        }
        activity.showLoading();
        // The account is kept in subtitle and the password in title; UploadRunnable sends both.
        activity.subtitle = account;
        activity.title = password;
        // Both fields are stored before the thread starts, because UploadRunnable reads them from
        // the activity.
        new Thread(new UploadRunnable(activity, (byte) 0)).start();
        activity.dialog.dismiss();
    }

}
