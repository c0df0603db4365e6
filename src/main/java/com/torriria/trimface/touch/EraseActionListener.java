/*
 * Maps each editor mode to the next tutorial step through two parallel arrays. Mode 1 unlocks
 * index 0 (auto), and mode 4 unlocks index 3 (zoom).
 */
package com.torriria.trimface.touch;

import android.view.View;
import android.widget.ImageButton;

/**
 * The tutorial: the first finished edit with a tool shows the next tool's hint and unlocks its
 * button, pulsing, in the order erase, auto, cut, restore, zoom.
 */
class EraseActionListener implements EditorView.ActionListener {
	final Activity_Trim_Face activity;

	EraseActionListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int mode) {
		View[] hints = { activity.autoEraseLayout, activity.roundCutLayout, activity.undoLayout,
				activity.zoomEraseLayout };
		ImageButton[] buttons = { activity.autoButton, activity.cutButton, activity.restoreButton,
				activity.zoomButton };
		// An enabled button means its step has already run, so each step fires once. The mode
		// range check keeps the index inside both arrays.
		if (mode < 1 || mode > 4 || buttons[mode - 1].isEnabled()) {
			return;
		}
		activity.tutorial1Layout.setVisibility(View.GONE);
		hints[mode - 1].setVisibility(View.VISIBLE);
		buttons[mode - 1].setEnabled(true);
		buttons[mode - 1].startAnimation(activity.scaleAnimation);
	}

}
