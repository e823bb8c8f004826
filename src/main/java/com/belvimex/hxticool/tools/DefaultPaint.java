/*
 * Shared Paint singleton; reset makes it an anti-aliased, dithered, black, round-joined 1 px
 * stroke, and until the first reset it keeps Paint's default settings.
 */
package com.belvimex.hxticool.tools;

import android.graphics.Color;
import android.graphics.Paint;

public final class DefaultPaint extends Paint
{
	public static DefaultPaint getInstance()
	{
		return instance;
	}

	private DefaultPaint()
	{
	}

	/**
	 * Works on the shared instance, which is also this object because the constructor is private.
	 */
	public final void reset()
	{
		instance.setAntiAlias(true);
		instance.setDither(true);
		instance.setColor(Color.BLACK);
		instance.setStyle(Style.STROKE);
		instance.setStrokeJoin(Join.ROUND);
		instance.setStrokeCap(Cap.ROUND);
		instance.setStrokeWidth(1.0F);
	}

	private static DefaultPaint instance = new DefaultPaint();

}
