package com.belvimex.hxticool.paint;

import android.graphics.Canvas;

/**
 * A drawing tool of PaintView: it follows one touch gesture and draws the stroke.
 */
public interface PaintTool {
	void draw(Canvas canvas);

	void touchDown(float x, float y);

	/**
	 * touchDown starts a stroke; PenTool needs it before touchMove and touchUp.
	 */
	void touchMove(float x, float y, Canvas canvas);

	void touchUp(float x, float y, Canvas canvas);
}
