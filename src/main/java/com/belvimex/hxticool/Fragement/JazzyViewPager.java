/*
 * ViewPager that tilts or fades the two pages around the scroll. Adapters register each page's
 * object through setObjectForPosition. onPageScrolled looks up the views for position and position
 * + 1 with findViewFromObject, rotates them for the Tablet effect, fades them when fading is on,
 * and then lets ViewPager scroll as usual.
 */
package com.belvimex.hxticool.Fragement;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that animates page changes with a TransitionEffect and remembers the object of each
 * position, so adapters can find the page view to remove.
 */
public class JazzyViewPager extends ViewPager {
	private TransitionEffect effect = TransitionEffect.Standard;
	private boolean fadeEnabled = false;
	/**
	 * Maps each position to its page object; entries are added or replaced here but never removed.
	 */
	private HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public boolean getFadeEnabled() {
		return fadeEnabled;
	}

	public void setObjectForPosition(Object object, int position) {
		objects.put(position, object);
	}

	public View findViewFromObject(int position) {
		Object object = objects.get(position);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Uses the adapter's isViewFromObject, so an adapter must be set. Returns null when no
			// object is registered or no child matches.
			if (object != null && getAdapter().isViewFromObject(child, object)) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		View left = findViewFromObject(position);
		View right = findViewFromObject(position + 1);
		if (effect == TransitionEffect.Tablet) {
			if (left != null) {
				// Example: at offset 0.5 the left page turns 15 degrees and the right page -15,
				// and with fading on both alphas are 0.5.
				left.setRotationY(30f * offset);
			}
			if (right != null) {
				right.setRotationY(-30f * (1 - offset));
			}
		}
		if (fadeEnabled) {
			if (left != null) {
				left.setAlpha(1 - offset);
			}
			if (right != null) {
				right.setAlpha(offset);
			}
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}
}
