/*
 * Holds one TextView, tied to the activity that creates it.
 */
package com.belvimex.hxticool;

import android.widget.TextView;

final class TextViewHolder
{

    TextView textView;
    final TicoolActivity activity;

    TextViewHolder(TicoolActivity ticoolactivity)
    {
        activity = ticoolactivity;
    }
}
