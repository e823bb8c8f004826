/*
 * When the splash animation ends, shows the progress bar and welcome text and sends message 0 to
 * mainHandler, which starts the version check; start and repeat need no action.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {
	final Mulimage activity;
	
	SplashAnimationListener(Mulimage activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// 动画结束后显示进度条
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.welcomeText.setVisibility(View.VISIBLE);
		// 动画结束执行版本检测
		activity.mainHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
