/*
 * Responds to a tap on a launcher banner by reading the Option at the tapped position in
 * activity.banners and choosing an action by its label.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.belvimex.hxticool.model.Option;
import com.belvimex.hxticool.tools.IntentHelper;

final class ItemTypeClickListener implements OnItemClickListener {
	
	final LaucherActivity activity;
	
	ItemTypeClickListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Option option = (Option) activity.banners.get(position);
		// Label "1" does nothing, "2" opens the extra in the web activity, and "3" passes the
		// extra to IntentHelper.openUri; any other label is ignored, and a null label throws.
		if (option.getLabel().equals("1")) {

		} else if (option.getLabel().equals("2")) {
			IntentHelper.startWebActivity(activity, option.getExtra());
		} else if (option.getLabel().equals("3")) {
			IntentHelper.openUri(activity, option.getExtra());
		}
	}

}
