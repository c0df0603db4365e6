/*
 * Runs a full-screen editing screen where the user erases, auto-erases, cuts, restores or zooms a
 * bitmap held by two stacked EditorView instances, then passes the result to Activity_Smoothness.
 * onCreate inflates the layout, wires buttons and menu labels to this class's onClick, and posts a
 * runnable on the image container so it runs after layout; setupEditor sizes the image to that
 * container. setupEditor creates editView and a green-tinted previewView. Its source image is a
 * bundled help image while the stored tutorial flag is set, and Activity_Cut_Bitmap.resultBitmap
 * otherwise. The tutorial flag disables the main buttons, blocks hiding the bottom bar and changes
 * Back; choosing zoom clears it.
 */
package com.torriria.trimface.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.spcm.women.fashion.suit.photo.editor.Activity_Cut_Bitmap;
import com.spcm.women.fashion.suit.photo.editor.Activity_Smoothness;
import com.spcm.women.fashion.suit.photo.editor.AdsUtils;
import com.spcm.women.fashion.suit.photo.editor.R;

/**
 * Implements OnClickListener itself, so one switch on view id in onClick handles every button,
 * label and layout registered with setOnClickListener(this).
 */
public class Activity_Trim_Face extends Activity implements View.OnClickListener {

	private LinearLayout offsetPanel, thresholdPanel, cutPanel;
	private RelativeLayout bitmapContainer;
	private TextView tutorial2Text, headerText;
	private SeekBar eraseOffsetBar, thresholdBar, eraseRadiusBar,
			thresholdBar2, cutBar;
	LinearLayout autoEraseLayout;

	ImageButton undoButton, restoreButton, eraseButton, redoButton, autoButton,
			cutButton, zoomButton;
	private ImageButton downArrowButton;
	LinearLayout undoLayout;
	RelativeLayout cutLayout, bottomBgLayout, bottomLayout, cutOutsideLayout,
			cutInsideLayout, arrowUpLayout;
	private RelativeLayout eraseUpLayout, bottomArrowDownLayout;
	RelativeLayout colorEraseLayout, roundCutLayout, zoomEraseLayout,
			tutorial1Layout;
	LinearLayout cropTutorialLayout;

	private LinearLayout dummyLogoLayout;

	TextView eraseLabel, autoLabel, cutLabel, restoreLabel, zoomLabel,
			manualEraseLabel, autoEraseLabel, cutEraseLabel, restoreEraseLabel,
			zoomEraseLabel;

	/**
	 * Index-aligned with eraseMenuItems, mainMenuLabels and eraseMenuLabels: index i in all four
	 * arrays is the same tool, in the order erase, auto, cut, restore, zoom, which highlightMenu
	 * relies on when it styles them together.
	 */
	private View[] mainMenuItems = new View[5];
	private View[] eraseMenuItems = new View[5];
	private TextView[] mainMenuLabels = new TextView[5];
	private TextView[] eraseMenuLabels = new TextView[5];

	private ImageButton headerBackButton;

	/**
	 * Second editor layered under editView; it holds the green-tinted copy from createOverlay, and
	 * highlightMenu makes it visible only for the restore tool.
	 */
	private EditorView previewView;
	/**
	 * Static hand-off for the result: onClick stores editView.getFinalBitmap() here just before
	 * starting Activity_Smoothness, so the bitmap stays referenced after this activity finishes
	 * until it is overwritten.
	 */
	public static Bitmap savedBitmap = null;
	private ImageButton saveButton;

	SharedPreferences prefs;
	/**
	 * Read from the "needForTut" preference, which defaults to true when the key is absent.
	 * onClick sets it to false in memory when zoom is picked during the tutorial, and this class
	 * never writes it back.
	 */
	boolean needTutorial;

	private Animation upperViewsAnimation, arrowDownAnimation;
	Animation scaleAnimation;

	/**
	 * Main editing surface; it stays null until setupEditor runs, which is why onClick rejects
	 * most clicks before then.
	 */
	EditorView editView;

