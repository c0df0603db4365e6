/*
 * Cancels the dialog and nothing more. cancel also triggers any cancel listener set on that
 * dialog.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

/**
 * "No" on the back prompt during the tutorial: the screen stays.
 */
class NoDialogListener implements DialogInterface.OnClickListener {
	final Activity_Trim_Face activity;

	NoDialogListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
