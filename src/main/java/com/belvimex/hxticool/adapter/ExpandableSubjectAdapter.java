/*
 * Backs a two-level list in which each group is a list of Item rows. Each child row shows the
 * item's icon and name, plus a record from the subjects grid that gives the detail text and the
 * progress bar. Group titles come from a string array resource, and each group shows its child
 * count in brackets. setSubjects swaps in a new grid and redraws the list, while groups stays
 * fixed after construction.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Item;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.widget.MyProgress;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 树目录适配器
 * 
 */
public final class ExpandableSubjectAdapter extends BaseExpandableListAdapter {
    /**
     * 子项的做题数据
     */
    MediaDetails[][] subjects = (MediaDetails[][]) Array.newInstance(
            MediaDetails.class, new int[] { 5, 9 });
    /**
     * 填充器
     */
    private LayoutInflater inflater = null;
    /**
     * 分组名称
     */
    private String[] groupNames = null;
    /**
     * 数据列表
     */
    private List groups = null;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 构造器
     * 
     * @param localContext
     * @param localList
     * @param subjectDetail
     */
    public ExpandableSubjectAdapter(final Context localContext,
            final List localList, final MediaDetails[][] subjectDetail) {
        context = localContext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The string array must have at least as many entries as there are groups, since
        // getGroupView indexes it by group position.
        groupNames = context.getResources().getStringArray(R.array.tianlongbabu);
        groups = localList;
        // The given grid replaces the default 5 by 9 array, so its size rules apply from here on.
        this.subjects = subjectDetail;
    }

    /**
     * 根据参数得到一个子项
     * 
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private Item getChildItem(final int groupPosition, final int childPosition) {
        // Each element of groups must itself be a List of Item; both casts throw otherwise.
        return (Item) ((List) groups.get(groupPosition)).get(childPosition);
    }

    /**
     * 设置子项填充内容并刷新
     * 
     * @param subjectDetail
     */
    public void setSubjects(final MediaDetails[][] subjectDetail) {
        // No copy is made; later changes to the passed array show up on the next redraw.
        subjects = subjectDetail;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are child positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            final boolean isLastChild, final View convertView,
            final ViewGroup parent) {
        View convertView2 = null;
        if (convertView == null) {
            convertView2 = inflater.inflate(R.layout.child_item_layout,
                    null);
        } else {
            convertView2 = convertView;
        }
        // The holder is built anew and never stored in a tag, so every bind looks up all the views
        // again.
        ChildViewHolder2 localChildViewHolder=new ChildViewHolder2(this);
        localChildViewHolder.icon = ((ImageView) convertView2
                .findViewById(R.id.img));
        // The item's code is used as a drawable resource id for the icon background.
        localChildViewHolder.icon.setBackgroundResource(getChildItem(
                groupPosition, childPosition).getCode());
        localChildViewHolder.nameView = ((TextView) convertView2
                .findViewById(R.id.item_name));
        localChildViewHolder.nameView.setText(getChildItem(groupPosition,
                childPosition).getName());
        localChildViewHolder.detailView = ((TextView) convertView2
                .findViewById(R.id.item_detail));
        localChildViewHolder.progressBar = ((MyProgress) convertView2
                .findViewById(R.id.progressBar1));
        localChildViewHolder.percentView = ((TextView) convertView2
                .findViewById(R.id.kedu));
        localChildViewHolder.countView = ((TextView) convertView2
                .findViewById(R.id.count));
        localChildViewHolder.actionButton = ((Button) convertView2
                .findViewById(R.id.button1));
        localChildViewHolder.progressLayout = ((RelativeLayout) convertView2
                .findViewById(R.id.progress_relative_bg));
        // Records are shifted by one group: group 0 reads row 1 of subjects. With a 5 by 9 grid
        // this allows groups 0 to 3 and children 0 to 8. A missing record or a rank of 0 gives the
        // no-record text and zero progress.
        if ((this.subjects[(groupPosition + 1)][childPosition] == null)
                || (this.subjects[(groupPosition + 1)][childPosition]
                        .getRank() == 0)) {
            localChildViewHolder.detailView.setText("暂无做题记录");
            localChildViewHolder.progressBar.setProgress(0);
        } else {
            // The genre value becomes the detail text through String.valueOf.
            localChildViewHolder.detailView.setText(new StringBuilder(String.valueOf(this.subjects[(groupPosition + 1)][childPosition]
            .getGenre())).toString());
            // The maximum is set only for a positive rank; a negative rank leaves the bar's
            // previous maximum in place.
            if (this.subjects[(groupPosition + 1)][childPosition].getRank() > 0) {
                localChildViewHolder.progressBar.setMax(this.subjects[(groupPosition + 1)][childPosition]
                        .getRank());
            }
            // Progress is the record's size measured against the rank; size 3 with rank 10 fills
            // three tenths of the bar.
            localChildViewHolder.progressBar.setProgress(this.subjects[(groupPosition + 1)][childPosition]
                    .getSize());
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only this branch sets the progress layout's visibility; the no-record branch leaves
            // it as the inflated or reused view had it.
            localChildViewHolder.progressLayout.setVisibility(View.VISIBLE);
        }
        // The action button is hidden on every child row.
        localChildViewHolder.actionButton.setVisibility(View.GONE);
        return convertView2;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return ((List) groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return (List) groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
            final View convertView, final ViewGroup parent) {
        View convertView2 = null;
        if (convertView == null) {
            convertView2 = inflater.inflate(R.layout.group_item_layout,
                    null);
        } else {
            convertView2 = convertView;
        }
        GroupViewHolder2 localGroupViewHolder=new GroupViewHolder2(this);
        localGroupViewHolder.titleView = ((TextView) convertView2
                .findViewById(R.id.group_name));
        // The title is taken from the string array at the same index as the group.
        localGroupViewHolder.titleView.setText(this.groupNames[groupPosition]);
        localGroupViewHolder.countView = ((TextView) convertView2
                .findViewById(R.id.group_count));
        // A group with four children shows "[4]".
        localGroupViewHolder.countView.setText("["
                + ((List) this.groups.get(groupPosition)).size() + "]");
        return convertView2;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition,
            final int childPosition) {
        // Every child can be selected, so clicks on child rows are delivered.
        return true;
    }
}
