/*
 * Inserts the tapped emoji into the post's text field at the cursor, as an image span laid over
 * the cell's tag text.
 */
package com.belvimex.hxticool;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final BangBangPub pub;

	EmojiItemClickListener(BangBangPub bangBangPub) {
		super();
		pub = bangBangPub;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		SpannableString span = new SpannableString(view.getTag().toString());
		// The adapter's item id for the cell is used directly as the drawable resource id.
		Drawable drawable = pub.getResources().getDrawable(
				(int) pub.faceAdapter.getItemId(position));
		drawable.setBounds(0, 0, 35, 35);
		// The span covers the whole tag text, so the text is stored but shown as the 35 by 35
		// image. The exclusive flags keep text typed at either edge outside the image.
		span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0,
				view.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		pub.contentEdit.getText().insert(pub.contentEdit.getSelectionStart(), span);
	}
}
