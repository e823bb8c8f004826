package com.belvimex.hxticool.adapter;

/**
 * 监听器
 * 
 */
public abstract interface AdapterCallback {
	/**
	 * 点击事件
	 * @param position
	 */
	public abstract void onItemClicked(Integer position);
	/**
	 * 最后一项已显示
	 */
	public abstract void onLastItemShown();
}
