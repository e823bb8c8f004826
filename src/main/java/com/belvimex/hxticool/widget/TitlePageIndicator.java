/*
 * Keeps a three-column title strip in step with a ViewPager. setViewPager must run first: it makes
 * this view the pager's page-change listener and copies the pager's current item. From then on,
 * each page selection updates currentPage, redraws the strip and is forwarded to the outside
 * listener. A tap on a side column does not change currentPage directly; it calls setCurrentItem
 * on the pager, and the change comes back through onPageSelected. onDraw reads titles from the
 * adapter on every draw, and currentPage survives state saves through SavedState.
 */
package com.belvimex.hxticool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pager's page titles, the current one in the middle and underlined, its neighbours at
 * the sides; tapping a side goes to that page. Page changes are passed on to the listener set with
 * setOnPageChangeListener.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
	/**
	 * Stays null until setViewPager runs; while it is null, onDraw draws nothing and onTouchEvent
	 * ignores taps.
	 */
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private OnIndicatorListener indicatorListener;
	/**
	 * Index of the page in the middle column; every title position and tap bound is measured from
	 * it.
	 */
	private int currentPage;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		// 18 density-independent pixels turned into real pixels, e.g. density 2 gives 36 px text.
		paint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// The pager keeps just one listener through this call, so outside code must register with
		// this view's setOnPageChangeListener to still get page events.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setOnIndicatorListener(OnIndicatorListener listener) {
		indicatorListener = listener;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is whatever the parent offers, in any spec mode; height is 2.5 times the text
		// size, e.g. 36 px text gives 90 px.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (paint.getTextSize() * 2.5f));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// Baseline sits a third of the text size below the vertical centre so the glyphs look
		// centred, e.g. height 90 and text 36 give y = 45 + 12 = 57.
		float y = getHeight() / 2f + paint.getTextSize() / 3;
		// At most three titles are drawn: previous, current and next. Indices outside the adapter
		// are skipped, so page 0 shows no left title.
		for (int i = currentPage - 1; i <= currentPage + 1; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			// Column centres at 1/6, 1/2 and 5/6 of the width; for width 300, page currentPage-1
			// gives 300*0.5/3 = 50, the current page 150 and the next 250.
			float x = getWidth() * (i - currentPage + 1.5f) / 3;
			paint.setColor(i == currentPage ? Color.BLACK : Color.GRAY);
			// String.valueOf turns a null title into the text "null" rather than failing.
			canvas.drawText(String.valueOf(viewPager.getAdapter().getPageTitle(i)), x, y, paint);
		}
		paint.setColor(Color.BLUE);
		// The 4 px underline spans the middle third and is drawn whenever an adapter is set, even
		// with zero pages.
		canvas.drawRect(getWidth() / 3f, getHeight() - 4, getWidth() * 2 / 3f, getHeight(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only on ACTION_UP. The left third goes back one page and the right third goes
		// forward one page, within bounds; the middle third does nothing.
		if (viewPager != null && event.getAction() == MotionEvent.ACTION_UP) {
			if (event.getX() < getWidth() / 3f && currentPage > 0) {
				viewPager.setCurrentItem(currentPage - 1);
			} else if (event.getX() > getWidth() * 2 / 3f && currentPage < viewPager.getAdapter().getCount() - 1) {
				viewPager.setCurrentItem(currentPage + 1);
			}
		}
		// Returning true for ACTION_DOWN as well is what makes the view receive the later
		// ACTION_UP of the same gesture.
		return true;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		// currentPage is set and a redraw is requested before the outside listener hears of the
		// change.
		currentPage = position;
		invalidate();
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPage = currentPage;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state is the SavedState built by onSaveInstanceState above.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.currentPage;
		requestLayout();
	}

	/**
	 * Carries currentPage through a Parcel. The constructor reads the superclass state first and
	 * then the int, the same order writeToParcel writes them.
	 */
	static class SavedState extends BaseSavedState {
		int currentPage;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}

		/**
		 * The framework looks up this static CREATOR field to rebuild the state from a parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
