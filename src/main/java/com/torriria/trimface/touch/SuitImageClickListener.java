/*
 * Shows suitBottomLayout on click. HscSuitCloseListener hides it again.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Opens the suit panel.
 */
class SuitImageClickListener implements View.OnClickListener {
	final Activity_Suit activity;

	SuitImageClickListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.suitBottomLayout.setVisibility(View.VISIBLE);
	}

}
