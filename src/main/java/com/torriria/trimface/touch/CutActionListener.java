/*
 * Reacts only to finished lassos (mode 3) from EditorView. It starts the shared scaleAnimation on
 * both choice layouts.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * After a finished lasso, the cut hint gives way to the inside and outside choices, pulsing until
 * one is picked.
 */
class CutActionListener implements EditorView.ActionListener {
	final Activity_Trim_Face activity;

	CutActionListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int mode) {
		// Other modes are ignored, so erase or restore strokes leave the cut hint as it is.
		if (mode == 3) {
			activity.cutLayout.setVisibility(View.GONE);
			activity.cutInsideLayout.startAnimation(activity.scaleAnimation);
			activity.cutOutsideLayout.startAnimation(activity.scaleAnimation);
		}
	}

}
