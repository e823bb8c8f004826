package com.belvimex.hxticool;

import android.view.View;

/**
 * A tap on the content box closes the face panel and brings the keyboard back.
 */
final class BangBangPubClickListener
    implements android.view.View.OnClickListener
{

    BangBangPubClickListener(BangBangPub bangbangpub)
    {
        pub = bangbangpub;
    }

    public final void onClick(View view)
    {
        BangBangPub.showKeyboard(pub);
    }

    final BangBangPub pub;
}
