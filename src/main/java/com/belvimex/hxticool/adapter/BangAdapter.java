/*
 * Binds a list of Catalog entries to rows of the bangbang_listitem layout. getView inflates a row
 * only when there is nothing to recycle, caches its child views in a QuestionViewHolder stored as
 * the row's tag, and on each call fills the fields from the entry at that position. The static
 * selectedItems map is shared by every instance and decides which check boxes appear ticked while
 * checkMode is on. Avatars and up to three thumbnails are fetched through one AsyncImageLoader per
 * adapter, with a bundled drawable shown until each load completes.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.tools.AsyncImageLoader;
import com.belvimex.hxticool.tools.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BangAdapter extends BaseAdapter {
    /**
     * Keyed by Catalog entry; a row is ticked when containsKey finds its entry, and the values are
     * not read here. Being static, it is shared by all adapters and outlives any one of them.
     */
    public static Map selectedItems;
    /**
     * One listener instance is attached to every visible thumbnail; each thumbnail also carries
     * its entry's whole image list as its tag.
     */
    private View.OnClickListener imageClickListener;
    private Context context;
    /**
     * When true, getView hides the comment count and its icon on each row. The constructor sets it
     * true, and getView only ever hides these views.
     */
    boolean hideCounts;
    private boolean checkMode;
    boolean enabled;
    private LayoutInflater inflater;
    private List items;
    private int layoutId;
    private int selectedPosition;
    private AsyncImageLoader imageLoader;
    /**
     * Prefix passed to displayWithPrefix together with each thumbnail name from the entry's image
     * list.
     */
    String imageBaseUrl;

    static {
        selectedItems = new HashMap();
    }

    /**
     * The list is held by reference, not copied, so changes the caller makes to it show on the
     * next redraw. The default avatar bitmap is decoded once here for the loader, while getView
     * decodes fresh placeholder bitmaps on each call.
     */
    public BangAdapter(Context context, List items) {
        this.checkMode = false;
        this.imageClickListener = new BangItemClickListener(this);
        this.imageBaseUrl = "http://dev.appserver.example/pic/notes_pic/";
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.bangbang_listitem;
        this.items = items;
        this.hideCounts = true;
        this.enabled = true;
        this.selectedPosition = -1;
        this.imageLoader = new AsyncImageLoader(BitmapFactory
                .decodeResource(context.getResources(), R.drawable.man_icon));
    }

    @Override
    public final int getCount() {
        // The row count follows the caller's list directly.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        QuestionViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views. A recycled row reuses the
        // holder stored in its tag, so every field below must be set again for the new entry.
        if (convertView == null) {
            view = this.inflater.inflate(this.layoutId, null);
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

        Catalog question = (Catalog) this.items.get(position);
        // An entry whose getImage() is empty is shown under the 匿名 label; otherwise getImage()
        // itself is shown as the name.
        if (StringUtil.isEmpty(question.getImage())) {
            holder.username.setText("匿名");
        } else {
            holder.username.setText(question.getImage());
        }

        // The entry is set as the tag of the name, content and avatar views, so code that holds
        // only one of those views can find the entry it shows.
        holder.username.setTag(question);
        // Ticks are rebuilt from selectedItems on every bind, because a recycled row still shows
        // the tick of the row it last displayed.
        if (this.checkMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedItems.containsKey(question)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (question.getTitle() != "null") {
            holder.content.setText(question.getTitle());
            holder.content.setTag(question);
        }

        // An empty description hides the date. A non-empty one shows it and sets the text.
        if (StringUtil.isEmpty(question.getDescription())) {
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(StringUtil
                    .formatRelativeTime(question.getDescription()));
        }

        // The collect action is hidden on every row.
        holder.collectAction.setVisibility(View.GONE);
        if (this.hideCounts) {
            holder.commentCount.setVisibility(View.GONE);
            holder.countIcon.setVisibility(View.GONE);
        }

        // The avatar comes from the avatar base path plus getHost(). A value ending in
        // portrait.gif, or an empty value, falls back to the bundled man_icon without a network
        // load.
        String iconUrl = question.getHost();
        if (!iconUrl.endsWith("portrait.gif") && !StringUtil.isEmpty(iconUrl)) {
            imageLoader.display("http://dev.appserver.example/pic/avatar/" + iconUrl, holder.userFace,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.man_icon));
        } else {
            holder.userFace.setImageResource(R.drawable.man_icon);
        }

        holder.userFace.setTag(question);
        // A null image list hides all three thumbnails, the same way an empty list does.
        List images = question.getItems();
        if (images == null) {
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
        } else {
            // Up to three thumbnails, as in NoteAdapter. Larger sizes show the first three.
            switch (images.size()) {
                case 0:
                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.image3.setVisibility(View.GONE);
                    break;
                // Every visible thumbnail gets the entry's full image list as its tag, not a
                // single name. Slots beyond the count are hidden, so a recycled row drops the
                // images of its previous entry.
                case 1:
                    // Each load decodes a new image_loading placeholder from resources, and it is
                    // shown until the remote image arrives.
                    imageLoader.displayWithPrefix(imageBaseUrl,
                            (String) images.get(0), holder.image1, BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.drawable.image_loading));
                    holder.image1.setOnClickListener(this.imageClickListener);
                    holder.image1.setTag(images);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.GONE);
                    holder.image3.setVisibility(View.GONE);
                    break;
                // Example: with two images, image1 loads name 0 and image2 loads name 1, while
                // image3 is hidden.
                case 2:
                    imageLoader.displayWithPrefix(imageBaseUrl,
                            (String) images.get(0), holder.image1, BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.drawable.image_loading));
                    holder.image1.setOnClickListener(this.imageClickListener);
                    holder.image1.setTag(images);
                    holder.image1.setVisibility(View.VISIBLE);
                    imageLoader.displayWithPrefix(imageBaseUrl,
                            (String) images.get(1), holder.image2, BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.drawable.image_loading));
                    holder.image2.setOnClickListener(this.imageClickListener);
                    holder.image2.setTag(images);
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.GONE);
                    break;
                case 3:
                // case 3 and default share one body, so a list of 5 fills the slots with names 0,
                // 1 and 2.
                default:
                    imageLoader.displayWithPrefix(imageBaseUrl,
                            (String) images.get(0), holder.image1, BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.drawable.image_loading));
                    holder.image1.setOnClickListener(this.imageClickListener);
                    holder.image1.setTag(images);
                    holder.image1.setVisibility(View.VISIBLE);
                    imageLoader.displayWithPrefix(imageBaseUrl,
                            (String) images.get(1), holder.image2, BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.drawable.image_loading));
                    holder.image2.setOnClickListener(this.imageClickListener);
                    holder.image2.setTag(images);
                    holder.image2.setVisibility(View.VISIBLE);
                    imageLoader.displayWithPrefix(imageBaseUrl,
                            (String) images.get(2), holder.image3, BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.drawable.image_loading));
                    holder.image3.setOnClickListener(this.imageClickListener);
                    holder.image3.setTag(images);
                    holder.image3.setVisibility(View.VISIBLE);
                    break;
            }
        }

        return view;
    }
}
