/*
 * Holds the title text and score icon of one user-detail row, so UserDetailAdapter can reuse a row
 * without looking up its views again.
 */
package com.belvimex.hxticool;

import android.widget.ImageView;
import android.widget.TextView;

final class UserDetailViewHolder {

    TextView titleView;
    ImageView scoreIcon;
    final UserDetailAdapter adapter;

    UserDetailViewHolder(UserDetailAdapter userdetailadapter) {
        adapter = userdetailadapter;
    }
}
