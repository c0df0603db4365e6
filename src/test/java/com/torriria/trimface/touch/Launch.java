/*
 * Drives the real launch path. The start screen asks for a picture, the test returns a file URI as
 * the result, and then it builds the screen that the start screen started next and draws its
 * window into a bitmap. The tutorial flag is kept in the MyPrefs shared preferences and is written
 * before the trim screen is built, so that screen reads the chosen value.
 */
package com.torriria.trimface.touch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.spcm.women.fashion.suit.photo.editor.Activity_Cut_Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, outside the normal test run:
 * mvn -q test -Dtest=Launch -Dimage=picture.jpg [-Dout=screen.png] [-Dtutorial=false]. The launcher's
 * picture request is answered with the image file as a gallery would, and the screen that opens is
 * written as a PNG. It opens on a first run (the tutorial) unless tutorial=false.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Activity start = Robolectric.setupActivity(Activity_Cut_Bitmap.class);
		if ("false".equals(System.getProperty("tutorial"))) {
			// commit rather than apply, so the value is stored before the next screen reads it.
			start.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("needForTut", false).commit();
		}
		Intent picked = new Intent().setData(Uri.fromFile(new File(System.getProperty("image"))));
		// getNextStartedActivity removes the picture request from the queue, so the next call sees
		// only what the result started.
		shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(),
				Activity.RESULT_OK, picked);
		Intent next = shadowOf(start).getNextStartedActivity();
		// The start screen's intent is passed on, with whatever it carries; setup takes the screen
		// through create, start and resume.
		Activity screen = Robolectric.buildActivity(Activity_Trim_Face.class, next).setup().get();
		// Idling runs the posted layout and work, so the decor view has a size before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// A relative name resolves against the working directory, and the absolute path is
		// printed.
		File out = new File(System.getProperty("out", "screen.png")).getAbsoluteFile();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Wrote " + out);
	}
}
