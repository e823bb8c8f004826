/*
 * Handler bound to a NativeActivity: handleMessage returns at once for every what value except 1,
 * and for 1 it only reads msg.obj into a local variable.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

final class EmptyMessageHandler extends Handler {

    final NativeActivity activity;

    EmptyMessageHandler(NativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            default:
                return;
            case 1:
                break;
        }
        Object obj = msg.obj;
    }

}
