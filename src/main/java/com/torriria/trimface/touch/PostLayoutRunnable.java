/*
 * Posted from onCreate through saveLayout; it queues ClickBackgroundRunnable on
 * smoothBitmapLayout, which puts off the first background selection once more.
 */
package com.torriria.trimface.touch;

class PostLayoutRunnable implements Runnable {
	final Activity_Suit activity;

	PostLayoutRunnable(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.smoothBitmapLayout.post(new ClickBackgroundRunnable(this));
	}

}
