/*
 * Pages through three help screens held in the parallel IMAGES and TEXTS arrays. pos is a
 * one-element array, so the dialog's builder and this listener share one page count.
 */
package com.torriria.trimface.touch;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spcm.women.fashion.suit.photo.editor.R;

/**
 * Turns to the next help page, a picture with its text; after the last page the dialog closes.
 * pos holds the page shown, counted from 1.
 */
class HelpPageClickListener implements View.OnClickListener {
	static final int[] IMAGES = { R.drawable.img_help_b_1, R.drawable.img_help_b_2, R.drawable.img_help_b_3 };
	static final int[] TEXTS = { R.string.string_file_67, R.string.string_file_68, R.string.string_file_69 };

	final Activity_Suit activity;
	/**
	 * Changed in place. pos[0] is the page already shown, so the next page's index is pos[0]
	 * before the increment.
	 */
	final int[] pos;
	final ImageView image;
	final TextView text;
	final ImageView closeImage;
	final Dialog dialog;

	HelpPageClickListener(Activity_Suit activity, int[] pos, ImageView image, TextView text,
			ImageView closeImage, Dialog dialog) {
		this.activity = activity;
		this.pos = pos;
		this.image = image;
		this.text = text;
		this.closeImage = closeImage;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Once the third page is showing, the next click dismisses the dialog instead of
		// advancing.
		if (pos[0] >= IMAGES.length) {
			dialog.dismiss();
			return;
		}
		pos[0]++;
		image.setImageResource(IMAGES[pos[0] - 1]);
		text.setText(activity.getString(TEXTS[pos[0] - 1]));
		// On the last page the close icon becomes a done mark. For example, going from page 2 to 3
		// swaps it.
		if (pos[0] == IMAGES.length) {
			closeImage.setImageResource(R.drawable.ic_done);
		}
	}

}
