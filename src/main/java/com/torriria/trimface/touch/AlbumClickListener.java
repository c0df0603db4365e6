/*
 * Opens the image picker through the activity's pickImage when the album button is clicked.
 */
package com.torriria.trimface.touch;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	final Activity_Suit activity;

	AlbumClickListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickImage();
	}

}
