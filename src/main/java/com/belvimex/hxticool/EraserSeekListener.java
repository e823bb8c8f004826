/*
 * Seek bar listener for PaintActivity's eraser: each progress change sets the shared DefaultPaint
 * to white with a stroke width equal to the progress, and records that width in
 * activity.eraserWidth.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.widget.SeekBar;

import com.belvimex.hxticool.tools.DefaultPaint;

final class EraserSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PaintActivity activity;

    EraserSeekListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // 橡皮擦用白色画笔
        DefaultPaint.getInstance().setColor(Color.WHITE);
        // The progress value is used as the width unchanged, so progress 12 gives a stroke width
        // of 12.
        DefaultPaint.getInstance().setStrokeWidth(i);
        activity.eraserWidth = i;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

}
