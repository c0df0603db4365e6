/*
 * A pass-through screen that starts Activity_Suit and closes straight away.
 */
package com.spcm.women.fashion.suit.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torriria.trimface.touch.Activity_Suit;

/**
 * Reached from Trim Face's save with Activity_Trim_Face.savedBitmap set; hands on to the suit
 * screen, which reads that bitmap.
 */
public class Activity_Smoothness extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, Activity_Suit.class));
		// Finishing here means back from the suit screen skips over this one.
		finish();
	}
}
