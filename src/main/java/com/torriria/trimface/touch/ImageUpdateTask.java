/*
 * A Runnable that applies a drawable and an enabled state to one ImageView in one step, ready to
 * post onto the UI thread.
 */
package com.torriria.trimface.touch;

import android.widget.ImageView;

class ImageUpdateTask implements Runnable {
	final Activity_Trim_Face activity;
	final ImageView view;
	final int drawable;
	final boolean enabled;

	ImageUpdateTask(Activity_Trim_Face activity, ImageView view, int drawable, boolean enabled) {
		this.activity = activity;
		this.view = view;
		this.drawable = drawable;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		view.setImageResource(drawable);
		view.setEnabled(enabled);
	}

}
