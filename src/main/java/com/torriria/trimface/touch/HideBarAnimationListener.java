/*
 * Animation callback for Activity_Trim_Face. ShowBarAnimationListener extends it and replaces only
 * the end step.
 */
package com.torriria.trimface.touch;

import android.view.View;
import android.view.animation.Animation;

/**
 * After the tool bar slides out, it is gone and the small tool row shows.
 */
class HideBarAnimationListener implements Animation.AnimationListener {
	final Activity_Trim_Face activity;

	HideBarAnimationListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The swap waits for the end of the animation, so the bar stays visible while it slides
		// out.
		activity.bottomBgLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
