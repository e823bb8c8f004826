/*
 * ListView with a hidden header row that a downward drag from the top of the list pulls into view.
 * onScroll records the first visible position. onTouchEvent turns half the finger travel into
 * header padding and moves between states, and setState keeps the label, spinner and padding in
 * step with the state. A release in RELEASE_TO_REFRESH calls the listener's onRefresh if one is
 * set, and the header stays open until onRefreshComplete.
 */
package com.belvimex.hxticool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.R;

/**
 * ListView whose first row is a pull header: pulled down past its height and released, it calls
 * the refresh listener and stays open until onRefreshComplete.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Header states: DONE is hidden, PULL_TO_REFRESH partly shown, RELEASE_TO_REFRESH pulled far
	 * enough, and REFRESHING held open while the listener works.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private LinearLayout headerView;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private ProgressBar progressBar;
	private int headerHeight;
	private int state = DONE;
	/**
	 * Y of the touch where the pull started, or -1 when no pull is being tracked.
	 */
	private int startY = -1;
	/**
	 * Set by onScroll; 0 means the header row is the first visible row, which is the only case in
	 * which a pull can start.
	 */
	private int firstVisibleItem;
	private OnLoadMoreListener refreshListener;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		tipsText = new TextView(context);
		tipsText.setText(R.string.pull_to_refresh_pull_label);
		lastUpdatedText = new TextView(context);
		lastUpdatedText.setVisibility(View.GONE);
		headerView.addView(progressBar);
		headerView.addView(tipsText);
		headerView.addView(lastUpdatedText);
		// Measured with no limits before layout so its natural height is known; a negative top
		// padding of that height then hides it fully.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		// Added as a header that cannot be selected, so adapter rows come after it.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnLoadMoreListener listener) {
		this.refreshListener = listener;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press only arms a pull when the list is already at the top.
			startY = firstVisibleItem == 0 ? (int) event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that began lower down and scrolls the list back to the top starts its pull
			// from the point where it reached the top.
			if (startY == -1 && firstVisibleItem == 0) {
				startY = (int) event.getY();
			}
			// No pull is tracked while refreshing, so the open header is not moved.
			if (startY != -1 && state != REFRESHING) {
				// Half the finger travel becomes the header offset, which gives resistance. With a
				// 120 px header, a 300 px drag gives 150, which is past 120, so the state becomes
				// RELEASE_TO_REFRESH with top padding 30. Upward travel changes nothing.
				int offset = ((int) event.getY() - startY) / 2;
				if (offset > 0) {
					setState(offset >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headerView.setPadding(0, offset - headerHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a release past the threshold refreshes; a shorter pull collapses the header.
			if (state == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (state == PULL_TO_REFRESH) {
				setState(DONE);
			}
			// Reset so that the next gesture has to arm a pull again.
			startY = -1;
			break;
		}
		// The list still receives every event, so it scrolls as normal along with the pull.
		return super.onTouchEvent(event);
	}

	private void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		switch (state) {
		case DONE:
			tipsText.setText(R.string.pull_to_refresh_pull_label);
			// DONE also restores the hiding padding, which is how both onRefreshComplete and a
			// short pull close the header.
			headerView.setPadding(0, -headerHeight, 0, 0);
			break;
		case PULL_TO_REFRESH:
			tipsText.setText(R.string.pull_to_refresh_pull_label);
			break;
		case RELEASE_TO_REFRESH:
			tipsText.setText(R.string.pull_to_refresh_release_label);
			break;
		case REFRESHING:
			tipsText.setText(R.string.pull_to_refresh_refreshing_label);
			// Zero padding holds the header at exactly its natural height while loading.
			headerView.setPadding(0, 0, 0, 0);
			break;
		}
	}

	public void onRefreshComplete(String lastUpdated) {
		// Once the first completion has set it, the last-updated text stays visible.
		lastUpdatedText.setText(lastUpdated);
		lastUpdatedText.setVisibility(View.VISIBLE);
		onRefreshComplete();
	}

	public void onRefreshComplete() {
		setState(DONE);
	}
}
