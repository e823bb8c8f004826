package com.belvimex.hxticool.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * One pager page holding a list. An adapter set before the page's view exists is kept and bound
 * when the view is made.
 */
public class SubFragment extends Fragment {
	ListView listView;
	BaseAdapter adapter;

	/**
	 * May be called before or after onCreateView. The adapter is kept and bound either way.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new ListView is made each time the view is recreated, and the kept adapter is bound to
		// it again.
		listView = new ListView(getActivity());
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		return listView;
	}
}
