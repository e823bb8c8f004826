/*
 * Reacts to codes from the note list tasks and listeners of ShowAnswerListActivity. It installs a
 * fresh adapter when a page of notes arrives, shows toasts for empty and failed loads, opens the
 * detail screen for a tapped row, and refreshes the delete panel.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvimex.hxticool.adapter.NoteAdapter;
import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.widget.SubFragment;

import java.util.ArrayList;

final class ShowAnswerListHandler extends Handler {
	final ShowAnswerListActivity activity;
  ShowAnswerListHandler(ShowAnswerListActivity showanswerlistactivity){
    this.activity = showanswerlistactivity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 5: //笔记请求
    	activity.dismissLoadingDialog();
    	// Looks up the current page's fragment by a tag ending in loadCount, the position
    	// SubjectPageChangeListener stored. If no fragment is found, the new adapter stays on the
    	// activity but is not attached.
    	SubFragment f = (SubFragment) activity.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:2131165494:" + activity.loadCount);
    	
    	if (activity.dataList != null) {
    		activity.dataList.clear();
    	}
    	
		activity.dataList = (ArrayList<Catalog>) message.obj;
		activity.adapter = new NoteAdapter(activity,
				activity.dataList,new AnswerItemClickListener(this));
		if (f != null) {
			f.setAdapter(activity.adapter);
		}
    	break;

    case 6:
    	activity.dismissLoadingDialog();
    	Toast.makeText(activity.getApplicationContext(), "已无数据", Toast.LENGTH_LONG).show();
    	break;
    case 4:
    	activity.dismissLoadingDialog();
    	Toast.makeText(activity.getApplicationContext(), "哎呀，网络不给力", Toast.LENGTH_LONG).show();
    	break;
    // Starts another DeleteHistoryTask2 on a new thread with categoryId. Its failure code 10 is
    // not handled here and falls to default.
    case 8: //删除;
    	new Thread(new DeleteHistoryTask2(activity,activity.categoryId)).start();
    	break;
    case 1:
    	//点击列表
    	
		Intent intent = new Intent(activity,
				ShowAnswerActivity.class);
		// The tapped row's name, link and rank become the ti_id, subject_id and note_id extras,
		// with rank converted to a string.
		intent.putExtra("ti_id",
				activity.dataList.get(message.arg1).getName());
		
		intent.putExtra(
				"subject_id",
				activity.dataList.get(message.arg1).getLink());
		
		intent.putExtra("dbtype", "1");
		intent.putExtra("note_id", activity.dataList
				.get(message.arg1).getRank()+"");
		activity.startActivity(intent);
    	
    	break;
    // Code 30 only asks the activity to redraw its delete panel.
    case 30:       	    		    
			activity.updateDeleteLayout();
    	break;
    default:
    	break;
    }
  }
}
