package com.belvimex.hxticool;

import android.view.View;

/**
 * Forwards a click to a static helper of BangBangPub for the held instance.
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
        BangBangPub.access$2300(pub);
    }

    final BangBangPub pub;
}
