/*
 * Second posted step of startup: clicks background button 1, shows Activity_Trim_Face.savedBitmap
 * in eraseImage and attaches a ZoomTouchListener that targets the static mainImage.
 */
package com.torriria.trimface.touch;

class ClickBackgroundRunnable implements Runnable {
	final PostLayoutRunnable parentRunnable;

	ClickBackgroundRunnable(PostLayoutRunnable parentRunnable) {
		this.parentRunnable = parentRunnable;
	}

	@Override
	public void run() {
		this.parentRunnable.activity.backgroundButton1.performClick();
		this.parentRunnable.activity.eraseImage.setImageBitmap(Activity_Trim_Face.savedBitmap);
		this.parentRunnable.activity.eraseImage.setOnTouchListener(new ZoomTouchListener(Activity_Suit.mainImage).setOption(true).setFactor(0.1f));
	}

}
