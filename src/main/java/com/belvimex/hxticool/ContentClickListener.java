package com.belvimex.hxticool;

import android.view.View;

/**
 * 编辑内容框点击事件
 */
final class ContentClickListener implements View.OnClickListener {
        final DohomeworkActivity activity;

        ContentClickListener(DohomeworkActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Any tap on the content box brings back the keyboard.
            DohomeworkActivity.toggleFaceInput(activity);
        }
    }
