/*
 * On a long press, records the pressed position in deletePosition and asks for confirmation.
 * Confirming sends message 6, which starts the delete of that entry; cancelling does nothing.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookActivity activity;

    BookItemLongClickListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.deletePosition = position;
        (new AlertDialog.Builder(this.activity)).setMessage("你确定要删除吗？").setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteCancelListener(this)).show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
