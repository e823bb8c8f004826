/*
 * Loads the nine category trees for the book screen on a worker thread, storing tree n in
 * dataListn. It then sends message 0 so the grids are rebuilt on the handler's thread.
 */
package com.belvimex.hxticool;

final class ShowBookLoadTask implements Runnable{
	/**
	 * Holds the ShowBookHandler; the activity is reached as activity.activity.
	 */
	final ShowBookHandler activity;
	
	ShowBookLoadTask(ShowBookHandler handler){
		super();
		this.activity = handler;
	}
	public void run(){
		this.activity.activity.dataList1 = this.activity.activity.bookHelper.loadCategoryTree(1);
		this.activity.activity.dataList2 = this.activity.activity.bookHelper.loadCategoryTree(2);
		this.activity.activity.dataList3 = this.activity.activity.bookHelper.loadCategoryTree(3);
		this.activity.activity.dataList4 = this.activity.activity.bookHelper.loadCategoryTree(4);
		this.activity.activity.dataList5 = this.activity.activity.bookHelper.loadCategoryTree(5);
		this.activity.activity.dataList6 = this.activity.activity.bookHelper.loadCategoryTree(6);
		this.activity.activity.dataList7 = this.activity.activity.bookHelper.loadCategoryTree(7);
		this.activity.activity.dataList8 = this.activity.activity.bookHelper.loadCategoryTree(8);
		this.activity.activity.dataList9 = this.activity.activity.bookHelper.loadCategoryTree(9);
		// Message 0 goes out only after all nine lists are assigned, because the handler reads
		// every one of them.
		this.activity.activity.handler.sendEmptyMessage(0);
	}
}
