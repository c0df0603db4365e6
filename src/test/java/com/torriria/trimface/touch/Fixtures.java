/*
 * Test helpers that build ARGB bitmaps with coloured rectangles, make multi-pointer MotionEvents
 * and feed them to views as strokes and pinches, and run Robolectric's main looper until a
 * condition holds. Pointer i always gets id i, so each finger keeps its index through a gesture,
 * which the pinch helper needs.
 */
package com.torriria.trimface.touch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Pictures, touches and waiting, shared by the tests.
 */
class Fixtures {

	/** A bitmap of the given size in one colour, with the given rectangles {l, t, r, b, colour}. */
	static Bitmap picture(int width, int height, int color, int[]... rects) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		for (int[] r : rects) {
			// Right and bottom are exclusive: {0, 0, 30, 80, c} fills columns 0 to 29 of rows 0 to
			// 79, and later rectangles paint over earlier ones.
			for (int x = r[0]; x < r[2]; x++) {
				for (int y = r[1]; y < r[3]; y++) {
					bitmap.setPixel(x, y, r[4]);
				}
			}
		}
		return bitmap;
	}

	static int alpha(Bitmap bitmap, int x, int y) {
		return Color.alpha(bitmap.getPixel(x, y));
	}

	/** A touch event with one pointer per (x, y) pair. */
	static MotionEvent event(int action, float... xy) {
		// An odd trailing coordinate is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are both 0, and meta state, buttons, device, edge flags, source
		// and flags are all 0.
		return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A finger going down on the first point, through the others, and up on the last. */
	static void stroke(View view, float... xy) {
		// With a single point, the finger goes down and up there with no move in between.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
		for (int i = 2; i < xy.length; i += 2) {
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
		}
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
	}

	/** Two fingers on a level line from x = 50, their spacing going from one value to the other. */
	static void pinch(View view, float from, float to) {
		// Puts pointer index 1 into the action, as Android does for the second finger's down and
		// up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second, 50, 50, 50 + from, 50));
		// One move takes the spacing straight from the start value to the end value; the first
		// finger stays at (50, 50).
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 50, 50 + to, 50));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second, 50, 50, 50 + to, 50));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 50));
	}

	/** Runs the main looper, with the clock going on, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds. Each one sleeps 10 ms of real time for other threads, then moves the
		// looper clock 100 ms ahead and runs the work due by then.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Checked once more so that a condition that became true in the last round still passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
