/*
 * Wraps Activity_Trim_Face.setupEditor in a Runnable, so it runs whenever the posted work
 * executes.
 */
package com.torriria.trimface.touch;

/**
 * Builds the editor once the container is laid out and has its size.
 */
class LayoutReadyRunnable implements Runnable {
	final Activity_Trim_Face activity;

	LayoutReadyRunnable(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupEditor();
	}

}
