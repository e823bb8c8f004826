/*
 * Click handler for an item's test area. It opens the entry at the captured position with the flag
 * true, the same call the practice listener makes with false.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.tools.IntentHelper;

final class StepItemTestClickListener
  implements View.OnClickListener
{
  StepItemTestClickListener(StudyListAdapter study, int position)
  {
    this.adapter = study;
    this.position = position;
  }

  public final void onClick(View view)
  {
    // An entry whose dir is "0" only shows a toast. StudyListAdapter also shows both of its icons
    // in the sixth style.
    if (((FileEntry)this.adapter.activity.items.get(this.position)).getDir().equals("0")) {
    	IntentHelper.showToast(StepStudyListActivity.context, "没有测试记录");
      return;
    }
    IntentHelper.startStepStudyDoItem(this.adapter.activity, (FileEntry)this.adapter.activity.items.get(this.position), true);
  }
  final StudyListAdapter adapter;
  private final int position;
}
