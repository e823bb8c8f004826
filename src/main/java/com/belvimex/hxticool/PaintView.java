/*
 * A drawing surface whose strokes go into a screen-sized off-screen bitmap that starts white;
 * onDraw copies that bitmap to the screen. Touch events go to the current PaintTool, which draws
 * moves and the finished stroke onto the bitmap's canvas and draws a live preview in onDraw while
 * a move is under way. A pen or eraser icon follows the finger. saveImage writes the bitmap as a
 * PNG to external storage, and clearCanvas paints it white again.
 */
package com.belvimex.hxticool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import com.belvimex.hxticool.display.ScreenInfo;
import com.belvimex.hxticool.paint.EraserTool;
import com.belvimex.hxticool.paint.PaintTool;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 绘图视图类 <br>
 */
public final class PaintView extends View {
	
	private Bitmap bitmap = null;
	private Canvas canvas = null;
	private PaintStroke currentStroke;
	private static List strokeHistory;	
	boolean drawing = false;
	Context context;
	static boolean eraserMode = false;
	PaintTool tool = null;
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	
	/**
	 * 屏幕高度
	 */
	private int screenHeight;
	
	/**
	 * 构造函数 
	 * @param c 父类上下文
	 */
	public PaintView(Context c) { 		
		super(c);	
		this.context=c;
		// The context must be an Activity, since ScreenInfo is built from the cast.
		ScreenInfo sInfo = new ScreenInfo((Activity)c);
		this.screenWidth = sInfo.getWidth();
		this.screenHeight = sInfo.getHeight();		
		// strokeHistory is static, so each new view replaces the list that earlier instances
		// shared.
		strokeHistory=new ArrayList();
		bitmap = Bitmap.createBitmap(sInfo.getWidth(), sInfo.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);				
		this.canvas.drawColor(Color.WHITE);		
		this.drawing = false;		
	}
	
	/**
	 * Path of the last save attempt, shared by all instances and set even if the write then fails.
	 */
	static String savedPath;
	
	/**
	 * 调用系统api保存图片为png格式
	 */
	public final void saveImage() {
		String sDStateString = Environment.getExternalStorageState(); 
		if (Environment.MEDIA_MOUNTED.equals(sDStateString)) {
			File sDCardDir = Environment.getExternalStorageDirectory(); 
			String folder_name = this.getResources().getString(R.string.folder_name_in_sdcard);
			File fileDir = new File(sDCardDir + "/" + folder_name + "/"); 
			try {
				if(!fileDir.exists()) {
					fileDir.mkdirs();
				}				
			} catch(Exception e) {
				e.printStackTrace();
			}				
			// hh is the 12-hour clock, so a save at 14:05:09 gets a name ending in _02_05_09.png.
			CharSequence sCharSequence = DateFormat.format("yyyy_MM_dd_hh_mm_ss", new Date());
			String curDate = sCharSequence.toString(); 
			String path = sDCardDir + "/" + folder_name + "/" + curDate + ".png"; 
			savedPath = path;
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(savedPath));				
			} catch (FileNotFoundException e) {				 
				e.printStackTrace();
			}
		} else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(sDStateString)) {
			IntentHelper.showToast(context, this.getResources().getString(R.string.tip_sdcard_is_read_only));
		} else {
			IntentHelper.showToast(context, this.getResources().getString(R.string.tip_sdcard_is_not_available));
		}
	}
	
	//设置画笔
	public final void setTool(PaintTool pt) {		
		tool = pt;
	}
	
	//清除画布内容
	public final void clearCanvas() {
		// Only the bitmap is repainted; strokeHistory keeps its entries.
		canvas.drawColor(Color.WHITE);		
		invalidate();
	}
	
	public final void refresh() {
		new ScreenInfo((Activity)context);
		invalidate();
	}
	
	float lastX;
	float lastY;
	//重写的绘制方法
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.DITHER_FLAG));
		// The preview goes onto the screen canvas passed in here, not onto the bitmap, so nothing
		// from this call is kept between frames.
		if (tool != null && drawing) {			
			tool.draw(canvas);
			canvas.drawColor(Color.TRANSPARENT);			
		}	
		// No icon is drawn while the tool is an EraserTool; otherwise the static eraserMode picks
		// the eraser icon over the pen.
		if(!(tool instanceof EraserTool)) {
			if(!eraserMode) {
			    Bitmap pen =  BitmapFactory.decodeResource(this.getResources(), R.drawable.pen_image);
			    // The icon's bottom-left corner sits at the last touch point. Once ACTION_UP
			    // resets lastX and lastY to 0, the icon is drawn at y = -height, above the view's
			    // top, so it no longer shows.
			    canvas.drawBitmap(pen, lastX, lastY - pen.getHeight(), new Paint(
					Paint.DITHER_FLAG));
			} else {
				Bitmap eraser =  BitmapFactory.decodeResource(this.getResources(), R.drawable.paint_clear);
			    canvas.drawBitmap(eraser, lastX, lastY - eraser.getHeight(), new Paint(
					Paint.DITHER_FLAG));
			}
		}
	}
	
	//处理触摸事件
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();		
		// setTool must be called before the first touch, since every case calls tool without a
		// null check.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// drawing stays false until the first move, so a tap alone shows no preview in onDraw.
			drawing = false;
			tool.touchDown(x, y);
			invalidate();
			currentStroke =new PaintStroke(this);
			break;
		case MotionEvent.ACTION_MOVE:
			lastX = x;
			lastY = y;
			drawing = true;
			// Moves and the final up go to the bitmap's canvas field, so what the tool draws there
			// is kept and saved.
			tool.touchMove(x, y, canvas);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			lastX = 0;
			lastY = 0;
			tool.touchUp(x, y, canvas);
			drawing = false;
			invalidate();
			// The stroke created on ACTION_DOWN is recorded only when the finger lifts.
			strokeHistory.add(currentStroke);
			break;
		}
		return true;
	}

}
