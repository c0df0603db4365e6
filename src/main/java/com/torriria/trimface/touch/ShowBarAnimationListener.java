/*
 * Replaces only the parent's end step. The start and repeat callbacks stay empty.
 */
package com.torriria.trimface.touch;

import android.view.View;
import android.view.animation.Animation;

/**
 * After the tool bar slides in, the small tool row is gone. In the tutorial this opens its first
 * step: the erase hint, with the erase button unlocked and pulsing.
 */
class ShowBarAnimationListener extends HideBarAnimationListener {

	ShowBarAnimationListener(Activity_Trim_Face activity) {
		super(activity);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.bottomLayout.setVisibility(View.GONE);
		// A still-disabled eraseButton means the tutorial hasn't started. That way a later
		// slide-in doesn't restart it.
		if (activity.needTutorial && !activity.eraseButton.isEnabled()) {
			activity.arrowUpLayout.setVisibility(View.GONE);
			activity.colorEraseLayout.setVisibility(View.VISIBLE);
			activity.eraseButton.setEnabled(true);
			activity.eraseButton.startAnimation(activity.scaleAnimation);
		}
	}

}
