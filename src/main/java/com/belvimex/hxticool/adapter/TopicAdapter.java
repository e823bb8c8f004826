/*
 * Shows downloaded papers as numbered rows with a progress bar and a resume button, and offers a
 * check mode for deleting several at once. For each row, getView looks up stored progress by the
 * task's file id, and only rows with progress get the bar and a StartTopicListener on the button.
 * Row taps go to TopicCheckListener, which records titles and positions in selectedIds and
 * selectedPositions. deleteSelected then removes those tasks from the database and the list, and
 * setMode switches check mode and the all-selected state.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.widget.MyProgress;

import java.util.ArrayList;
import java.util.List;

public final class TopicAdapter extends BaseAdapter {
    Context context;
    ArrayList topics;
    TopicItemCallback callback;
    /**
     * Overwritten on every getView call with the progress entries of the row being bound, so it
     * holds nothing from one call to the next.
     */
    List progressList;
    /**
     * String lists filled by TopicCheckListener: the titles and the row positions of the chosen
     * tasks.
     */
    List selectedIds;
    List selectedPositions;
    /**
     * The reads and deletes in this class go through static DbManager methods, not through this
     * instance.
     */
    DbManager database;
    public boolean checkMode = false;
    boolean allSelected = false;

    public TopicAdapter(Context context, ArrayList topics, TopicItemCallback callback) {
        this.topics = topics;
        this.context = context;
        this.callback = callback;
        this.selectedIds = new ArrayList();
        this.selectedPositions = new ArrayList();
        new ArrayList();
        this.database = new DbManager(this.context);
    }

    /**
     * Outside all-selected mode, each recorded task is deleted from the database for the current
     * user and removed from the list. Both selection lists are emptied at the end.
     */
    public final void deleteSelected() {
        if (this.allSelected) {
            this.topics.clear();
        } else {
            // Collect the selected items first so removals don't shift the stored positions
            List removedTopics = new ArrayList();
            // The loop counts by selectedIds but indexes selectedPositions, so the two lists must
            // be the same length.
            for (int i = 0; i < this.selectedIds.size(); i++) {
                removedTopics.add(this.topics.get(Integer.parseInt((String) this.selectedPositions.get(i))));
            }
            for (int i = 0; i < this.selectedIds.size(); i++) {
                // AppConfig.currentUser must be set, because its user id is passed with each
                // delete.
                DbManager.deleteDownload((DownloadTask)
                        removedTopics.get(i), AppConfig.currentUser.getUserId());
                // Removal is by object, and the list redraws after each one.
                this.topics.remove(removedTopics.get(i));
                this.notifyDataSetChanged();
            }
        }

        this.selectedIds.clear();
        this.selectedPositions.clear();
    }

    public final void setMode(boolean isCheckMode, boolean isAllSelected) {
        this.checkMode = isCheckMode;
        this.allSelected = isAllSelected;
    }

    @Override
    public final int getCount() {
        return this.topics.size();
    }

    @Override
    public final Object getItem(int position) {
        return (DownloadTask) this.topics.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View topicItemView;
        // A new holder is made on every call but kept only for a freshly inflated row; a recycled
        // row uses the holder from its tag.
        TopicViewHolder holder = new TopicViewHolder(this, (byte) 0);
        if (convertView == null) {
            topicItemView = View.inflate(this.context, R.layout.topicitemlayout2, null);
            holder.title = (TextView) topicItemView.findViewById(R.id.topicitem_label);
            holder.checkBox = (CheckBox) topicItemView.findViewById(R.id.checkBox1);
            holder.button = (Button) topicItemView.findViewById(R.id.button1);
            holder.progressBg = (RelativeLayout) topicItemView.findViewById(R.id.progress_relative_bg);
            holder.progressLayout = (LinearLayout) topicItemView.findViewById(R.id.progress_liner_bg);
            holder.count = (TextView) topicItemView.findViewById(R.id.count);
            holder.progressText = (TextView) topicItemView.findViewById(R.id.kedu);
            holder.progressBar = (MyProgress) topicItemView.findViewById(R.id.progressBar1);
            topicItemView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
            topicItemView = convertView;
        }

        // Numbered from 1: the row at position 0 reads "1." followed by the author.
        holder.title.setText((position + 1) + "." + ((DownloadTask) this.topics.get(position)).getAuthor());
        DbManager dbManager = this.database;
        // Every bind runs a database lookup for that row.
        this.progressList = DbManager.loadTopicsByTitle(new StringBuilder(String
                .valueOf(((DownloadTask) this.topics.get(position)).getFileId())).toString());
        // The bar's max is the number of paths and its value is the number of stored entries, e.g.
        // 3 of 5. An empty result hides the bar.
        if (this.progressList.size() != 0) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setMax(((DownloadTask) this.topics.get(position)).getPaths().size());
            holder.progressBar.setProgress(this.progressList.size());
            // Each branch either sets or clears the button listener, so a recycled row never keeps
            // the resume action of a row that had progress.
            holder.button.setOnClickListener(new StartTopicListener(this, position));
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.button.setOnClickListener(null);
        }
        // Selection is matched by getTitle(), and allSelected overrides it.
        if (this.checkMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (this.allSelected) {
                holder.checkBox.setChecked(true);
            } else if (this.selectedIds.contains(((DownloadTask) this.topics.get(position)).getTitle())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A new listener per bind captures this row's position.
        topicItemView.setOnClickListener(new TopicCheckListener(this, position));
        if (position == this.topics.size() - 1) {
            TopicItemCallback topicItemCallback = this.callback;
        }

        return topicItemView;
    }
}
