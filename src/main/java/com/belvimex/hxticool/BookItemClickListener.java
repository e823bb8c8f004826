/*
 * Handles a tap on a BookActivity row. In edit mode it toggles the row's checkbox and keeps
 * selectedPositions in step with it. Otherwise it opens the entry screen with the whole list, the
 * category, the tapped position, the chosen subject text and the book type.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.belvimex.hxticool.tools.IntentHelper;

final class BookItemClickListener implements AdapterView.OnItemClickListener {
    final BookActivity activity;

    BookItemClickListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox;
        if(this.activity.editMode) {
            checkBox = (CheckBox)view.findViewById(R.id.cb_bookitem);
            checkBox.toggle();
            if(checkBox.isChecked()) {
                // The position is boxed, so the remove below takes the value rather than an index
                // into the list.
                this.activity.selectedPositions.add(Integer.valueOf(position));
            } else {
                this.activity.selectedPositions.remove(Integer.valueOf(position));
            }
        } else {
            IntentHelper.startGoodBad(this.activity, this.activity.items, this.activity.category, position, this.activity.subjectButton.getText().toString().trim(), this.activity.bookType);
        }

    }
}
