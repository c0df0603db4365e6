/*
 * Bitmap helpers shared by both screens: loading from a content Uri, aspect-preserving fitting, dp
 * to pixel conversion and an immutable copy for saving.
 */
package com.torriria.trimface.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * Reads a picture through the content resolver; throws when it can't be opened or decoded.
	 */
	public static Bitmap loadBitmap(Uri uri, Context context) throws IOException {
		// try-with-resources closes the stream even when decoding throws. A null stream counts as
		// the same failure as an undecodable image.
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("Cannot read a picture from " + uri);
			}
			return bitmap;
		}
	}

	/**
	 * Scales the bitmap up or down to the largest size inside maxWidth×maxHeight that keeps its
	 * aspect ratio.
	 */
	public static Bitmap fitBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		// The smaller ratio wins. For example, 2000×1000 fitted into 1000×1000 gives min(0.5, 1.0)
		// = 0.5, which makes 1000×500.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	public static int dpToPx(Context context, int dp) {
		// density is pixels per dp, so 10 dp at density 2.75 rounds 27.5 to 28 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The capture is saved on another thread and kept in Activity_Suit.sharedBitmap: an immutable
	 * copy keeps both equal to what was drawn.
	 */
	static Bitmap prepareBitmap(Bitmap bitmap) {
		return bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}
}
