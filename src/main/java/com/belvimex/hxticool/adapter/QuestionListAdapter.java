/*
 * Binds Article rows to bangbang_listitem views, reusing each row's QuestionViewHolder from the
 * view tag. One AsyncImageLoader per adapter fetches avatars and thumbnails, with two bitmaps
 * decoded once as placeholders. The static checkedItems map holds the selection across adapters.
 * Every bind sets visibility and content for each child view so that recycled rows carry nothing
 * over. setData and setSelectable only swap state, so the caller must refresh the list afterwards.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.tools.AsyncImageLoader;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the community question lists: avatar, name, text with faces, date, comment count and
 * up to three thumbnails. In select mode each row shows a checkbox.
 */
public final class QuestionListAdapter extends BaseAdapter {
    /**
     * Static, so the selection is shared by the lists and their delete tasks. Keys are the row
     * Article objects, values their codes.
     */
    public static Map checkedItems = new HashMap();
    private Context context;
    private LayoutInflater inflater;
    private List items;
    private boolean checkMode;
    private boolean showCounts;
    /**
     * Created in the constructor with defaultFace as its fallback image.
     */
    private AsyncImageLoader imageLoader;
    /**
     * Used both as the loader's default and directly for users without an avatar.
     */
    private Bitmap defaultFace;
    /**
     * Placeholder shown in a thumbnail while its image loads.
     */
    private Bitmap loadingImage;

    /**
     * Decodes both bitmaps once here, so binding a row never decodes resources.
     */
    public QuestionListAdapter(Context context, List items, boolean checkMode, boolean showCounts, int selectedPosition) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.checkMode = checkMode;
        this.showCounts = showCounts;
        this.defaultFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.man_icon);
        this.loadingImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_loading);
        this.imageLoader = new AsyncImageLoader(this.defaultFace);
    }

    /**
     * Takes effect on the next bind; visible rows change only after the list is refreshed.
     */
    public final void setSelectable(boolean checkMode) {
        this.checkMode = checkMode;
    }

    /**
     * Replaces the list reference only; nothing is notified, so the caller must call
     * notifyDataSetChanged.
     */
    public final void setData(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        QuestionViewHolder holder;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.bangbang_listitem, null);
            holder = new QuestionViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_question);
            holder.userFace = (ImageView) view.findViewById(R.id.question_listitem_userface);
            holder.username = (TextView) view.findViewById(R.id.question_listitem_username);
            holder.content = (TextView) view.findViewById(R.id.question_listitem_content);
            holder.image1 = (ImageView) view.findViewById(R.id.question_listitem_image1);
            holder.image2 = (ImageView) view.findViewById(R.id.question_listitem_image2);
            holder.image3 = (ImageView) view.findViewById(R.id.question_listitem_image3);
            holder.date = (TextView) view.findViewById(R.id.question_listitem_date);
            holder.commentCount = (TextView) view.findViewById(R.id.question_listitem_commentCount);
            holder.countIcon = (ImageView) view.findViewById(R.id.count_iv);
            holder.collectAction = (TextView) view.findViewById(R.id.collectActionLayout);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (QuestionViewHolder) convertView.getTag();
        }

        Article question = (Article) this.items.get(position);
        // An empty summary stands for an anonymous poster.
        if (StringUtil.isEmpty(question.getSummary())) {
            holder.username.setText("匿名");
        } else {
            holder.username.setText(question.getSummary());
        }
        // The item listeners read the row's Article from the username view.
        holder.username.setTag(question);
        if (this.checkMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Set on every bind because a recycled checkbox would otherwise keep the tick of the
            // row it showed before.
            holder.checkBox.setChecked(checkedItems.containsKey(question));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.content.setText(IntentHelper.buildEmojiSpannable(this.context, question.getCover()));
        // getAuthor holds the time string passed to formatRelativeTime, and an empty value leaves
        // the date blank.
        holder.date.setText(StringUtil.isEmpty(question.getAuthor()) ? "" : StringUtil.formatRelativeTime(question.getAuthor()));
        // Always hidden in this list.
        holder.collectAction.setVisibility(View.GONE);
        if (this.showCounts) {
            // A null tag counts as zero comments.
            holder.commentCount.setText(question.getTag() == null ? "0" : question.getTag());
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.countIcon.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setVisibility(View.GONE);
            holder.countIcon.setVisibility(View.GONE);
        }

        // getName gives "null" when the user has no avatar.
        if ("null".equals(question.getName()) || question.getName().endsWith("portrait.gif")) {
            // Uses the bundled face without starting a network load.
            holder.userFace.setImageBitmap(this.defaultFace);
        } else {
            // Other names are appended to the avatar base path and loaded asynchronously, with
            // defaultFace passed as the placeholder.
            this.imageLoader.display("http://dev.appserver.example/pic/avatar/" + question.getName(), holder.userFace, this.defaultFace);
        }

        List images = question.getItems();
        // At most three thumbnails are shown, whatever the size of the image list.
        ImageView[] thumbs = { holder.image1, holder.image2, holder.image3 };
        for (int i = 0; i < thumbs.length; i++) {
            // With two image URLs, image1 and image2 load and show and image3 is hidden; with a
            // null list, all three are hidden.
            if (images != null && i < images.size()) {
                this.imageLoader.displayFromServer((String) images.get(i), thumbs[i], this.loadingImage);
                thumbs[i].setVisibility(View.VISIBLE);
            } else {
                thumbs[i].setVisibility(View.GONE);
            }
        }
        return view;
    }
}
