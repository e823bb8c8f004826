package com.belvimex.hxticool;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final TicoolActivity activity;

    OptionItemClickListener(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Message 1 carries the tapped Task; the position indexes questionList, the same list the
        // adapter shows.
        Message message = new Message();
        message.obj = this.activity.questionList.get(position);
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
