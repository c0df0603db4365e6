/*
 * Handles the No button of the back prompt by cancelling the dialog and leaving the activity open.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final Activity_Suit activity;

	CancelDialogListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
