/*
 * When it runs, the screen's own onClick handler receives the button that matches the stored
 * index.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * Selects tool tab (erase, auto, cut, restore, zoom) as a tap on its button does.
 */
class TabSelectRunnable implements Runnable {
	final Activity_Trim_Face activity;
	final int tab;

	TabSelectRunnable(Activity_Trim_Face activity, int tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public void run() {
		// The tab value indexes this array, so 0 is erase and 4 is zoom; any value outside 0 to 4
		// throws ArrayIndexOutOfBoundsException.
		View[] buttons = { activity.eraseButton, activity.autoButton, activity.cutButton,
				activity.restoreButton, activity.zoomButton };
		activity.onClick(buttons[tab]);
	}

}
