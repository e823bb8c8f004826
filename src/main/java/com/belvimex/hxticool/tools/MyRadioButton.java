/*
 * Draws as a normal RadioButton, then paints an icon bitmap centred horizontally two pixels below
 * the top. A BitmapDrawable is used directly, and a NinePatchDrawable is first rendered into a new
 * bitmap at its intrinsic size. Any other drawable, or none, adds nothing.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {
	private Drawable iconDrawable;
	
	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Bitmap image = null;
		
		if( iconDrawable instanceof BitmapDrawable ) {
			image = ((BitmapDrawable)iconDrawable).getBitmap();
		}
		else if( iconDrawable instanceof NinePatchDrawable ) {
			// Uses ARGB_8888 when the drawable has any transparency, and the smaller RGB_565 only
			// when it reports OPAQUE.
			image = Bitmap.createBitmap(
				iconDrawable.getIntrinsicWidth(),
				iconDrawable.getIntrinsicHeight(),
				iconDrawable.getOpacity() != PixelFormat.OPAQUE
					? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas2 = new Canvas(image);
			iconDrawable.setBounds(0, 0,
				iconDrawable.getIntrinsicWidth(),
				iconDrawable.getIntrinsicHeight());
			iconDrawable.draw(canvas2);
		}
		if( image != null ) {
			Paint shadowPaint = new Paint();
			shadowPaint.setARGB(255, 66, 66, 66); //阴影颜色
			shadowPaint.setAntiAlias(true);// 抗锯齿
			// Integer centring: a 100-px-wide button with a 48-px icon gives x = 26.
			canvas.drawBitmap(image, (getWidth() - image.getWidth()) / 2,
					2, shadowPaint);
			shadowPaint.setARGB(255, 255, 255, 255);
		}
	}
}
