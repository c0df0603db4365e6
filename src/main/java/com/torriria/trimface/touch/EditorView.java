/*
 * A View sized to its bitmap that edits a mutable ARGB copy while the original is kept for
 * restore. onTouchEvent drives every edit. ACTION_DOWN pushes a snapshot onto the undo stack, and
 * moves either draw brush lines or extend the lasso. ACTION_UP ends the edit: it runs auto erase
 * or fills the lasso, then notifies the undo/redo and action listeners. The host must call
 * setImageBitmap and setTouchEnabled(true) before any edit can happen. It also supplies the zoom,
 * offset, radius and threshold.
 */
package com.torriria.trimface.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Shows a picture and edits a copy of it with the finger: erase (mode 1), auto erase (2), lasso cut
 * (3) and restore (4); zoom (0) edits nothing and 5 only shows the picture. The brush works offset
 * pixels above the finger. Each finished edit can be undone and redone.
 */
public class EditorView extends View {

	/**
	 * Told when an edit (stroke, tap or lasso) is finished, with the mode it was made in.
	 */
	interface ActionListener {
		void onAction(int mode);
	}

	/**
	 * original is never drawn into. image is the copy that every edit changes and that
	 * getFinalBitmap returns.
	 */
	private Bitmap original, image;
	private int mode, offset, radius, threshold;
	private float zoomScale = 1, x, y, lastX, lastY;
	/**
	 * down is true between ACTION_DOWN and ACTION_UP. It makes moves with no start get ignored,
	 * and it lets onDraw show the brush circle.
	 */
	private boolean touchEnabled, cutOutside, down;
	private Path lasso;
	/**
	 * Each entry is a whole-image copy taken before an edit. Any new touch-down empties redoSteps.
	 */
	private final ArrayList<Bitmap> undoSteps = new ArrayList<>(), redoSteps = new ArrayList<>();
	private UndoRedoListener undoRedoListener;
	private ActionListener actionListener;
	private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

	public EditorView(Context context) {
		super(context);
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(2);
		outline.setColor(Color.RED);
	}

	public void setImageBitmap(Bitmap bitmap) {
		original = bitmap;
		image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// A picture without transparency would draw erased pixels as opaque.
		image.setHasAlpha(true);
		requestLayout();
	}

	public Bitmap getFinalBitmap() {
		return image;
	}

