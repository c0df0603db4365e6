/*
 * Turns the undo and redo availability passed to onStateChanged into the icon and the enabled
 * state of two buttons.
 */
package com.torriria.trimface.touch;

import com.spcm.women.fashion.suit.photo.editor.R;

/**
 * Enables the undo and redo buttons only while there is a step to undo or redo. It may be told
 * from the undo thread, so the buttons are updated through updateImage.
 */
class UndoRedoListener {
	final Activity_Trim_Face activity;

	UndoRedoListener(Activity_Trim_Face activity) {
		this.activity = activity;
	}

	void onStateChanged(boolean canUndo, boolean canRedo) {
		// Each flag picks both the icon, normal or off, and whether the button takes taps, so the
		// two never disagree.
		activity.updateImage(activity.undoButton, canUndo ? R.drawable.ic_undo : R.drawable.ic_undo_off, canUndo);
		activity.updateImage(activity.redoButton, canRedo ? R.drawable.ic_redo : R.drawable.ic_redo_off, canRedo);
	}

}
