/*
 * Rebuilds the area grid whenever message 0 arrives, which the subject and year listeners send
 * after they change areaId or year. The options come from DbManager.loadProvinces for the current
 * area, year and type. A new ToggleGridAdapter then replaces the old one, so any earlier highlight
 * is lost.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.GridView;

import com.belvimex.hxticool.adapter.ToggleGridAdapter;
import com.belvimex.hxticool.database.DbManager;

final class SelectActivityHandler extends Handler {
	final ZhenAndExmaSelectActivity activity;

	SelectActivityHandler(ZhenAndExmaSelectActivity selectActivity) {
		super();
		activity = selectActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.options = DbManager.loadProvinces(activity.areaId, activity.year,
					activity.type);
			// The same params object is applied to both grids: gridWidth wide and filling the
			// parent's height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					activity.gridWidth, LinearLayout.LayoutParams.FILL_PARENT);
			activity.yearGrid.setColumnWidth(activity.columnWidth);// 设置每一列的宽度大小。
			activity.yearGrid.setLayoutParams(params);
			activity.yearGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);// 设置拉伸的模式
			activity.areaGrid.setLayoutParams(params);
			activity.areaGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
			// The transparent selector leaves highlighting to the adapter's own selected state.
			activity.areaGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			activity.areaAdapter = new ToggleGridAdapter(
					ZhenAndExmaSelectActivity.context, activity.areas, true,
					activity.options);
			activity.areaGrid.setAdapter(activity.areaAdapter);
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
