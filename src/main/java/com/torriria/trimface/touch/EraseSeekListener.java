/*
 * Writes the bar's progress less 300 into the editor's offset. Progress 450 gives 150; progress
 * 100 gives −200, which puts the point below the finger.
 */
package com.torriria.trimface.touch;

import android.widget.SeekBar;

/**
 * The offset bars of erase, auto and cut show the editor offset shifted by 300.
 */
class EraseSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Activity_Trim_Face activity;

	EraseSeekListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Also applies changes made in code, since fromUser is not checked.
		activity.editView.setOffset(progress - 300);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
