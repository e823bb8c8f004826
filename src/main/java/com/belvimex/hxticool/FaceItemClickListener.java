/*
 * Inserts the tapped face into DohomeworkActivity's content input at the cursor, as text that is
 * drawn as an image.
 */
package com.belvimex.hxticool;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

/**
 * 表情选择事件
 *
 */
final class FaceItemClickListener implements AdapterView.OnItemClickListener {
        final DohomeworkActivity activity;

        FaceItemClickListener(DohomeworkActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The view's tag is the text that ends up in the input, and the span below draws the
            // face image over it.
            SpannableString str = new SpannableString(v.getTag().toString());
            Drawable drawable = activity.getResources().getDrawable((int) activity.faceAdapter.getItemId(position));
            // Fixed 35 by 35 pixel bounds give every face the same size, whatever size the
            // drawable itself has.
            drawable.setBounds(0, 0, 35, 35);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers the whole tag, for example positions 0 to 4 for a four-character
            // tag, so the full tag shows as a single image.
            str.setSpan(span, 0, v.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.contentInput.getText().insert(activity.contentInput.getSelectionStart(), str);
        }
    }