	LinearLayout bannerContainer;
	private com.facebook.ads.AdView bannerAd;

	@Override
	protected void onDestroy() {
		// The ad view exists only when AdsUtils allowed ads in onCreate, so the null check covers
		// the no-ads case.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Must run after setContentView, since each lookup searches the inflated layout; undo and redo
	 * start disabled here.
	 */
	private void initViews() {
		arrowUpLayout = (RelativeLayout) findViewById(R.id.relArraowUpErase);
		autoEraseLayout = (LinearLayout) findViewById(R.id.relEraseAuto);
		colorEraseLayout = (RelativeLayout) findViewById(R.id.relEraseColor);
		undoLayout = (LinearLayout) findViewById(R.id.relEraseUndo);
		roundCutLayout = (RelativeLayout) findViewById(R.id.relEraseRoundCut);
		zoomEraseLayout = (RelativeLayout) findViewById(R.id.relEraseZoom);
		tutorial1Layout = (RelativeLayout) findViewById(R.id.relativeTutorial1);
		cropTutorialLayout = (LinearLayout) findViewById(R.id.linEraseTutorialCropInOut);

		cutLayout = (RelativeLayout) findViewById(R.id.relCut);
		headerText = (TextView) findViewById(R.id.textviewSmoothHeaders);
		tutorial2Text = (TextView) findViewById(R.id.relativeTutorial2);
		bitmapContainer = (RelativeLayout) findViewById(R.id.relativeSmoothBitmap1);
		thresholdPanel = (LinearLayout) findViewById(R.id.linSeekThresold);
		offsetPanel = (LinearLayout) findViewById(R.id.linSeekBarOffset);
		cutPanel = (LinearLayout) findViewById(R.id.linCut);
		cutOutsideLayout = (RelativeLayout) findViewById(R.id.relCutOutSide);
		cutInsideLayout = (RelativeLayout) findViewById(R.id.relCutInside);
		undoButton = (ImageButton) findViewById(R.id.ibEraseUndo);
		redoButton = (ImageButton) findViewById(R.id.ibEraseRedo);
		downArrowButton = (ImageButton) findViewById(R.id.ibEraseDownArrow);
		bottomBgLayout = (RelativeLayout) findViewById(R.id.relEraseBottomBg);
		bottomLayout = (RelativeLayout) findViewById(R.id.relEraseBottom2);
		bottomArrowDownLayout = (RelativeLayout) findViewById(R.id.relEraseBottomArrowDown);
		eraseUpLayout = (RelativeLayout) findViewById(R.id.relEraseUp);
		autoButton = (ImageButton) findViewById(R.id.ibMainAuto);
		eraseButton = (ImageButton) findViewById(R.id.ibMainErase);
		restoreButton = (ImageButton) findViewById(R.id.ibMainRestore);
		cutButton = (ImageButton) findViewById(R.id.ibMainCut);
		zoomButton = (ImageButton) findViewById(R.id.ibMainZoom);

		headerBackButton = (ImageButton) findViewById(R.id.ibEraseHeader);
		saveButton = (ImageButton) findViewById(R.id.relativeSmoothSave);

		eraseUpLayout.setOnClickListener(this);
		downArrowButton.setOnClickListener(this);
		bottomArrowDownLayout.setOnClickListener(this);

		headerBackButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		saveButton.setOnClickListener(this);
		eraseButton.setOnClickListener(this);
		autoButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		cutOutsideLayout.setOnClickListener(this);
		cutInsideLayout.setOnClickListener(this);

		mainMenuItems[0] = findViewById(R.id.relMainErase);
		mainMenuItems[1] = findViewById(R.id.relMainAuto);
		mainMenuItems[2] = findViewById(R.id.relMainCut);
		mainMenuItems[3] = findViewById(R.id.relMainRestore);
		mainMenuItems[4] = findViewById(R.id.relMainZoom);

		eraseMenuItems[0] = findViewById(R.id.relEraseManual);
		eraseMenuItems[1] = findViewById(R.id.relEraseAuto2);
		eraseMenuItems[2] = findViewById(R.id.relEraseCut);
		eraseMenuItems[3] = findViewById(R.id.relEraseRestore);
		eraseMenuItems[4] = findViewById(R.id.relEraseZoom2);

		mainMenuLabels[0] = (TextView) findViewById(R.id.txtMainErase);
		mainMenuLabels[1] = (TextView) findViewById(R.id.txtMainAuto);
		mainMenuLabels[2] = (TextView) findViewById(R.id.txtMainCut);
		mainMenuLabels[3] = (TextView) findViewById(R.id.txtMainRestore);
		mainMenuLabels[4] = (TextView) findViewById(R.id.txtMainZoom);

		eraseMenuLabels[0] = (TextView) findViewById(R.id.txtEraseManual);
		eraseMenuLabels[1] = (TextView) findViewById(R.id.txtEraseAuto2);
		eraseMenuLabels[2] = (TextView) findViewById(R.id.txtEraseCut);
		eraseMenuLabels[3] = (TextView) findViewById(R.id.txtEraseRestore);
		eraseMenuLabels[4] = (TextView) findViewById(R.id.txtEraseZoom2);

		eraseOffsetBar = (SeekBar) findViewById(R.id.seekEraseOffset);
		thresholdBar = (SeekBar) findViewById(R.id.seekThresold);
		cutBar = (SeekBar) findViewById(R.id.seekCut);
		// One EraseSeekListener instance is shared by the offset, threshold and cut bars;
		// highlightMenu shows only one of their panels at a time.
		EraseSeekListener listener = new EraseSeekListener(this);
		eraseOffsetBar.setOnSeekBarChangeListener(listener);
		thresholdBar.setOnSeekBarChangeListener(listener);
		cutBar.setOnSeekBarChangeListener(listener);

		eraseRadiusBar = (SeekBar) findViewById(R.id.seekEraseRadius);
		eraseRadiusBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));

