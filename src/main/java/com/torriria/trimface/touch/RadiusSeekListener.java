/*
 * Keeps EraseSeekListener's empty tracking callbacks but sends progress, unshifted, to the brush
 * radius.
 */
package com.torriria.trimface.touch;

import android.widget.SeekBar;

class RadiusSeekListener extends EraseSeekListener {

	RadiusSeekListener(Activity_Trim_Face activity) {
		super(activity);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.editView.setRadius(progress);
	}

}
