package com.belvimex.hxticool;

import android.graphics.Color;
import android.widget.SeekBar;

import com.belvimex.hxticool.tools.DefaultPaint;

/**
 * Any width change also resets the color to black and leaves eraser mode.
 */
final class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PaintActivity activity;

    StrokeWidthSeekListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        PaintView.eraserMode = false;
        DefaultPaint.getInstance().setColor(Color.BLACK);
        activity.strokeWidth = i;
        // The seek bar value is used directly as the stroke width in pixels, so 0 gives a
        // hairline.
        DefaultPaint.getInstance().setStrokeWidth(i);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {

    }

}
