/*
 * List adapter that shows each StudyRecord of the user-detail dialog as its title plus a coloured
 * icon chosen from its correct count. Rows are inflated from userdetail_dialog_item once and
 * reused through a UserDetailViewHolder stored as the view's tag, so findViewById runs only for
 * new rows. Item ids are the row positions.
 */
package com.belvimex.hxticool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.model.StudyRecord;

import java.util.List;

public final class UserDetailAdapter extends BaseAdapter {

    Context context;
    List items;
    private LayoutInflater inflater;
    final ShowUserDetailActivity activity;
    private int	position	= 0;

    /**
     * The list reference is kept as given, so getCount and getView read it at call time.
     */
    public UserDetailAdapter(ShowUserDetailActivity user_detail_activity, Context context1, List list) {
        activity = user_detail_activity;
        context = context1;
        items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup1) {
        UserDetailViewHolder userdetailviewholder;
        // A recycled row already carries its holder in the tag; with a null parent, inflate does
        // not apply the layout root's parent parameters.
        if (view == null) {
            userdetailviewholder = new UserDetailViewHolder(this);
            view = inflater.inflate(R.layout.userdetail_dialog_item, null);
            userdetailviewholder.titleView = (TextView)view.findViewById(R.id.textView1);
            userdetailviewholder.scoreIcon = (ImageView)view.findViewById(R.id.image);
            view.setTag(userdetailviewholder);
        } else
            userdetailviewholder = (UserDetailViewHolder)view.getTag();
        userdetailviewholder.titleView.setText(((StudyRecord)items.get(i)).getTitle());
        // 85 or more gives color1, at least 70 gives color2, anything above 0 gives color3, and 0
        // or less gives color4; for example, 84 gets color2 and 1 gets color3.
        if (((StudyRecord)items.get(i)).getCorrectCount() >= 85)
            userdetailviewholder.scoreIcon.setBackgroundResource(R.drawable.userdeatil_dialog_color1);
        else if (((StudyRecord)items.get(i)).getCorrectCount() >= 70)
            userdetailviewholder.scoreIcon.setBackgroundResource(R.drawable.userdeatil_dialog_color2);
        else if (((StudyRecord)items.get(i)).getCorrectCount() > 0)
            userdetailviewholder.scoreIcon.setBackgroundResource(R.drawable.userdeatil_dialog_color3);
        else
            userdetailviewholder.scoreIcon.setBackgroundResource(R.drawable.userdeatil_dialog_color4);
        return view;
    }

}
