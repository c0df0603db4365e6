/*
 * Hides smoothBottomLayout, undoing BackgroundsClickListener. GONE also removes it from layout.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Closes the backdrop panel.
 */
class HscCloseListener implements View.OnClickListener {
	final Activity_Suit activity;

	HscCloseListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.smoothBottomLayout.setVisibility(View.GONE);
	}

}
