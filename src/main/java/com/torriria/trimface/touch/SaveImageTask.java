/*
 * Runs in three stages. onPreExecute captures saveLayout into the static sharedBitmap on the UI
 * thread, and doInBackground compresses it to a timestamped PNG. onPostExecute then dismisses the
 * progress dialog, records the path and shows the interstitial.
 */
package com.torriria.trimface.touch;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures saveLayout on the UI thread, writes it as a PNG in the app's pictures folder on a
 * worker thread, then tells the path and offers an interstitial.
 */
@SuppressWarnings("deprecation")
class SaveImageTask extends AsyncTask<Void, Void, String> {
	final Activity_Suit activity;

	SaveImageTask(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "Saving...", true);
		// Capturing before the worker starts keeps all view access on the UI thread.
		Activity_Suit.sharedBitmap = activity.captureLayout(activity.saveLayout);
	}

	@Override
	protected String doInBackground(Void... params) {
		File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"suit_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			Activity_Suit.sharedBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			// null tells onPostExecute that the save failed. It then shows the failure text and
			// leaves savedPath null.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String path) {
		activity.progressDialog.dismiss();
		Activity_Suit.savedPath = path;
		Toast.makeText(activity, path != null ? "Saved to " + path : "Could not save the picture",
				Toast.LENGTH_LONG).show();
		activity.showInterstitial();
	}

}
