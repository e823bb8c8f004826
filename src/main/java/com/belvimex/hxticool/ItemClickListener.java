/*
 * Handles taps on question list rows, ignoring the header at position 0 and the load-more footer.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvimex.hxticool.model.Article;

//列表Item点击事件
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionDetail detail;

	ItemClickListener(QuestionDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		//点击头部或底部“加载更多”
		if (position == 0 || view == detail.listFooter) {
			return;
		}
		//点击列表数据
		Article article ;
		// A row that is itself a TextView carries the Article in its own tag; any other row must
		// contain the username TextView, whose tag holds the Article.
		if(view instanceof TextView){
			article = (Article) view.getTag();
		}else{
			 TextView content = (TextView) view.findViewById(R.id.question_listitem_username);				
			 article = (Article)content.getTag();
		}							
		if (article == null) return;
	}
}
