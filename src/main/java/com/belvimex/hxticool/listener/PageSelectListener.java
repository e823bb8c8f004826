package com.belvimex.hxticool.listener;

public interface PageSelectListener {

	/**
	 * Passes the index of the page that has become current.
	 */
	void onPageSelected(int page);
}
