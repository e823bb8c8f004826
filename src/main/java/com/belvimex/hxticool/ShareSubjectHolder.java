/*
 * Holds a share row's label and icon so ShareSubjectAdapter can rebind a recycled row without
 * looking up views again.
 */
package com.belvimex.hxticool;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareSubjectHolder
{
  final ShareSubjectAdapter adapter;
  TextView label;
  ImageView icon;

  private ShareSubjectHolder(ShareSubjectAdapter sharesubjectadapter)
  {
    adapter = sharesubjectadapter;
  }

  ShareSubjectHolder(ShareSubjectAdapter sharesubjectadapter, byte b)
  {
    this(sharesubjectadapter);
  }

}
