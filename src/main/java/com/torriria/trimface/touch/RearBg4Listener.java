/*
 * Replaces the suit backdrop with suit_rear_bg_4. The decoded bitmap goes into currentBitmap,
 * which is fitted, shown in shareImage and then sets saveLayout's size.
 */
package com.torriria.trimface.touch;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.spcm.women.fashion.suit.photo.editor.R;

/**
 * Backdrop button 4. It decodes the drawable, fits it within maxWidth×maxHeight, and sizes
 * saveLayout to the result.
 */
class RearBg4Listener implements View.OnClickListener {
	final Activity_Suit activity;

	RearBg4Listener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.suit_rear_bg_4);
		// Fitting can enlarge as well as shrink. For example, 500×1000 inside 1000×1000 scales by
		// min(2, 1) = 1 and stays 500×1000.
		activity.currentBitmap = BitmapUtils.fitBitmap(activity.currentBitmap, activity.maxWidth, activity.maxHeight);
		activity.shareImage.setImageBitmap(activity.currentBitmap);
		// saveLayout takes the exact fitted size, so a later capture of it comes out at the
		// backdrop's dimensions.
		activity.saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(activity.currentBitmap.getWidth(), activity.currentBitmap.getHeight()));
		// Transparent clears any picker color, which had also stretched saveLayout to
		// MATCH_PARENT.
		activity.saveLayout.setBackgroundColor(Color.TRANSPARENT);
	}

}
