/*
 * Lets the user pick an image through the system chooser and decodes it into the static
 * resultBitmap, where Activity_Trim_Face can read it. The screen has no layout of its own, and it
 * finishes once the chooser returns, whatever the outcome.
 */
package com.spcm.women.fashion.suit.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.torriria.trimface.touch.Activity_Trim_Face;
import com.torriria.trimface.touch.BitmapUtils;

import java.io.IOException;

/**
 * The start: asks for a picture, keeps it in resultBitmap and opens the Trim Face screen. Without
 * a picture it closes; a picture that can't be read is reported.
 */
public class Activity_Cut_Bitmap extends Activity {
	/**
	 * Static so the next screen can read it. It is set only on a successful decode; otherwise it
	 * keeps whatever an earlier pick left.
	 */
	public static Bitmap resultBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, getString(R.string.string_file_55)), 9072);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 9072 matches this result to the request made in onCreate. A cancelled pick goes straight
		// to finish.
		if (requestCode == 9072 && resultCode == RESULT_OK) {
			try {
				resultBitmap = BitmapUtils.loadBitmap(data.getData(), this);
				startActivity(new Intent(this, Activity_Trim_Face.class));
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs on every path, so this screen is never left on the back stack.
		finish();
	}
}
