/*
 * Closes the share screen by finishing ShareActivity when the attached view is clicked.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ShareCloseListener implements android.view.View.OnClickListener
{
  final ShareActivity activity;

  ShareCloseListener(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  public final void onClick(View view)
  {
    activity.finish();
  }
}
