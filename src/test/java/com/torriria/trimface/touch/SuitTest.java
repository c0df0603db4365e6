/*
 * Robolectric tests of the suit screen. Each test opens it on a small green face placed in
 * Activity_Trim_Face.savedBitmap. They cover choosing a suit or backdrop, a gallery backdrop,
 * dragging, pinching and flipping the face, the panels and help, saving, leaving, the ad banner
 * and the colour picker. Results are read from the static Activity_Suit.mainImage and savedPath,
 * and from the bitmaps the image views hold.
 */
package com.torriria.trimface.touch;

import static com.torriria.trimface.touch.Fixtures.pinch;
import static com.torriria.trimface.touch.Fixtures.picture;
import static com.torriria.trimface.touch.Fixtures.stroke;
import static com.torriria.trimface.touch.Fixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.spcm.women.fashion.suit.photo.editor.Activity_Cut_Bitmap;
import com.spcm.women.fashion.suit.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SuitTest {
	static final int FACE = Color.GREEN;
	Activity_Suit activity;

	Activity_Suit open() {
		// A face whose left half is yellow, to tell the flips apart.
		Activity_Trim_Face.savedBitmap = picture(60, 80, FACE, new int[] { 0, 0, 30, 80, Color.YELLOW });
		// The face has to be in the static before setupActivity, because the screen is built from
		// it; idling then runs the work the screen posted.
		activity = Robolectric.setupActivity(Activity_Suit.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	int id(String name) {
		// Looks ids up by name so numbered buttons can be reached in a loop; an unknown name gives
		// 0.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	Bitmap shown(int viewId) {
		// The cast fails unless the image view holds a BitmapDrawable.
		return ((BitmapDrawable) activity.<android.widget.ImageView>findViewById(viewId).getDrawable()).getBitmap();
	}

	@Test
	public void eachSuitAndBackdropShowsWhenTapped() {
		open();
		// Suits 1 to 15 and backdrops 1 to 10 are reached by numbered id names;
		// getCreatedFromResId tells which resource the main image was loaded from.
		for (int i = 1; i <= 15; i++) {
			activity.findViewById(id("btnSuit" + i)).performClick();
			assertEquals(activity.getResources().getIdentifier("master_suit_" + i, "drawable",
					activity.getPackageName()), shadowOf(Activity_Suit.mainImage.getDrawable()).getCreatedFromResId());
		}
		for (int i = 1; i <= 10; i++) {
			activity.findViewById(id("buttonSuitBackground" + i)).performClick();
			Bitmap drawable = BitmapFactory.decodeResource(activity.getResources(), activity.getResources()
					.getIdentifier("suit_rear_bg_" + i, "drawable", activity.getPackageName()));
			Bitmap backdrop = shown(R.id.shareBackground);
			// Every backdrop is expected at height 363, with the save layout 272 wide, whatever
			// the size of the drawable itself.
			assertEquals(drawable.getPixel(0, 0), backdrop.getPixel(0, 0));
			assertEquals(363, backdrop.getHeight());
			assertEquals(272, activity.saveLayout.getLayoutParams().width);
		}
	}

	@Test
	public void galleryPictureBecomesTheBackdropFittedToTheBounds() throws Exception {
		open();
		File file = File.createTempFile("backdrop", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture(636, 100, Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.findViewById(R.id.buttonSuitAlbum).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		// A 636 by 100 picture is expected at half size, 318 by 50, which keeps its ratio within
		// the bounds.
		assertEquals(318, shown(R.id.shareBackground).getWidth());
		assertEquals(50, activity.saveLayout.getLayoutParams().height);
		activity.findViewById(R.id.buttonSuitAlbum).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(File.createTempFile("not-a-picture", ".png"))));
		assertEquals("Could not open the picture", ShadowToast.getTextOfLatestToast());
		assertEquals(318, shown(R.id.shareBackground).getWidth());
	}

	@Test
	public void dragAndPinchOnTheFaceMoveTheSuitAndTheFaceFlips() {
		open();
		View face = activity.eraseImage;
		// A drag on the face from (10, 10) to (40, 30) is expected to move the suit by (30, 20).
		stroke(face, 10, 10, 40, 30);
		assertEquals(30, Activity_Suit.mainImage.getTranslationX(), 0.01);
		assertEquals(20, Activity_Suit.mainImage.getTranslationY(), 0.01);
		// Spacing that goes from 100 to 200 doubles the scale. The next pinch starts at 2, and 2 *
		// 1 / 100 = 0.02 is held at the floor of 0.1.
		pinch(face, 100, 200);
		assertEquals(2, Activity_Suit.mainImage.getScaleX(), 0.01);
		pinch(face, 100, 1);
		assertEquals(0.1f, Activity_Suit.mainImage.getScaleY(), 0.001);
		// The face keeps scale 1, because the listener scales only its target.
		assertEquals(1, face.getScaleX(), 0);

		// The face's left half is yellow, so after a horizontal flip the pixel at (0, 0) comes
		// from the green right half, both in savedBitmap and in the face shown.
		activity.findViewById(R.id.imgSuitFlipHorizontal).performClick();
		assertEquals(FACE, Activity_Trim_Face.savedBitmap.getPixel(0, 0));
		assertEquals(FACE, shown(R.id.imgEraseBitmap).getPixel(0, 0));
		// The blue dot at the bottom left can reach (0, 0) only through a vertical flip.
		Activity_Trim_Face.savedBitmap.setPixel(0, 79, Color.BLUE);
		activity.findViewById(R.id.imgSuitFlipVerticle).performClick();
		assertEquals(Color.BLUE, Activity_Trim_Face.savedBitmap.getPixel(0, 0));
	}

	@Test
	public void panelsAndHelpOpenAndClose() {
		open();
		// Each row holds the button that opens a panel, the button that closes it, and the panel.
		int[][] panels = { { R.id.imgSuit, R.id.btnHscSuitClose, R.id.relativeSuitBottom },
				{ R.id.imgSuitBackgrounds, R.id.buttonCloseHSC, R.id.relativeSmoothBottom1 } };
		for (int[] panel : panels) {
			activity.findViewById(panel[0]).performClick();
			assertEquals(View.VISIBLE, activity.findViewById(panel[2]).getVisibility());
			activity.findViewById(panel[1]).performClick();
			assertEquals(View.GONE, activity.findViewById(panel[2]).getVisibility());
		}

		for (int round = 0; round < 2; round++) {
			// The help dialog is the last one shown that holds the done button; other dialogs are
			// skipped.
			Dialog help = ShadowDialog.getShownDialogs().stream()
					.filter(d -> d.findViewById(R.id.imgHelpDone) != null).reduce((a, b) -> b).get();
			TextView text = help.findViewById(R.id.txtHelp1);
			assertEquals(activity.getString(R.string.string_file_67), text.getText().toString());
			// Two taps on done go from the first help text to the third; a third tap closes the
			// dialog.
			for (int page = 0; page < 2; page++) {
				help.findViewById(R.id.imgHelpDone).performClick();
			}
			assertEquals(activity.getString(R.string.string_file_69), text.getText().toString());
			help.findViewById(R.id.imgHelpDone).performClick();
			assertFalse(help.isShowing());
			// A touch up on the help button is expected to show the help again for the second
			// round.
			activity.findViewById(R.id.imgSuitHelp).dispatchTouchEvent(Fixtures.event(MotionEvent.ACTION_UP, 1, 1));
		}
	}

	@Test
	public void saveWritesBackdropFaceAndSuitAsAPng() throws Exception {
		open();
		activity.findViewById(R.id.imgSuitSave).performClick();
		// Cleared after the tap, so the save must set it after the click returns for the wait to
		// end.
		Activity_Suit.savedPath = null;
		waitFor(() -> Activity_Suit.savedPath != null);
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(Activity_Suit.savedPath));
		// The saved PNG is expected 272 wide, like the save layout, with the backdrop, the face at
		// (150, 181) and a #212121 pixel at (136, 350) all in it.
		assertEquals(272, saved.getWidth());
		assertEquals(shown(R.id.shareBackground).getPixel(5, 5), saved.getPixel(5, 5));
		assertEquals(FACE, saved.getPixel(150, 181));
		assertEquals(Color.parseColor("#212121"), saved.getPixel(136, 350));
	}

	@Test
	public void backAsksNoStaysYesLeaves() {
		open();
		// No first, which must leave the screen running, then Yes, which must finish it.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			activity.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}
	}

	@Test
	public void adStandInsAnswerAndTheBannerFollowsTheNetwork() {
		// The trim screen built below reads its picture from this static, so one must be set
		// first.
		Activity_Cut_Bitmap.resultBitmap = picture(10, 10, Color.RED);
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (boolean up : new boolean[] { true, false }) {
			if (!up) {
				// With no active network, the screens see no connection in the second round.
				shadowOf(network).setActiveNetworkInfo(null);
			}
			open();
			// The ad progress dialog must already be closed once the screen is up.
			assertFalse(activity.adProgressDialog.isShowing());
			Activity trim = Robolectric.setupActivity(Activity_Trim_Face.class);
			for (Activity screen : new Activity[] { activity, trim }) {
				ViewGroup banner = screen.findViewById(R.id.linearBannerAds);
				// With a network the banner is expected to hold one child and have a height;
				// without one, it is empty and has height 0.
				assertEquals(up ? 1 : 0, banner.getChildCount());
				assertEquals(up, banner.getLayoutParams().height > 0);
			}
		}
	}

	@Test
	public void colourPickerSetsTheBackdropColour() {
		open();
		activity.findViewById(R.id.buttonSuitBGColor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The bars are children 1 to 3 of the group inside the custom view, so child 0 is skipped.
		ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
		// Hue 120 with full saturation and value gives pure green, the same value as Color.GREEN.
		int[] hsv = { 120, 100, 100 };
		for (int i = 0; i < 3; i++) {
			((SeekBar) bars.getChildAt(i + 1)).setProgress(hsv[i]);
		}
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.GREEN, ((ColorDrawable) activity.saveLayout.getBackground()).getColor());
		assertEquals(Color.GREEN, activity.selectedColor);
		// A chosen colour clears the backdrop picture.
		assertNull(shown(R.id.shareBackground));
	}
}
