/*
 * Applies the color confirmed in AmbilWarnaDialog: saveLayout gets it as a solid background and
 * stretches to MATCH_PARENT, shareImage loses its bitmap, and selectedColor keeps the color for
 * the next dialog. Cancelling changes nothing.
 */
package com.torriria.trimface.touch;

import android.widget.RelativeLayout;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ColorPickerClickListener opener;

	ColorPickerListener(ColorPickerClickListener opener) {
		this.opener = opener;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		opener.activity.saveLayout.setBackgroundColor(color);
		opener.activity.selectedColor = color;
		opener.activity.saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		opener.activity.shareImage.setImageBitmap(null);
	}

}
