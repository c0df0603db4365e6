/*
 * Tapping the sixth suit thumbnail shows the master_suit_6 drawable as the main image of the suit
 * screen.
 */
package com.torriria.trimface.touch;

import android.view.View;

import com.spcm.women.fashion.suit.photo.editor.R;

class SuitThumb6ClickListener implements View.OnClickListener {
	final Activity_Suit activity;

	SuitThumb6ClickListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setMainImage(R.drawable.master_suit_6);
	}

}
