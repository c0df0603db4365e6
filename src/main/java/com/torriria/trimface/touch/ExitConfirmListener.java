/*
 * Dialog button handler that finishes Activity_Suit, whichever button index arrives in which.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

/**
 * "Yes" on the back prompt: leaves the suit screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final Activity_Suit activity;

	ExitConfirmListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
