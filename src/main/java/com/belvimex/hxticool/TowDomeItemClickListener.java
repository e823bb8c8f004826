/*
 * Opens the homework detail screen for a tapped test. It fills the activity's shared dataStore
 * from the tapped item's fields and from fixed values. It then passes dataStore under the
 * topicbean key, with the item's name as ids and handinable false, and expects a result with
 * request code 0.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.VideoItem;
import com.belvimex.hxticool.tools.AppConfig;

final class TowDomeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    TowDomeItemClickListener(TowDomeActivity towdomeactivity)
    {
        activity = towdomeactivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.dataStore.setDuration(3);
        activity.dataStore.setAlbum(((VideoItem)activity.items.get(position)).getAuthor());
        activity.dataStore.setFormat(null);
        activity.dataStore.setGenre(((VideoItem)activity.items.get(position)).getCover());
        // The item's category must be a decimal integer string, or parseInt throws
        // NumberFormatException on the UI thread.
        activity.dataStore.setYear(Integer.parseInt(((VideoItem)activity.items.get(position)).getCategory()));
        activity.dataStore.setComment((String)AppConfig.examTypeNames.get(Integer.valueOf(1)));
        activity.dataStore.setRating(0);
        activity.dataStore.reset();
        activity.dataStore.setDetail("");
        Intent intent = new Intent(activity, HomeworkDetailActivity.class);
        intent.putExtra("topicbean", activity.dataStore);
        intent.putExtra("ids", ((VideoItem)activity.items.get(position)).getName());
        intent.putExtra("handinable", false);
        activity.startActivityForResult(intent, 0);
    }

    final TowDomeActivity activity;
}
