/*
 * Caches a book row's views so a recycled row skips findViewById lookups.
 */
package com.belvimex.hxticool;

import android.widget.CheckBox;
import android.widget.TextView;

final class BookItemViewHolder {
    TextView label;
    TextView content;
    TextView date;
    CheckBox checkBox;
}