	public void setMODE(int mode) {
		this.mode = mode;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/**
	 * The container's scale: the brush and the offset are divided by it, so they keep their size
	 * on screen when zoomed.
	 */
	public void setZoomScale(float zoomScale) {
		this.zoomScale = zoomScale;
	}

	public void setCutOutside(boolean cutOutside) {
		this.cutOutside = cutOutside;
	}

	public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
		this.undoRedoListener = undoRedoListener;
		notifyUndoRedo();
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (image == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Parent constraints are ignored: the view is always exactly one pixel per bitmap
			// pixel.
			setMeasuredDimension(image.getWidth(), image.getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image == null) {
			return;
		}
		canvas.drawBitmap(image, 0, 0, null);
		if (lasso != null) {
			canvas.drawPath(lasso, outline);
		}
		if (down) {
			// Dividing by zoomScale keeps the circle the brush's size on screen. For example,
			// radius 30 at zoom 2 draws 15 view pixels.
			canvas.drawCircle(x, y, radius / zoomScale, outline);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed, so touches in modes 0 and 5, or while
		// disabled, go back up the view tree.
		if (!touchEnabled || image == null || mode < 1 || mode > 4) {
			return false;
		}
		int action = event.getActionMasked();
		x = event.getX();
		// The working point sits offset/zoomScale above the finger: offset 150 at zoom 1.5 lifts
		// it 100 pixels, and a negative offset moves it below.
		y = event.getY() - offset / zoomScale;
		Canvas canvas = new Canvas(image);
		Paint brush = brush();
		if (action == MotionEvent.ACTION_DOWN) {
			// The snapshot comes before any change, so a single undo reverts the whole stroke, tap
			// or lasso.
			undoSteps.add(image.copy(Bitmap.Config.ARGB_8888, true));
			redoSteps.clear();
			down = true;
			if (mode == 3) {
				lasso = new Path();
				lasso.moveTo(x, y);
			} else if (mode != 2) {
				// A tap with no move still marks a dot. Auto erase (mode 2) instead waits for
				// release.
				canvas.drawPoint(x, y, brush);
			}
		} else if (down && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
			if (mode == 3) {
				lasso.lineTo(x, y);
			} else if (mode != 2) {
				canvas.drawLine(lastX, lastY, x, y, brush);
			}
			if (action == MotionEvent.ACTION_UP) {
				down = false;
				if (mode == 2) {
					// Auto erase seeds from the release point, not from where the touch began.
					autoErase((int) x, (int) y);
				} else if (mode == 3) {
					lasso.close();
					// INVERSE_WINDING fills everything outside the closed path, so the CLEAR brush
					// removes the outside instead of the inside.
					lasso.setFillType(cutOutside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
					canvas.drawPath(lasso, brush);
					lasso = null;
				}
				notifyUndoRedo();
				if (actionListener != null) {
					actionListener.onAction(mode);
				}
			}
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	/**
	 * Erase and lasso clear what they cover; restore paints the original picture back.
	 */
	private Paint brush() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Stroke width is the diameter in bitmap pixels. For example, radius 20 at zoom 2 gives
		// 20.
		paint.setStrokeWidth(2 * radius / zoomScale);
		paint.setStrokeCap(Paint.Cap.ROUND);
		if (mode == 4) {
			// The canvas and original are the same size, so each pixel maps onto itself. SRC then
			// overwrites instead of blending, which brings back full alpha.
			paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		} else {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		return paint;
	}

	/**
	 * Clears the area connected to (px, py) whose every channel lies within the threshold of that
	 * pixel's.
	 */
	private void autoErase(int px, int py) {
		int w = image.getWidth(), h = image.getHeight();
		if (px < 0 || py < 0 || px >= w || py >= h) {
			return;
		}
		int[] pixels = new int[w * h];
		image.getPixels(pixels, 0, w, 0, 0, w, h);
		int target = pixels[py * w + px];
		// A pixel is marked when it is queued, so no pixel is queued twice and the loop always
		// ends.
		boolean[] seen = new boolean[w * h];
		ArrayDeque<Integer> queue = new ArrayDeque<>();
		queue.add(py * w + px);
		seen[py * w + px] = true;
		while (!queue.isEmpty()) {
			int i = queue.poll();
			pixels[i] = Color.TRANSPARENT;
			// Left and right are blocked at row edges so the index can't wrap onto the next row.
			// Out-of-range up and down indices fail the bounds check below.
			int[] next = { i % w > 0 ? i - 1 : -1, i % w < w - 1 ? i + 1 : -1, i - w, i + w };
			for (int n : next) {
				// Neighbours are compared with the seed colour, not with the pixel they came from,
				// so the filled area can't drift.
				if (n >= 0 && n < pixels.length && !seen[n] && isNear(pixels[n], target)) {
					seen[n] = true;
					queue.add(n);
				}
			}
		}
		image.setPixels(pixels, 0, w, 0, 0, w, h);
	}

	private boolean isNear(int color, int target) {
		// Checks blue, green, red and then alpha, one byte each. With threshold 10, 0xFF8A8080
		// passes against 0xFF808080 (red differs by 10), but 0xFF8B8080 fails.
		for (int shift = 0; shift < 32; shift += 8) {
			if (Math.abs((color >>> shift & 0xFF) - (target >>> shift & 0xFF)) > threshold) {
				return false;
			}
		}
		return true;
	}

	void undo() {
		step(undoSteps, redoSteps);
	}

	void redo() {
		step(redoSteps, undoSteps);
	}

	private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
		if (!from.isEmpty()) {
			to.add(image);
			image = from.remove(from.size() - 1);
			notifyUndoRedo();
		}
	}

	private void notifyUndoRedo() {
		if (undoRedoListener != null) {
			// Reports whether each stack has entries, so the host can enable its undo and redo
			// buttons.
			undoRedoListener.onStateChanged(!undoSteps.isEmpty(), !redoSteps.isEmpty());
		}
	}
}
