/*
 * Works like UndoTask except for the step taken: it calls the editor's redo.
 */
package com.torriria.trimface.touch;

import android.app.ProgressDialog;

class RedoTask extends UndoTask {

	RedoTask(Activity_Trim_Face activity, ProgressDialog dialog) {
		super(activity, dialog);
	}

	@Override
	void step() {
		activity.editView.redo();
	}

}
