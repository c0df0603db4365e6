/*
 * Flips the cut-out stored in Activity_Trim_Face.savedBitmap and shows it in eraseImage. Because
 * the static field is overwritten, later reads of savedBitmap get the flipped picture.
 */
package com.torriria.trimface.touch;

import android.view.View;

class FlipVerticalListener implements View.OnClickListener {
	final Activity_Suit activity;

	FlipVerticalListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The stored bitmap is flipped once and shown. A new zoom listener then replaces the old one.
		Activity_Trim_Face.savedBitmap = Activity_Suit.flipVertical(Activity_Trim_Face.savedBitmap);
		activity.eraseImage.setImageBitmap(Activity_Trim_Face.savedBitmap);
		activity.eraseImage.setOnTouchListener(new ZoomTouchListener(Activity_Suit.mainImage).setOption(true).setFactor(0.1f));
	}

}