		thresholdBar2 = (SeekBar) findViewById(R.id.seekThresold2);
		thresholdBar2
				.setOnSeekBarChangeListener(new ThresholdSeekListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, because the platform rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_trim_face);

		bannerContainer = (LinearLayout) findViewById(R.id.linearBannerAds);
		if (AdsUtils.canShowAds(getApplicationContext())) {
			bannerAd = new com.facebook.ads.AdView(this,
					getString(R.string.FB_bannerads),
					com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			bannerContainer.addView(bannerAd);
			bannerAd.loadAd();
		} else {
			// Collapsing the container's height removes the banner strip from the layout when ads
			// are not shown.
			bannerContainer.getLayoutParams().height = 0;
		}

		upperViewsAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_upperviews);
		arrowDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_arrow_down);
		scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_scale_view);

		initViews();
		dummyLogoLayout = (LinearLayout) findViewById(R.id.linDummyLogo);

		eraseLabel = (TextView) findViewById(R.id.txtMainErase);
		autoLabel = (TextView) findViewById(R.id.txtMainAuto);

		cutLabel = (TextView) findViewById(R.id.txtMainCut);
		restoreLabel = (TextView) findViewById(R.id.txtMainRestore);
		zoomLabel = (TextView) findViewById(R.id.txtMainZoom);

		manualEraseLabel = (TextView) findViewById(R.id.txtEraseManual);
		manualEraseLabel.setOnClickListener(this);

		autoEraseLabel = (TextView) findViewById(R.id.txtEraseAuto2);
		autoEraseLabel.setOnClickListener(this);

		cutEraseLabel = (TextView) findViewById(R.id.txtEraseCut);
		cutEraseLabel.setOnClickListener(this);

		restoreEraseLabel = (TextView) findViewById(R.id.txtEraseRestore);
		restoreEraseLabel.setOnClickListener(this);

		zoomEraseLabel = (TextView) findViewById(R.id.txtEraseZoom2);
		zoomEraseLabel.setOnClickListener(this);

		// A missing "needForTut" key reads as true, so a fresh install starts in tutorial mode.
		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		needTutorial = prefs.getBoolean("needForTut", true);

		// Posted so it runs after the current UI pass, once bitmapContainer has been measured;
		// setupEditor fits the image to the container's width and height, which are zero before
		// layout.
		bitmapContainer.post(new LayoutReadyRunnable(this));

		// Tutorial start state: the tutorial bar and arrow replace the bottom bar, and every main
		// tool, the back header and save are disabled. setupEditor's non-tutorial branch reverses
		// each of these.
		if (needTutorial) {
			bottomBgLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			arrowUpLayout.setVisibility(View.VISIBLE);

			// disable all the button
			autoButton.setEnabled(false);
			eraseButton.setEnabled(false);
			restoreButton.setEnabled(false);
			cutButton.setEnabled(false);
			zoomButton.setEnabled(false);
			bottomBgLayout.setEnabled(false);
			headerBackButton.setEnabled(false);
			saveButton.setEnabled(false);

			headerText.setText(getResources().getString(
					R.string.string_file_50));
		}

	}

	/**
	 * Runs the tab selection on the UI thread.
	 */
	private void switchTab(int tab) {
		runOnUiThread(new TabSelectRunnable(this, tab));
	}

	/**
	 * Shows or hides the bottom tool bar with an animation, acting only when its visibility
	 * actually differs. Showing sets VISIBLE first so the enter animation can be seen. Hiding
	 * leaves visibility unchanged here and only starts the exit animation with
	 * HideBarAnimationListener. While needTutorial is true, hide requests are ignored.
	 */
	private void setBottomBarVisible(boolean visible) {
		if (visible) {
			if (bottomBgLayout.getVisibility() != View.VISIBLE) {
				bottomBgLayout.setVisibility(View.VISIBLE);
				bottomBgLayout.startAnimation(upperViewsAnimation);
				// The listener is attached in the same UI-thread call as startAnimation, before
				// the animation's first frame runs, so its callbacks are not missed. The shared
				// Animation object gets a fresh listener on each show.
				upperViewsAnimation
						.setAnimationListener(new ShowBarAnimationListener(
								this));
			}
		} else {
			if (!needTutorial)
				if (bottomBgLayout.getVisibility() == View.VISIBLE) {
					bottomBgLayout.startAnimation(arrowDownAnimation);
					arrowDownAnimation
							.setAnimationListener(new HideBarAnimationListener(
									this));
				}
		}
	}

	/**
	 * Builds both editors sized to bitmapContainer, so the container must already be laid out;
	 * before layout it would pass zero sizes to BitmapUtils.fitBitmap. It can run again because it
	 * clears the container and resets its scale before adding the new views.
	 */
	final void setupEditor() {
		editView = new EditorView(this);
		previewView = new EditorView(this);

		if (needTutorial) {
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_help_erase);
			Bitmap scaledBitmap = BitmapUtils.fitBitmap(thumb,
					bitmapContainer.getWidth(), bitmapContainer.getHeight());
			editView.setImageBitmap(scaledBitmap);

			Bitmap overlay = createOverlay(scaledBitmap);
			previewView.setImageBitmap(overlay);

			// Touch stays off in the tutorial until a tool is chosen in onClick; every tool except
			// zoom turns it back on.
			editView.setTouchEnabled(false);
			editView.setMODE(0);
			editView.invalidate();
		} else {
			bottomBgLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			arrowUpLayout.setVisibility(View.GONE);

			// enable all the button
			autoButton.setEnabled(true);
			eraseButton.setEnabled(true);
			restoreButton.setEnabled(true);
			cutButton.setEnabled(true);
			zoomButton.setEnabled(true);
			bottomBgLayout.setEnabled(true);
			headerBackButton.setEnabled(true);
			saveButton.setEnabled(true);

			Bitmap thumb = Activity_Cut_Bitmap.resultBitmap;

			// highlightMenu is called before the bitmap is set. That works because editView
			// already exists, and highlightMenu needs it for getOffset and setZoomScale.
			highlightMenu(R.id.relMainErase, true);

			// scaleToScreen gives a rough screen-sized bitmap, and fitBitmap then fits that
			// result inside the container.
			thumb = scaleToScreen(thumb);
			Bitmap scaledBitmap = BitmapUtils.fitBitmap(thumb,
					bitmapContainer.getWidth(), bitmapContainer.getHeight());

			editView.setImageBitmap(scaledBitmap);
			Bitmap overlay = createOverlay(scaledBitmap);

			previewView.setImageBitmap(overlay);

			editView.setTouchEnabled(true);
			editView.setMODE(1);
			editView.invalidate();
		}

		// reset
		eraseOffsetBar.setProgress(500);
		eraseRadiusBar.setProgress(18);
		thresholdBar2.setProgress(20);

		// modify layout
		RelativeLayout overlayLayout = (RelativeLayout) findViewById(R.id.relEraseTrans1);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayLayout
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Removing old children and restoring scale 1 lets setup repeat without stacking editors
		// or keeping a previous zoom.
		bitmapContainer.removeAllViews();
		bitmapContainer.setScaleX(1.0f);
		bitmapContainer.setScaleY(1.0f);

		// Order matters: children added later draw on top, so editView sits above the tinted
		// previewView and is offered touches first.
		bitmapContainer.addView(previewView);
		bitmapContainer.addView(editView);

		overlayLayout.setLayoutParams(layoutParams);

		previewView.setMODE(5);
		previewView.setTouchEnabled(false);

		editView.invalidate();

		// The preview starts hidden; highlightMenu shows it only for the restore tool.
		previewView.setVisibility(View.GONE);

		editView.setUndoRedoListener(new UndoRedoListener(this));

		// Tutorial sessions get EraseActionListener and normal sessions get CutActionListener. The
		// choice is fixed here and is not revisited when needTutorial later turns false.
		if (needTutorial)
			editView.setActionListener(new EraseActionListener(this));
		else
			editView.setActionListener(new CutActionListener(this));
	}

	/**
	 * Scales the bitmap to the screen's pixel size, keeping its aspect ratio, by the first
	 * matching rule: too wide fits width, too tall fits height, width/height above 0.75 fits
	 * width, height/width above 1.5 fits height, and anything else fits width. On a 1080 by 1920
	 * screen, 2000x1000 becomes 1080x540, 600x600 becomes 1080x1080, and 540x960 (height/width
	 * 1.78) becomes 1080x1920. Small images are enlarged, sizes are truncated to int, and the
	 * false flag skips bilinear filtering.
	 */
	public Bitmap scaleToScreen(Bitmap _bitmap) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float screenWidth = dm.widthPixels;
		float screenHeight = dm.heightPixels;
		float bitmapWidth = _bitmap.getWidth();
		float bitmapHeight = _bitmap.getHeight();

		float ratio = bitmapWidth / bitmapHeight;
		float invert_ratio = bitmapHeight / bitmapWidth;
		if (bitmapWidth > screenWidth) {
			bitmapWidth = screenWidth;
			bitmapHeight = bitmapWidth * invert_ratio;
		} else if (bitmapHeight > screenHeight) {
			bitmapHeight = screenHeight;
			bitmapWidth = screenHeight * ratio;
		} else if (ratio > 0.75f) {
			bitmapWidth = screenWidth;
			bitmapHeight = bitmapWidth * invert_ratio;
		} else if (invert_ratio > 1.5f) {
			bitmapHeight = screenHeight;
			bitmapWidth = screenHeight * ratio;
		} else {
			bitmapWidth = screenWidth;
			bitmapHeight = bitmapWidth * invert_ratio;
		}

		return Bitmap.createScaledBitmap(_bitmap,
				(int) bitmapWidth, (int) bitmapHeight, false);
	}

	/**
	 * Styles the five tool entries of both menus and configures the panels for one tool. mode must
	 * be a main-menu id, since only mainMenuItems ids are compared; state false clears every
	 * highlight, just as a non-matching id does. Slider progress is editView.getOffset() plus 300,
	 * so an offset of -100 shows as 200 and an offset of 0 as 300. Needs initViews and setupEditor
	 * to have run, since it dereferences the arrays and editView.
	 */
	public void highlightMenu(int mode, boolean state) {
		for (int i = 0; i < mainMenuItems.length; i++) {
			if (mainMenuItems[i].getId() != mode) {
				mainMenuItems[i].setBackgroundColor(Color.TRANSPARENT);
				eraseMenuItems[i].setBackgroundColor(Color.TRANSPARENT);
				mainMenuLabels[i].setTextColor(Color.BLACK);
				eraseMenuLabels[i].setTextColor(Color.BLACK);
			} else if (state) {
				mainMenuItems[i].setBackgroundColor(getResources().getColor(
						R.color.color_select));
				eraseMenuItems[i].setBackgroundColor(getResources().getColor(
						R.color.color_select));
				mainMenuLabels[i].setTextColor(Color.WHITE);
				eraseMenuLabels[i].setTextColor(Color.WHITE);
			} else {
				mainMenuItems[i].setBackgroundColor(Color.TRANSPARENT);
				eraseMenuItems[i].setBackgroundColor(Color.TRANSPARENT);
				mainMenuLabels[i].setTextColor(Color.BLACK);
				eraseMenuLabels[i].setTextColor(Color.BLACK);
			}
		}

		if (mode == R.id.relMainErase) {
			eraseOffsetBar.setProgress(editView.getOffset() + 300);
			offsetPanel.setVisibility(View.VISIBLE);
			thresholdPanel.setVisibility(View.GONE);
			cutPanel.setVisibility(View.GONE);

			headerText.setText(getResources().getString(
					R.string.string_file_15));
		}
		if (mode == R.id.relMainAuto) {
			thresholdBar.setProgress(editView.getOffset() + 300);
			offsetPanel.setVisibility(View.GONE);
			thresholdPanel.setVisibility(View.VISIBLE);
			cutPanel.setVisibility(View.GONE);

			headerText.setText(getResources()
					.getString(R.string.string_file_4));
		}
		if (mode == R.id.relMainCut) {
			cutBar.setProgress(editView.getOffset() + 300);
			offsetPanel.setVisibility(View.GONE);
			thresholdPanel.setVisibility(View.GONE);
			cutPanel.setVisibility(View.VISIBLE);

			headerText
					.setText(getResources().getString(R.string.string_file_25));
		}
		if (mode == R.id.relMainRestore) {
			eraseOffsetBar.setProgress(editView.getOffset() + 300);
			offsetPanel.setVisibility(View.VISIBLE);
			thresholdPanel.setVisibility(View.GONE);
			cutPanel.setVisibility(View.GONE);

			headerText.setText(getResources()
					.getString(R.string.string_file_43));
		}

		if (mode == R.id.relMainZoom) {
			offsetPanel.setVisibility(View.GONE);
			thresholdPanel.setVisibility(View.GONE);
			cutPanel.setVisibility(View.GONE);

			headerText
					.setText(getResources().getString(R.string.string_file_41));
		}

		if (mode == R.id.relMainRestore) {
			previewView.setVisibility(View.VISIBLE);
		} else {
			previewView.setVisibility(View.GONE);
		}

		// Outside zoom mode, the container's current x scale is passed to the editor, so it is
		// told the zoom level left by the zoom tool.
		if (mode != R.id.relMainZoom) {
			editView.setZoomScale(bitmapContainer.getScaleX());
		}
	}

	/**
	 * Posts the image change to the UI thread, so worker threads can call it.
	 */
	public void updateImage(final ImageView v, final int drawable,
			final boolean enabled) {
		this.runOnUiThread(new ImageUpdateTask(this, v, drawable, enabled));
	}

	/**
	 * Returns a new bitmap of the same size and config: the source is drawn at the origin, then
	 * drawPaint fills the whole canvas with green at alpha 80 of 255, tinting every pixel. The
	 * source bitmap is left untouched.
	 */
	public Bitmap createOverlay(Bitmap backgroundImage) {
		Bitmap image = Bitmap.createBitmap(backgroundImage.getWidth(),
				backgroundImage.getHeight(), backgroundImage.getConfig());
		Canvas canvas = new Canvas(image);
		Paint painter = new Paint();
		painter.setColor(Color.GREEN);
		painter.setAlpha(80);
		canvas.drawBitmap(backgroundImage, 0, 0, null);
		canvas.drawPaint(painter);
		return image;
	}

	@Override
	public void onBackPressed() {
		// During the tutorial, Back asks for confirmation, and YesDialogListener and
		// NoDialogListener handle the answer. Otherwise the default Back behavior finishes the
		// activity.
		if (needTutorial) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.string_file_49));
			builder.setCancelable(true);
			builder.setPositiveButton("Yes", new YesDialogListener(this));
			builder.setNegativeButton("No", new NoDialogListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Dispatches every registered click by view id. Each main-menu button and its bottom-bar label
	 * run the same steps: highlight the tool, set touch and mode on editView, attach or detach the
	 * zoom touch listener, request the bottom bar to hide, and during the tutorial swap the hint
	 * text and stop that button's animation.
	 */
	@Override
	public void onClick(View v) {
		// Guards clicks that arrive before setupEditor has built editView. Only the header back
		// button works then, since most other cases dereference editView.
		if (editView == null && v.getId() != R.id.ibEraseHeader) {
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.string_file_16),
					Toast.LENGTH_SHORT).show();
			return;
		}

		switch (v.getId()) {

		case R.id.relativeSmoothSave:
			// The result goes to the next screen through the static savedBitmap rather than the
			// Intent; request code 224 identifies this launch.
			savedBitmap = editView.getFinalBitmap();

			startActivityForResult(new Intent(this,
					Activity_Smoothness.class), 224);
			break;
		case R.id.ibEraseHeader:
			finish();
			break;
		// Inside and outside differ only in the flag passed to setCutOutside; both reveal the cut
		// layout and stop any animation on both choices.
		case R.id.relCutInside:
			cutLayout.setVisibility(View.VISIBLE);
			editView.setCutOutside(false);
			cutOutsideLayout.clearAnimation();
			cutInsideLayout.clearAnimation();
			break;
		case R.id.relCutOutSide:
			cutLayout.setVisibility(View.VISIBLE);
			editView.setCutOutside(true);
			cutOutsideLayout.clearAnimation();
			cutInsideLayout.clearAnimation();
			break;

		case R.id.ibEraseUndo:
			// Undo runs on a new worker thread behind a modal, non-cancelable progress dialog.
			// UndoTask receives the dialog, so closing it is left to that task.
			final ProgressDialog undoDialog = ProgressDialog.show(this, "",
					getString(R.string.string_file_46) + "...",
					true);
			undoDialog.setCancelable(false);
			new Thread(new UndoTask(this, undoDialog)).start();
			break;
		case R.id.ibEraseDownArrow:
			setBottomBarVisible(true);
			break;

		// Mirrors undo: RedoTask runs on its own thread and receives the non-cancelable dialog.
		case R.id.ibEraseRedo:
			final ProgressDialog redoDialog = ProgressDialog.show(this, "",
					getString(R.string.string_file_47) + "...",
					true);
			redoDialog.setCancelable(false);
			new Thread(new RedoTask(this, redoDialog)).start();
			break;

		// Same steps as ibMainErase: mode 1 with touch on, and any zoom touch listener removed
		// from the container.
		case R.id.txtEraseManual:
			highlightMenu(R.id.relMainErase, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);

			editView.setMODE(1);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				colorEraseLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_13));
				tutorial1Layout.setVisibility(View.VISIBLE);
				eraseButton.clearAnimation();
			}
			break;

		// Same steps as ibMainAuto: mode 2.
		case R.id.txtEraseAuto2:
			highlightMenu(R.id.relMainAuto, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);
			editView.setMODE(2);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				autoEraseLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_48));
				tutorial1Layout.setVisibility(View.VISIBLE);
				autoButton.clearAnimation();
			}
			break;
		// Same steps as ibMainCut: mode 3.
		case R.id.txtEraseCut:
			highlightMenu(R.id.relMainCut, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);
			editView.setMODE(3);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				roundCutLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_14));
				tutorial1Layout.setVisibility(View.VISIBLE);
				cutButton.clearAnimation();
			}
			break;
		// Same steps as ibMainRestore: mode 4.
		case R.id.txtEraseRestore:
			highlightMenu(R.id.relMainRestore, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);
			editView.setMODE(4);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				undoLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_12));
				tutorial1Layout.setVisibility(View.VISIBLE);
				restoreButton.clearAnimation();
			}
			break;

		// Zoom turns editView touch off and gives the container a fresh ZoomTouchListener, so
		// touches go to the container's listener rather than to the editor.
		case R.id.txtEraseZoom2:
			editView.setTouchEnabled(false);
			ZoomTouchListener listener = new ZoomTouchListener();
			bitmapContainer.setOnTouchListener(listener);
			highlightMenu(R.id.relMainZoom, true);
			editView.setMODE(0);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				zoomEraseLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_42));
				tutorial1Layout.setVisibility(View.VISIBLE);
				zoomButton.clearAnimation();

				// Zoom is the last tutorial step. The flag is cleared in memory only, so later
				// hide requests take effect, and only this tutorial path gives the listener a
				// ZoomTouchCallback.
				needTutorial = false;
				previewView.setMODE(5);
				listener.setCallback(new ZoomTouchCallback(this));
			}

			break;

		case R.id.relEraseBottomArrowDown:
			setBottomBarVisible(false);
			break;

		// The braces scope this case block; it performs the same steps as txtEraseAuto2, with mode
		// 2.
		case R.id.ibMainAuto: {
			highlightMenu(R.id.relMainAuto, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);
			editView.setMODE(2);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				autoEraseLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_48));
				tutorial1Layout.setVisibility(View.VISIBLE);
				autoButton.clearAnimation();
			}

			break;
		}
		case R.id.ibMainErase:
			highlightMenu(R.id.relMainErase, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);

			editView.setMODE(1);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				colorEraseLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_13));
				tutorial1Layout.setVisibility(View.VISIBLE);
				eraseButton.clearAnimation();
			}
			break;

		// Mode 4, and highlightMenu makes previewView visible for this tool only.
		case R.id.ibMainRestore:
			highlightMenu(R.id.relMainRestore, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);
			editView.setMODE(4);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				undoLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_12));
				tutorial1Layout.setVisibility(View.VISIBLE);
				restoreButton.clearAnimation();
			}
			break;

		// Same steps as txtEraseZoom2; the braces give listener2 its own scope.
		case R.id.ibMainZoom: {
			editView.setTouchEnabled(false);
			ZoomTouchListener listener2 = new ZoomTouchListener();
			bitmapContainer.setOnTouchListener(listener2);
			highlightMenu(R.id.relMainZoom, true);
			editView.setMODE(0);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				zoomEraseLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_42));
				tutorial1Layout.setVisibility(View.VISIBLE);
				zoomButton.clearAnimation();

				// Same tutorial exit as the zoom label: the flag is cleared in memory and only
				// this path installs ZoomTouchCallback.
				needTutorial = false;
				previewView.setMODE(5);
				listener2.setCallback(new ZoomTouchCallback(this));
			}

			break;
		}

		// Mode 3, and highlightMenu shows the cut panel with its slider set from the editor offset
		// plus 300.
		case R.id.ibMainCut:
			highlightMenu(R.id.relMainCut, true);
			editView.setTouchEnabled(true);
			bitmapContainer.setOnTouchListener(null);
			editView.setMODE(3);
			editView.invalidate();
			setBottomBarVisible(false);

			// tutorial
			if (needTutorial) {
				roundCutLayout.setVisibility(View.GONE);
				tutorial2Text.setText(getResources().getString(
						R.string.string_file_14));
				tutorial1Layout.setVisibility(View.VISIBLE);
				cutButton.clearAnimation();
			}
			break;
		}

	}

}
