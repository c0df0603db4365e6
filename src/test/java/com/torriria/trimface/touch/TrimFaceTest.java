/*
 * Robolectric tests of the trim screen and of the start screen that feeds it. They cover picking a
 * picture, the erase, auto, cut, restore and zoom tools, undo and redo, the tool bar, the
 * tutorial, back and save. Each test opens the screen on a 320 by 240 picture passed through
 * Activity_Cut_Bitmap.resultBitmap, after setting the tutorial flag in MyPrefs. Results are read
 * from the edit view's final bitmap by alpha or colour.
 */
package com.torriria.trimface.touch;

import static com.torriria.trimface.touch.Fixtures.alpha;
import static com.torriria.trimface.touch.Fixtures.pinch;
import static com.torriria.trimface.touch.Fixtures.picture;
import static com.torriria.trimface.touch.Fixtures.stroke;
import static com.torriria.trimface.touch.Fixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.spcm.women.fashion.suit.photo.editor.Activity_Cut_Bitmap;
import com.spcm.women.fashion.suit.photo.editor.Activity_Smoothness;
import com.spcm.women.fashion.suit.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrimFaceTest {
	static final int RED = Color.RED, BLUE = Color.BLUE;
	// Left half red, right half blue; near-red rows on top, dark red rows at the bottom, and a red
	// square inside the blue. Offset 200 and radius 18 are the editor's start values.
	final Bitmap picture = picture(320, 240, BLUE, new int[] { 0, 0, 160, 240, RED },
			new int[] { 0, 0, 160, 10, Color.rgb(240, 0, 0) }, new int[] { 0, 230, 160, 240, Color.rgb(150, 0, 0) },
			new int[] { 240, 100, 260, 120, RED });
	Activity_Trim_Face activity;

	Activity_Trim_Face open(Boolean tutorial) {
		// null leaves the stored flag as it is: with no flag stored it is a first run, and after
		// the tutorial it is the value the screen itself wrote.
		if (tutorial != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
					.putBoolean("needForTut", tutorial).commit();
		}
		picture.setHasAlpha(false); // as a photo has none
		Activity_Cut_Bitmap.resultBitmap = picture;
		activity = Robolectric.setupActivity(Activity_Trim_Face.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	Bitmap edited() {
		return activity.editView.getFinalBitmap();
	}

	void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void undoOrRedo(View button) throws InterruptedException {
		button.performClick();
		// Undo and redo run behind a progress dialog, so the wait lasts until the latest dialog is
		// closed.
		waitFor(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void startLoadsThePictureAndOpensTrimFace() throws Exception {
		File file = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Three rounds: a real picture, an empty file that cannot be decoded, and a cancelled pick
		// with no data.
		for (File picked : new File[] { file, File.createTempFile("not-a-picture", ".png"), null }) {
			Activity start = Robolectric.setupActivity(Activity_Cut_Bitmap.class);
			Intent request = shadowOf(start).getNextStartedActivity();
			assertEquals("image/*", ((Intent) request.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
			Activity_Cut_Bitmap.resultBitmap = null;
			shadowOf(start).receiveResult(request, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
					picked == null ? null : new Intent().setData(Uri.fromFile(picked)));
			Intent next = shadowOf(start).getNextStartedActivity();
			// The start screen finishes in every case, whether or not a picture was loaded.
			assertTrue(start.isFinishing());
			if (picked == file) {
				assertEquals(Activity_Trim_Face.class.getName(), next.getComponent().getClassName());
				// The pixel at (300, 5) is in the blue right half, which shows that the decoded
				// picture was stored.
				assertEquals(Color.BLUE, Activity_Cut_Bitmap.resultBitmap.getPixel(300, 5));
			} else {
				assertNull(next);
				assertNull(Activity_Cut_Bitmap.resultBitmap);
				// The count covers the whole test, so only the undecodable file is expected to
				// show a toast, not the cancel.
				assertEquals(1, ShadowToast.shownToastCount()); // for the file that is not a picture
			}
		}
	}

	@Test
	public void eraseClearsABrushAboveTheFingerAndUndoRedoStepThroughIt() throws Exception {
		open(false);
		// There is no step yet, so undo starts disabled.
		assertFalse(activity.undoButton.isEnabled());
		// With offset 200 and radius 18, a stroke along y 250 clears around y 50: y 50 becomes
		// transparent, and y 75, past 50 + 18, stays opaque.
		stroke(activity.editView, 200, 250, 300, 250);
		assertEquals(0, alpha(edited(), 250, 50));
		assertEquals(255, alpha(edited(), 250, 75));
		assertTrue(activity.undoButton.isEnabled());
		assertFalse(activity.redoButton.isEnabled());

		undoOrRedo(activity.undoButton);
		assertEquals(BLUE, edited().getPixel(250, 50));
		assertFalse(activity.undoButton.isEnabled());
		assertTrue(activity.redoButton.isEnabled());
		undoOrRedo(activity.redoButton);
		assertEquals(0, alpha(edited(), 250, 50));

		// A new stroke after an undo drops the redo step.
		undoOrRedo(activity.undoButton);
		stroke(activity.editView, 200, 300, 300, 300);
		assertFalse(activity.redoButton.isEnabled());
	}

	@Test
	public void autoErasesTheConnectedAreaWithinTheThreshold() {
		open(false);
		activity.autoButton.performClick();
		// A tap at (40, 240) acts at (40, 40), 200 pixels higher. The connected red is cleared
		// along with the near-red top rows, which are within the threshold. The dark red bottom
		// rows, the separate red square and the blue are kept.
		stroke(activity.editView, 40, 240);
		assertEquals(0, alpha(edited(), 40, 40));
		assertEquals(0, alpha(edited(), 40, 5));
		assertEquals(255, alpha(edited(), 40, 235));
		assertEquals(255, alpha(edited(), 250, 110));
		assertEquals(255, alpha(edited(), 200, 40));
	}

	@Test
	public void cutClearsInsideTheLassoThenOutsideOnceChosen() {
		open(false);
		activity.cutButton.performClick();
		// With the 200 offset, the lasso corners outline x 200 to 280, y 40 to 120, which lies in
		// the blue half.
		stroke(activity.editView, 200, 240, 280, 240, 280, 320, 200, 320);
		assertEquals(0, alpha(edited(), 240, 80));
		assertEquals(255, alpha(edited(), 180, 80));
		// After the first cut, the cut panel is hidden and the inside choice carries an animation.
		assertEquals(View.GONE, activity.cutLayout.getVisibility());
		assertNotNull(activity.cutInsideLayout.getAnimation());

		// Choosing outside clears the animation and shows the panel again. The next lasso, x 20 to
		// 100 and y 40 to 120, keeps its inside and clears everything else, including (180, 80),
		// which the first cut kept.
		activity.findViewById(R.id.relCutOutSide).performClick();
		assertEquals(View.VISIBLE, activity.cutLayout.getVisibility());
		assertNull(activity.cutInsideLayout.getAnimation());
		stroke(activity.editView, 20, 240, 100, 240, 100, 320, 20, 320);
		assertEquals(255, alpha(edited(), 60, 80));
		assertEquals(0, alpha(edited(), 10, 10));
		assertEquals(0, alpha(edited(), 180, 80));
	}

	@Test
	public void restoreBringsBackTheOriginal() {
		open(false);
		// Erase clears y 50 along x 200 to 260; the same stroke with restore is expected to bring
		// back the original blue at (230, 50).
		stroke(activity.editView, 200, 250, 260, 250);
		activity.restoreButton.performClick();
		stroke(activity.editView, 200, 250, 260, 250);
		assertEquals(BLUE, edited().getPixel(230, 50));
	}

	@Test
	public void zoomedStrokeKeepsItsSizeOnScreen() {
		open(false);
		View container = activity.findViewById(R.id.relativeSmoothBitmap1);
		activity.zoomButton.performClick();
		// The zoom tool scales the container that the pinch is sent to; spacing from 100 to 200
		// gives scale 2.
		pinch(container, 100, 200);
		assertEquals(2, container.getScaleX(), 0.01);
		activity.eraseButton.performClick();
		stroke(activity.editView, 200, 150, 300, 150);
		// At scale 2, the brush is expected to keep its size in screen pixels and so cover fewer
		// picture pixels: y 56 falls inside it and y 62 outside.
		assertEquals(0, alpha(edited(), 250, 56));
		assertEquals(255, alpha(edited(), 250, 62));
	}

	@Test
	public void toolBarSlidesOutAndIn() {
		open(false);
		activity.autoButton.performClick();
		// Idling for 500 ms lets the slide finish before the visibilities are checked.
		idle(500);
		assertEquals(View.GONE, activity.bottomBgLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
		activity.findViewById(R.id.ibEraseDownArrow).performClick();
		idle(500);
		assertEquals(View.VISIBLE, activity.bottomBgLayout.getVisibility());
		assertEquals(View.GONE, activity.bottomLayout.getVisibility());
	}

	@Test
	public void tutorialUnlocksEachToolAndEndsOnThePicture() {
		// null writes no flag, so with none stored this is a first run.
		open(null);
		assertEquals(View.VISIBLE, activity.arrowUpLayout.getVisibility());
		assertFalse(activity.eraseButton.isEnabled());
		activity.findViewById(R.id.ibEraseDownArrow).performClick();
		idle(500);
		assertEquals(View.VISIBLE, activity.colorEraseLayout.getVisibility());
		View[] buttons = { activity.eraseButton, activity.autoButton, activity.cutButton, activity.restoreButton,
				activity.zoomButton };
		// Each of the first four tools is the only one enabled in its turn, and a stroke with it
		// unlocks the next.
		for (int i = 0; i < 4; i++) {
			assertTrue(buttons[i].isEnabled());
			assertFalse(buttons[i + 1].isEnabled());
			buttons[i].performClick();
			assertEquals(View.VISIBLE, activity.tutorial1Layout.getVisibility());
			stroke(activity.editView, 100, 300, 160, 300, 160, 360);
		}
		assertEquals(View.VISIBLE, activity.zoomEraseLayout.getVisibility());
		// During the tutorial the editor holds a picture 243 wide, not the user's 320.
		assertEquals(243, edited().getWidth());
		activity.zoomButton.performClick();
		// A pinch at the last step ends the tutorial, so the width becomes 320, save is enabled
		// and the flag is stored as false.
		pinch(activity.findViewById(R.id.relativeSmoothBitmap1), 100, 150);
		assertEquals(picture.getWidth(), edited().getWidth());
		assertTrue(activity.findViewById(R.id.relativeSmoothSave).isEnabled());
		assertFalse(activity.prefs.getBoolean("needForTut", true));

		// Opening again after the flag is stored as false skips the tutorial.
		open(null);
		assertEquals(View.GONE, activity.arrowUpLayout.getVisibility());
		assertEquals(picture.getWidth(), edited().getWidth());
	}

	@Test
	public void backDuringTheTutorialAsks() {
		open(true);
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			activity.onBackPressed();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The message shows that this is the tutorial prompt and not some other dialog.
			assertEquals(activity.getString(R.string.string_file_49), shadowOf(dialog).getMessage().toString());
			dialog.getButton(button).performClick();
			// Idling with no time added runs the work the button posted.
			idle(0);
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}
	}

	@Test
	public void saveHandsTheTrimmedPictureOnToTheSuitScreen() {
		open(false);
		activity.findViewById(R.id.relativeSmoothSave).performClick();
		// The saved bitmap is expected to be the same object as the edit view's result, with an
		// alpha channel, even though the input picture had none.
		assertSame(edited(), Activity_Trim_Face.savedBitmap);
		assertTrue(edited().hasAlpha());
		// Save starts the next screen for a result; building Activity_Smoothness from that intent
		// shows it goes on to the suit screen.
		Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
		Activity smoothness = Robolectric.buildActivity(Activity_Smoothness.class, next).setup().get();
		assertEquals(Activity_Suit.class.getName(),
				shadowOf(smoothness).getNextStartedActivity().getComponent().getClassName());
	}
}
