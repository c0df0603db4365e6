// Small replacement for the AmbilWarna colour picker library (not served here), written from this
// project's callers: a dialog with hue, saturation and value bars and a swatch, starting on the
// given colour; OK hands the colour set to onOk, Cancel calls onCancel.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final float[] hsv = new float[3];
	private final SeekBar[] bars = new SeekBar[3];
	private final View swatch;
	private final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(color);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT,
				Math.round(64 * context.getResources().getDisplayMetrics().density));
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(i == 0 ? 360 : 100);
			bars[i].setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		// Back or an outside touch closes this dialog without onCancel, unlike AmbilWarna, which
		// reports that as a cancel.
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, Color.HSVToColor(hsv)))
				.setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
				.create();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int i = seekBar == bars[0] ? 0 : seekBar == bars[1] ? 1 : 2;
		hsv[i] = i == 0 ? progress : progress / 100f;
		swatch.setBackgroundColor(Color.HSVToColor(hsv));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
