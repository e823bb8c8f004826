/*
 * Seek bar listener for PaintActivity's pen: each progress change leaves eraser mode, resets the
 * shared DefaultPaint to black and sets the stroke width to the progress, which is also saved in
 * activity.strokeWidth.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.widget.SeekBar;

import com.belvimex.hxticool.tools.DefaultPaint;

final class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PaintActivity activity;

    StrokeWidthSeekListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PaintView.eraserMode = false;
        // Any colour chosen earlier is replaced by black whenever the width changes.
        DefaultPaint.getInstance().setColor(Color.BLACK);
        activity.strokeWidth = progress;
        DefaultPaint.getInstance().setStrokeWidth(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

}
