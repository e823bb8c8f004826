/*
 * Item-click handler for a colour list in a PaintActivity dialog: the clicked position picks a
 * colour for the shared DefaultPaint instance, and then the dialog is dismissed.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.tools.DefaultPaint;

final class ColorPickItemListener implements AdapterView.OnItemClickListener {

    final PaintActivity activity;

    private final Dialog dialog;

    ColorPickItemListener(PaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Eraser mode is turned off in the static PaintView flag on every click, even for a
        // position that sets no colour.
        PaintView.eraserMode = false;
        // Positions 0 to 7 map to fixed colours, and any other position leaves the paint colour as
        // it was. For example, position 3 sets blue and position 9 sets nothing.
        switch (i) {
            default:
                break;
            case 0:
                DefaultPaint.getInstance().setColor(Color.BLACK);
                break;
            case 1:
                DefaultPaint.getInstance().setColor(Color.RED);
                break;
            case 2:
                DefaultPaint.getInstance().setColor(Color.YELLOW);
                break;
            case 3:
                DefaultPaint.getInstance().setColor(Color.BLUE);
                break;
            case 4:
                DefaultPaint.getInstance().setColor(Color.GREEN);
                break;
            case 5:
                // This color is given as a raw ARGB int; no named Color constant matches it.
                DefaultPaint.getInstance().setColor(-1468806);
                break;
            case 6:
                DefaultPaint.getInstance().setColor(Color.LTGRAY);
                break;
            case 7:
                DefaultPaint.getInstance().setColor(Color.MAGENTA);
                break;
        }
        // The dialog closes for every position, including those that change no colour.
        dialog.dismiss();
    }

}
