package com.belvimex.hxticool.Fragement;

/**
 * Page change animations of JazzyViewPager; menu titles name them.
 */
public enum TransitionEffect {
	/**
	 * Constants are ordinals in declaration order, so reordering them changes each one's ordinal.
	 */
	Standard, Tablet
}
