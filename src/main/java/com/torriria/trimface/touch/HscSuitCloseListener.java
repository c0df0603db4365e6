/*
 * Hides suitBottomLayout, the counterpart of SuitImageClickListener. GONE also removes it from
 * layout.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Closes the suit panel.
 */
class HscSuitCloseListener implements View.OnClickListener {
	final Activity_Suit activity;

	HscSuitCloseListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.suitBottomLayout.setVisibility(View.GONE);
	}

}
