/*
 * Opens an AmbilWarnaDialog preset to the activity's selectedColor; the result comes back through
 * a ColorPickerListener that holds this opener.
 */
package com.torriria.trimface.touch;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener {
	final Activity_Suit activity;

	ColorPickerClickListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AmbilWarnaDialog(activity, activity.selectedColor, new ColorPickerListener(this)).show();
	}

}
