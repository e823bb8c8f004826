/*
 * Drawing screen on a PaintView with pen and eraser tools that share the singleton DefaultPaint.
 * The pen paints in the chosen colour at strokeWidth, and the eraser paints white at eraserWidth.
 * Each tool button also sets the static PaintView.eraserMode flag and opens a seek dialog for the
 * width. Saving writes the image through the view and returns its path as the "dat" extra with
 * RESULT_OK.
 */
package com.belvimex.hxticool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.belvimex.hxticool.adapter.ColorGridAdapter;
import com.belvimex.hxticool.paint.EraserTool;
import com.belvimex.hxticool.paint.PenTool;
import com.belvimex.hxticool.tools.DefaultPaint;

/**
 * 画图：画笔、橡皮擦、颜色、粗细、清屏；完成时保存图片并把路径（"dat"）交回
 */
public class PaintActivity extends Activity implements View.OnClickListener {
	PaintView paintView;
	/**
	 * Pen and eraser widths start at 4 and 20; the seek dialogs range from 0 to 50.
	 */
	int strokeWidth = 4;
	int eraserWidth = 20;
	private PenTool penTool = new PenTool();
	private EraserTool eraserTool = new EraserTool();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paint_activity);
		// DefaultPaint and eraserMode are shared statics, so they are reset here rather than
		// carried over from an earlier drawing.
		DefaultPaint.getInstance().reset();
		DefaultPaint.getInstance().setStrokeWidth(strokeWidth);
		PaintView.eraserMode = false;
		paintView = new PaintView(this);
		paintView.setTool(penTool);
		((FrameLayout) findViewById(R.id.paint_container)).addView(paintView);
		int[] ids = { R.id.paint_back, R.id.paint_pen, R.id.paint_color, R.id.paint_eraser, R.id.paint_clear, R.id.paint_save };
		for (int i = 0; i < ids.length; i++) {
			findViewById(ids[i]).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paint_back:
			finish();
			break;
		case R.id.paint_pen:
			PaintView.eraserMode = false;
			// Choosing the pen again resets the colour to black, dropping any colour picked
			// before.
			DefaultPaint.getInstance().setColor(Color.BLACK);
			DefaultPaint.getInstance().setStrokeWidth(strokeWidth);
			paintView.setTool(penTool);
			showSeekDialog("画笔粗细", strokeWidth, new StrokeWidthSeekListener(this));
			break;
		case R.id.paint_color:
			paintView.setTool(penTool);
			Dialog colorDialog = new Dialog(this);
			colorDialog.setTitle("颜色");
			GridView grid = new GridView(this);
			grid.setNumColumns(4);
			grid.setAdapter(new ColorGridAdapter(this));
			grid.setOnItemClickListener(new ColorPickItemListener(this, colorDialog));
			colorDialog.setContentView(grid);
			colorDialog.show();
			break;
		case R.id.paint_eraser:
			PaintView.eraserMode = true;
			// The eraser paints white rather than clearing pixels, so erased areas come out white.
			DefaultPaint.getInstance().setColor(Color.WHITE);
			DefaultPaint.getInstance().setStrokeWidth(eraserWidth);
			paintView.setTool(eraserTool);
			showSeekDialog("橡皮擦粗细", eraserWidth, new EraserSeekListener(this));
			break;
		case R.id.paint_clear:
			Dialog clearDialog = new Dialog(this);
			clearDialog.setTitle("清除画布？");
			Button sure = new Button(this);
			sure.setText(R.string.sure);
			sure.setOnClickListener(new ClearDialogClickListener(this, clearDialog));
			clearDialog.setContentView(sure);
			clearDialog.show();
			break;
		case R.id.paint_save:
			// saveImage must run before savedPath is read, since the extra takes whatever path the
			// view holds at that moment.
			paintView.saveImage();
			Intent intent = new Intent();
			intent.putExtra("dat", PaintView.savedPath);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	private void showSeekDialog(String title, int value, SeekBar.OnSeekBarChangeListener listener) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(title);
		SeekBar seekBar = new SeekBar(this);
		// The dialog starts at the current width, within a range of 0 to 50.
		seekBar.setMax(50);
		seekBar.setProgress(value);
		seekBar.setOnSeekBarChangeListener(listener);
		dialog.setContentView(seekBar);
		dialog.show();
	}
}
