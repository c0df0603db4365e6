/*
 * Only makes smoothBottomLayout visible. HscCloseListener is the one that hides it again.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Opens the backdrop panel.
 */
class BackgroundsClickListener implements View.OnClickListener {
	final Activity_Suit activity;

	BackgroundsClickListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.smoothBottomLayout.setVisibility(View.VISIBLE);
	}

}
