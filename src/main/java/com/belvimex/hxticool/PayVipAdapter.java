/*
 * Supplies the product grid on the payment screen, with one row for each entry of
 * activity.products showing its displayName in centred black text. The count and items are read
 * live from the activity's list, so that list must be set before the grid asks for views.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.pay.ServiceItem;

final class PayVipAdapter extends BaseAdapter {
	final ZhifuActivity activity;
	private TextView ageView;

	private PayVipAdapter(ZhifuActivity zhifuActivity) {
		super();
		this.activity = zhifuActivity;
	}

	/**
	 * The byte argument is never read; it only gives callers a non-private way to reach the
	 * private constructor.
	 */
	PayVipAdapter(ZhifuActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final int getCount() {
		return activity.products.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.products.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(ZhifuActivity.context).inflate(
				R.layout.itemvip, null);// 载入已设置好的布局root=null
		ageView = ((TextView) convertView.findViewById(R.id.txt_userAge));
		ageView.setGravity(Gravity.CENTER);
		ageView.setTextColor(Color.BLACK);
		ageView.setText(((ServiceItem) activity.products.get(position)).displayName);
		return convertView;
	}
}
