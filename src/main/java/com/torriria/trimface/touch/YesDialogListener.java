/*
 * Closes the trim screen when the dialog button it is attached to is pressed; the dialog and which
 * arguments are ignored.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

/**
 * "Yes" on the back prompt during the tutorial: leaves the screen.
 */
class YesDialogListener implements DialogInterface.OnClickListener {
	final Activity_Trim_Face activity;

	YesDialogListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
