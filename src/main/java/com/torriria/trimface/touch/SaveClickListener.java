/*
 * Starts a new SaveImageTask for the activity on each click of the save icon.
 */
package com.torriria.trimface.touch;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final Activity_Suit activity;

	SaveClickListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SaveImageTask(activity).execute();
	}

}
