/*
 * Called when a zoom gesture that moved or scaled the view ends, it acts only while the tutorial
 * flag is still set.
 */
package com.torriria.trimface.touch;

import android.view.View;

/**
 * A zoom at the tutorial's last step ends it: the tutorial is not shown again, and the editor is
 * built anew on the user's picture with every tool on.
 */
class ZoomTouchCallback {
	final Activity_Trim_Face activity;

	ZoomTouchCallback(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	void onGestureEnd() {
		// With default true, a missing key counts as a first run; once false is written, later
		// gestures do nothing here.
		if (activity.prefs.getBoolean("needForTut", true)) {
			activity.prefs.edit().putBoolean("needForTut", false).apply();
			activity.tutorial1Layout.setVisibility(View.GONE);
			activity.setupEditor();
		}
	}

}
