/*
 * Handles a click on a homework row in OneDomeActivity. It fills the shared activity.dataSource
 * from the clicked item and opens HomeworkDetailActivity for a result, passing that bean.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.tools.AppConfig;

final class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

    final OneDomeActivity activity;

    HomeworkItemClickListener(OneDomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        activity.dataSource.setDuration(3);
        activity.dataSource.setAlbum(activity.items.get(position).getAuthor());
        activity.dataSource.setFormat(null);
        activity.dataSource.setGenre(activity.items.get(position).getCover());
        // parseInt throws NumberFormatException when the item's category is not a whole number,
        // and the click then fails before any screen opens.
        activity.dataSource.setYear(Integer.parseInt(activity.items.get(position).getCategory()));
        activity.dataSource.setComment((String) AppConfig.examTypeNames.get(Integer.valueOf(1)));
        activity.dataSource.setRating(0);
        activity.dataSource.reset();
        activity.dataSource.setDetail("");
        activity.dataSource.setAuthor(activity.items.get(position).getChecksum());
        activity.dataSource.setDate(activity.items.get(position).getMime());
        activity.dataSource.setUrl(activity.items.get(position).getVersion());
        activity.dataSource.setTitle(activity.items.get(position).getStatus());
        activity.dataSource.setSource(activity.items.get(position).getExtra());
        // The detail screen receives the bean as topicbean, the item's name as ids and its url as
        // assign_id; request code 0 identifies the result in onActivityResult.
        Intent intent = new Intent(activity, HomeworkDetailActivity.class);
        intent.putExtra("topicbean", activity.dataSource);
        intent.putExtra("ids", activity.items.get(position).getName());
        intent.putExtra("assign_id", activity.items.get(position).getUrl());
        activity.startActivityForResult(intent, 0);
    }

}
