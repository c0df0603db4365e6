package com.torriria.trimface.touch;

import android.view.View;

class FlipVerticalListener implements View.OnClickListener {
	final Activity_Suit activity;

	FlipVerticalListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both lines flip the same unflipped bitmap, so the view and the stored bitmap stay in
		// step. A new zoom listener then replaces the old one.
		activity.eraseImage.setImageBitmap(Activity_Suit.flipVertical(Activity_Trim_Face.savedBitmap));
		Activity_Trim_Face.savedBitmap = Activity_Suit.flipVertical(Activity_Trim_Face.savedBitmap);
		activity.eraseImage.setOnTouchListener(new ZoomTouchListener(Activity_Suit.mainImage).setOption(true).setFactor(0.1f));
	}

}
