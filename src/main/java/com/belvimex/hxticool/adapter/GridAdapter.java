/*
 * Fills a grid of book cells from Request items, showing the title, label and subtitle, and
 * chooses one of nine background drawables by the item's count. Cell views are inflated once and
 * reused through the BookViewHolder stored as their tag.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Request;

import java.util.ArrayList;
import java.util.List;

public final class GridAdapter extends BaseAdapter {

	List books = new ArrayList();

	Context context;

	public GridAdapter(Context context, List books) {
		this.context = context;
		this.books = books;
	}

	public final int getCount() {
		return this.books.size();
	}

	public final Object getItem(int i) {
		return this.books.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View v, ViewGroup vg) {

		// A fresh holder is created on each call, but for a recycled view it is dropped in favour
		// of the tagged one.
		BookViewHolder holder = new BookViewHolder(this);
		if (v == null) {
			v = View.inflate(this.context, R.layout.showbook_gridview_item, null);
			holder.container = (RelativeLayout) v.findViewById(R.id.book_rel_bg);
			holder.background = ((LinearLayout) v.findViewById(R.id.book_layout_bg));
			holder.nameView = ((TextView) v.findViewById(R.id.book_name_text));
			holder.gradeView = ((TextView) v.findViewById(R.id.book_grade_text));
			holder.bottomView = ((TextView) v.findViewById(R.id.book_buttom_text));
			v.setTag(holder);
		} else {
			holder = (BookViewHolder) v.getTag();
		}
			// The title goes through string concatenation, so a null title shows as the text null.
			holder.nameView.setText(((Request) this.books.get(i)).getTitle() + "");
			holder.gradeView.setText(((Request) this.books.get(i)).getLabel());
			holder.bottomView.setText(((Request) this.books.get(i)).getSubtitle());

			// The char case labels are the values 1 to 9, so a count of 3 matches '\003' and
			// selects case3. Any other count matches no case and leaves the background the view
			// already had, which for a recycled cell is the previous item's.
			switch (((Request) this.books.get(i)).getCount()) {
			case '\001':
				holder.background.setBackgroundResource(R.drawable.case1);
				break;
			case '\002':
				holder.background.setBackgroundResource(R.drawable.case2);
				break;
			case '\003':
				holder.background.setBackgroundResource(R.drawable.case3);
				break;
			case '\004':
				holder.background.setBackgroundResource(R.drawable.case4);
				break;
			case '\005':
				holder.background.setBackgroundResource(R.drawable.case5);
				break;
			case '\006':
				holder.background.setBackgroundResource(R.drawable.case6);
				break;
			case '\007':
				holder.background.setBackgroundResource(R.drawable.case7);
				break;
			case '\b':
				holder.background.setBackgroundResource(R.drawable.case8);
				break;
			case '\t':
				holder.background.setBackgroundResource(R.drawable.case9);
			}

		return v;
	}
}
