/*
 * Handles one touch stream at a time. Pointer-down stores the starting finger spacing and scale. A
 * move applies the spacing ratio, or the raw movement of the first finger. Up reports to the
 * callback if anything changed. lastX and lastY are updated after every event, so a drag measures
 * movement since the previous event.
 */
package com.torriria.trimface.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * A pinch scales the target, no smaller than the factor, and after setOption(true) a drag moves
 * it too. The target is the view given to the constructor, or else the touched view itself.
 */
public class ZoomTouchListener implements View.OnTouchListener {
	private final View target;
	private boolean drag;
	/**
	 * With the default minScale of 1, the target cannot shrink below its own size unless setFactor
	 * is called. startSpacing stays 0 until a second finger goes down, and that keeps the pinch
	 * branch off.
	 */
	private float minScale = 1, startSpacing, startScale, lastX, lastY;
	/**
	 * moved records that this gesture changed the target. rebase skips one drag step after a
	 * finger lifts, because lastX and lastY may come from the finger that is gone.
	 */
	private boolean moved, rebase;
	private ZoomTouchCallback callback;

	public ZoomTouchListener() {
		this(null);
	}

	public ZoomTouchListener(View target) {
		this.target = target;
	}

	public ZoomTouchListener setOption(boolean drag) {
		this.drag = drag;
		return this;
	}

	public ZoomTouchListener setFactor(float minScale) {
		this.minScale = minScale;
		return this;
	}

	void setCallback(ZoomTouchCallback callback) {
		this.callback = callback;
	}

	/**
	 * The distance between the first two fingers, in the touched view's parent's pixels.
	 */
	private static float spacing(View v, MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * v.getScaleX();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View view = target != null ? target : v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			rebase = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Spacing is measured on the touched view, but the scale that is read and later set
			// belongs to the target, which may be another view.
			startSpacing = spacing(v, event);
			startScale = view.getScaleX();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			rebase = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// The startSpacing check prevents a division by zero when two fingers start on the
			// same point.
			if (event.getPointerCount() > 1 && startSpacing > 0) {
				// Example: fingers 100 apart at scale 1 that move to 200 apart give 1 * 200 / 100
				// = 2. Any result below minScale is raised to it.
				float scale = Math.max(minScale, startScale * spacing(v, event) / startSpacing);
				view.setScaleX(scale);
				view.setScaleY(scale);
				moved = true;
			} else if (drag && !rebase) {
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
				moved = true;
			}
			// Cleared after one move, so only the first move after a lift is skipped.
			rebase = false;
			break;
		case MotionEvent.ACTION_UP:
			// A tap with no move or scale never reaches the callback.
			if (moved && callback != null) {
				callback.onGestureEnd();
			}
			break;
		}
		lastX = event.getRawX();
		lastY = event.getRawY();
		// Returning true for every event, including down, keeps the later moves and the up coming
		// to this listener.
		return true;
	}

}
