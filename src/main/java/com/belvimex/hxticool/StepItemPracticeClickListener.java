/*
 * Click handler for an item's practice area. It opens the entry at the captured position through
 * IntentHelper with the last flag set to false.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.tools.IntentHelper;

final class StepItemPracticeClickListener
  implements View.OnClickListener
{
  /**
   * position is fixed when getView builds the listener, so it must still index items when the
   * click happens.
   */
  StepItemPracticeClickListener(StudyListAdapter study, int position)
  {
    this.adapter = study;
    this.position = position;
  }

  public final void onClick(View view)
  {
    IntentHelper.startStepStudyDoItem(this.adapter.activity, (FileEntry)this.adapter.activity.items.get(this.position), false);
  }
  final StudyListAdapter adapter;
  private final int position;
}
