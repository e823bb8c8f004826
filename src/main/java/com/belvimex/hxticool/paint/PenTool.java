/*
 * Draws one finger stroke as a Path with the shared DefaultPaint, smoothing moves into quadratic
 * curves. The path is built across touchDown and touchMove, shown by draw while in progress, and
 * committed to the canvas on touchUp.
 */
package com.belvimex.hxticool.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.belvimex.hxticool.tools.DefaultPaint;

/**
 * 画笔：以共享画笔（颜色、粗细）画出手指的轨迹
 */
public class PenTool implements PaintTool {
	protected final Path path = new Path();
	private float lastX;
	private float lastY;

	protected Paint getPaint() {
		return DefaultPaint.getInstance();
	}

	public void draw(Canvas canvas) {
		canvas.drawPath(path, getPaint());
	}

	public void touchDown(float x, float y) {
		path.reset();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}

	public void touchMove(float x, float y, Canvas canvas) {
		// The last point is the control point and the midpoint is the end; from (0,0) to (10,20)
		// the curve ends at (5,10).
		path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
		lastX = x;
		lastY = y;
	}

	public void touchUp(float x, float y, Canvas canvas) {
		path.lineTo(x, y);
		// Commits the stroke to the given canvas, then resets the path so draw no longer shows it.
		canvas.drawPath(path, getPaint());
		path.reset();
	}
}
