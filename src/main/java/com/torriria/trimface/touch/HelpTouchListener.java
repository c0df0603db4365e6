/*
 * Opens the help dialog on finger release. It consumes every touch, so the icon's own click
 * handling never runs.
 */
package com.torriria.trimface.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the help icon opens the help pages again.
 */
class HelpTouchListener implements View.OnTouchListener {
	final Activity_Suit activity;

	HelpTouchListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.showHelpDialog();
		}
		return true;
	}

}
