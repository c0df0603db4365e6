/*
 * Does one undo step on the edit view, then asks for a redraw and closes the given progress dialog
 * once the step is done.
 */
package com.torriria.trimface.touch;

import android.app.ProgressDialog;

/**
 * Runs on its own thread: the step there, then a redraw and the dialog dismissed on the UI thread.
 */
class UndoTask implements Runnable {
	final Activity_Trim_Face activity;
	final ProgressDialog dialog;

	UndoTask(Activity_Trim_Face activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * run calls only this method, so a subclass can override it to do a different step.
	 */
	void step() {
		activity.editView.undo();
	}

	@Override
	public void run() {
		step();
		// invalidate and dismiss must run on the UI thread, so both are posted there after the
		// step.
		activity.runOnUiThread(() -> {
			activity.editView.invalidate();
			dialog.dismiss();
		});
	}

}
