/*
 * Runs the suit photo editor screen. It sets up the layout, starts Facebook and AdMob ads, gives
 * each control its own listener object, and handles pictures the user picks. The listener and
 * runnable classes in this package receive this activity and read or change its package-private
 * fields, so currentBitmap, saveLayout, shareImage, maxWidth and maxHeight are the state they
 * share. A chosen backdrop, whether a drawable or a loaded picture, is fitted within maxWidth by
 * maxHeight and shown in shareImage, and saveLayout is resized to match it.
 */
package com.torriria.trimface.touch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.spcm.women.fashion.suit.photo.editor.AdsUtils;
import com.spcm.women.fashion.suit.photo.editor.R;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class Activity_Suit extends Activity {
	private ImageView backgroundsImage;
	private ImageView suitImage;
	private Button hscCloseButton,hscSuitCloseButton;
	private ImageView helpImage;
	
	/**
	 * Fifteen suit thumbnails; in onCreate thumbnail N gets SuitThumbNClickListener.
	 */
	private ImageView suitThumb1,suitThumb2,suitThumb3,suitThumb4,suitThumb5;
	private ImageView suitThumb6,suitThumb7,suitThumb8,suitThumb9,suitThumb10;
	private ImageView suitThumb11,suitThumb12,suitThumb13,suitThumb14,suitThumb15;
	
	/**
	 * Package-private, unlike the other background buttons, because ClickBackgroundRunnable calls
	 * performClick on it to select the first backdrop.
	 */
	Button backgroundButton1;
	private Button backgroundButton2,backgroundButton3,backgroundButton4,backgroundButton5;
	private Button backgroundButton6,backgroundButton7,backgroundButton8,backgroundButton9,backgroundButton10;
		
	private Button bgColorButton, albumButton;
	/**
	 * File that the 9062 branch of onActivityResult loads through a file Uri.
	 */
	private File tempFile = null;

	public static Bitmap sharedBitmap;
	public static String savedPath;
	/**
	 * saveLayout holds the composed picture. Backdrop listeners size it to the fitted bitmap,
	 * while ColorPickerListener stretches it to MATCH_PARENT with a solid color.
	 */
	RelativeLayout suitBottomLayout, smoothBottomLayout, saveLayout;
	LinearLayout mainBitmapLayout;
	/**
	 * shareImage shows the backdrop bitmap; eraseImage shows Activity_Trim_Face.savedBitmap, which
	 * FlipHorizontalListener replaces.
	 */
	ImageView shareImage, eraseImage;
	/**
	 * Static so that setMainImage and the ZoomTouchListener setups can reach it through the class;
	 * each onCreate overwrites it with the newest activity's view.
	 */
	static ImageView mainImage;
	Bitmap currentBitmap;
	
	private com.facebook.ads.AdView bannerAd;
	private InterstitialAd interstitialAd;
	com.facebook.ads.InterstitialAd interstitialFbAd;
	LinearLayout bannerContainer;
	ProgressDialog adProgressDialog,progressDialog;
	SharedPreferences prefs;

	RelativeLayout smoothBitmapLayout;
	
	/**
	 * Pixel limits passed to fitBitmap, computed in onCreate from the display size.
	 */
	int maxWidth, maxHeight;
	/**
	 * Starting color for the color picker; ColorPickerListener stores each confirmed color here.
	 */
	int selectedColor = Color.WHITE;

	/**
	 * preScale(-1, 1) negates x, mirroring left to right. createBitmap over the full source
	 * rectangle with this matrix returns a new filtered bitmap with the same width and height.
	 */
	public static Bitmap flipHorizontal(Bitmap bitmapMain) {
		Matrix matrix = new Matrix();
		matrix.preScale(-1, 1);
		return Bitmap.createBitmap(bitmapMain, 0, 0, bitmapMain.getWidth(), bitmapMain.getHeight(), matrix, true);
	}

	/**
	 * Same as flipHorizontal, but preScale(1, -1) negates y, so the image turns upside down.
	 */
	public static Bitmap flipVertical(Bitmap bitmapMain) {
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		return Bitmap.createBitmap(bitmapMain, 0, 0, bitmapMain.getWidth(), bitmapMain.getHeight(), matrix, true);
	}

	/**
	 * Draws the layout's current view tree onto an ARGB_8888 bitmap of its present size and passes
	 * that bitmap to BitmapUtils.prepareBitmap. The layout must already be laid out, because a
	 * width or height of 0 makes createBitmap throw. The finally block runs destroyDrawingCache
	 * whether drawing succeeds or fails.
	 */
	Bitmap captureLayout(RelativeLayout viewLayout) {
		try {
			Bitmap b = Bitmap.createBitmap(viewLayout.getWidth(), viewLayout.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			viewLayout.draw(c);
			return BitmapUtils.prepareBitmap(b);
		} finally {
			viewLayout.destroyDrawingCache();
		}
	}

	/**
	 * Shows the AdMob interstitial only when it exists and is loaded; otherwise it starts a load
	 * so a later call can show it.
	 */
	final void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Requests an ad only when none is loaded, so calls made while an ad is ready do nothing; the
	 * request is tagged for child-directed treatment.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}
	

	// show help dialog
	void showHelpDialog() {
		// The dialog cannot be cancelled. requestFeature has to run before setContentView, so the
		// title is removed first.
		final Dialog dialog = new Dialog(Activity_Suit.this);
		dialog.setCancelable(false);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.small_act_help);
		final ImageView image = (ImageView) dialog.findViewById(R.id.imgHelp1);
		final TextView text = (TextView) dialog.findViewById(R.id.txtHelp1);
		
		final ImageView closeImage = (ImageView) dialog.findViewById(R.id.imgHelpDone);
		
		// A one-element array lets HelpPageClickListener change the page counter it receives; the
		// dialog starts on page 1 with the first help image and text.
		final int[] pos = { 1 };
		image.setImageResource(R.drawable.img_help_b_1);
		text.setText(getResources().getString(R.string.string_file_67));
		
		closeImage.setOnClickListener(new HelpPageClickListener(this, pos, image, text, closeImage, dialog));
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		
		// Full screen width and 75 percent of the height, truncated: a display 1920 pixels high
		// gives a dialog 1440 pixels high.
		dialog.getWindow().getAttributes().width = width;
		dialog.getWindow().getAttributes().height = (int) (height * 0.75);
		
		dialog.getWindow().getAttributes().windowAnimations = R.style.help_dialog_style;
		dialog.show();
	}
	
	/**
	 * Posts AdDismissTask 1500 ms later on a Handler tied to the calling thread's Looper, so the
	 * loaded ad does not appear at once.
	 */
	final void dismissAdDelayed() {
		new Handler().postDelayed(new AdDismissTask(this), 1500);
	}

	/**
	 * Offers a chooser for any image type; the result returns to onActivityResult with request
	 * code 9072.
	 */
	public void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, getString(R.string.string_file_55)), 9072);
	}
	
	public void setMainImage(int drawable){
		Activity_Suit.mainImage.setImageResource(drawable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reaches the request code checks; a cancelled pick changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			// image picked from the gallery
			if (requestCode == 9072) {
				try {
					// saveLayout is resized to the fitted bitmap so the backdrop and the layout
					// share one size. An IOException is logged and shown.
					currentBitmap = BitmapUtils.loadBitmap(data.getData(), this);
					currentBitmap = BitmapUtils.fitBitmap(currentBitmap, maxWidth, maxHeight);
					shareImage.setImageBitmap(currentBitmap);
					saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
					saveLayout.setBackgroundColor(Color.TRANSPARENT);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
				}
			}
			// photo taken into the temporary file
			if (requestCode == 9062) {
				// Same steps as the 9072 branch, except that the picture comes from tempFile and
				// saveLayout is invalidated afterwards.
				try {
					currentBitmap = BitmapUtils.loadBitmap(Uri.fromFile(tempFile), this);
					currentBitmap = BitmapUtils.fitBitmap(currentBitmap, maxWidth, maxHeight);
					shareImage.setImageBitmap(currentBitmap);
					saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
					saveLayout.setBackgroundColor(Color.TRANSPARENT);
					saveLayout.invalidate();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onBackPressed() {
		// super.onBackPressed is not called here, so Back only opens this prompt; Yes is handled
		// by ExitConfirmListener and No just cancels the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to back ?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes",new ExitConfirmListener(this));

		builder.setNegativeButton("No",new CancelDialogListener(this));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or the framework throws; the
		// fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_suit);
		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		
		// The help dialog appears whenever editor_help is true or has never been stored, because
		// the default is true.
		if(prefs.getBoolean("editor_help", true)){
			showHelpDialog();
		}
		
		// A progress dialog that cannot be cancelled covers the Facebook interstitial load, and
		// the listener or AdDismissTask closes it. Any exception in this block is ignored.
		try {
			adProgressDialog = new ProgressDialog(Activity_Suit.this);
			adProgressDialog.setMessage("Showing AD...");
			adProgressDialog.setCancelable(false);
			adProgressDialog.show();

			interstitialFbAd = new com.facebook.ads.InterstitialAd(Activity_Suit.this,
					getString(R.string.FB_interstitialAd));
			interstitialFbAd.loadAd();
			interstitialFbAd.setAdListener(new FbInterstitialAdListener(this));
		} catch (Exception e) {
		}

		// Facebook banner ad
		bannerContainer = (LinearLayout) findViewById(R.id.linearBannerAds);
		// When ads are not allowed, the banner container stays in the layout but its height is set
		// to 0.
		if (AdsUtils.canShowAds(getApplicationContext())) {

			bannerAd = new com.facebook.ads.AdView(
					Activity_Suit.this, getString(R.string.FB_bannerads),
					com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			bannerContainer.addView(bannerAd);
			bannerAd.loadAd();

		} else {
			bannerContainer.getLayoutParams().height = 0;

		}

		// AdMob interstitial ad

		interstitialAd = new InterstitialAd(this);
		// The AdMob interstitial must exist before loadInterstitial, which calls isLoaded on it
		// directly.
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		interstitialAd.setAdListener(new AdMobListener(this));
		loadInterstitial();

		// Widget Initilization

		mainBitmapLayout = (LinearLayout) findViewById(R.id.linearMainBitmap);

		suitBottomLayout = (RelativeLayout) findViewById(R.id.relativeSuitBottom);
		smoothBottomLayout = (RelativeLayout) findViewById(R.id.relativeSmoothBottom1);

		backgroundsImage = (ImageView) findViewById(R.id.imgSuitBackgrounds);		
		suitImage = (ImageView) findViewById(R.id.imgSuit);

		hscCloseButton = (Button) findViewById(R.id.buttonCloseHSC);
		hscSuitCloseButton = (Button) findViewById(R.id.btnHscSuitClose);
		helpImage = (ImageView) findViewById(R.id.imgSuitHelp);

		saveLayout = (RelativeLayout) findViewById(R.id.relativeSave2);

		smoothBitmapLayout = (RelativeLayout) findViewById(R.id.relativeSmoothBitmap1);

		bgColorButton = (Button) findViewById(R.id.buttonSuitBGColor);
		albumButton = (Button) findViewById(R.id.buttonSuitAlbum);

		shareImage = (ImageView) findViewById(R.id.shareBackground);
		mainImage = (ImageView) findViewById(R.id.imgSuitMain);
		mainImage.setImageResource(R.drawable.master_suit_1);

		eraseImage = (ImageView) findViewById(R.id.imgEraseBitmap);	

		suitThumb1 = (ImageView) findViewById(R.id.btnSuit1);
		suitThumb2 = (ImageView) findViewById(R.id.btnSuit2);
		suitThumb3 = (ImageView) findViewById(R.id.btnSuit3);
		suitThumb4 = (ImageView) findViewById(R.id.btnSuit4);
		suitThumb5 = (ImageView) findViewById(R.id.btnSuit5);

		suitThumb6 = (ImageView) findViewById(R.id.btnSuit6);
		suitThumb7 = (ImageView) findViewById(R.id.btnSuit7);
		suitThumb8 = (ImageView) findViewById(R.id.btnSuit8);
		suitThumb9 = (ImageView) findViewById(R.id.btnSuit9);
		suitThumb10 = (ImageView) findViewById(R.id.btnSuit10);

		suitThumb11 = (ImageView) findViewById(R.id.btnSuit11);
		suitThumb12 = (ImageView) findViewById(R.id.btnSuit12);
		suitThumb13 = (ImageView) findViewById(R.id.btnSuit13);
		suitThumb14 = (ImageView) findViewById(R.id.btnSuit14);
		suitThumb15 = (ImageView) findViewById(R.id.btnSuit15);

		backgroundButton1 = (Button) findViewById(R.id.buttonSuitBackground1);
		backgroundButton2 = (Button) findViewById(R.id.buttonSuitBackground2);
		backgroundButton3 = (Button) findViewById(R.id.buttonSuitBackground3);
		backgroundButton4 = (Button) findViewById(R.id.buttonSuitBackground4);
		backgroundButton5 = (Button) findViewById(R.id.buttonSuitBackground5);

		backgroundButton6 = (Button) findViewById(R.id.buttonSuitBackground6);
		backgroundButton7 = (Button) findViewById(R.id.buttonSuitBackground7);
		backgroundButton8 = (Button) findViewById(R.id.buttonSuitBackground8);
		backgroundButton9 = (Button) findViewById(R.id.buttonSuitBackground9);
		backgroundButton10 = (Button) findViewById(R.id.buttonSuitBackground10);
	

		// The limits subtract 2 dp from the width and 107 dp from the height. On a 1080x1920
		// screen where dpToPx gives 6 and 321, maxWidth is 1074 and maxHeight is 1599.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		maxWidth = (width - BitmapUtils.dpToPx(Activity_Suit.this, 2));
		maxHeight = (height - BitmapUtils.dpToPx(Activity_Suit.this, 107));

		// Posted instead of run now, so it executes after onCreate returns. PostLayoutRunnable
		// then posts ClickBackgroundRunnable, whose click fits backdrop 1 to maxWidth and
		// maxHeight, so these must be set above this line.
		saveLayout.post(new PostLayoutRunnable(this));

		
		bgColorButton.setOnClickListener(new ColorPickerClickListener(this));

		albumButton.setOnClickListener(new AlbumClickListener(this));

		backgroundButton1.setOnClickListener(new RearBg1Listener(this));

		backgroundButton2.setOnClickListener(new RearBg2Listener(this));

		backgroundButton3.setOnClickListener(new RearBg3Listener(this));

		backgroundButton4.setOnClickListener(new RearBg4Listener(this));

		backgroundButton5.setOnClickListener(new RearBg5Listener(this));

		backgroundButton6.setOnClickListener(new RearBg6Listener(this));

		backgroundButton7.setOnClickListener(new RearBg7Listener(this));

		backgroundButton8.setOnClickListener(new RearBg8Listener(this));

		backgroundButton9.setOnClickListener(new RearBg9Listener(this));

		backgroundButton10.setOnClickListener(new RearBg10Listener(this));
		

		findViewById(R.id.imgSuitSave).setOnClickListener(new SaveClickListener(this));

		findViewById(R.id.imgSuitFlipHorizontal).setOnClickListener(new FlipHorizontalListener(this));

		findViewById(R.id.imgSuitFlipVerticle).setOnClickListener(new FlipVerticalListener(this));
		

		suitImage.setOnClickListener(new SuitImageClickListener(this));

		backgroundsImage.setOnClickListener(new BackgroundsClickListener(this));

		hscCloseButton.setOnClickListener(new HscCloseListener(this));

		hscSuitCloseButton.setOnClickListener(new HscSuitCloseListener(this));

		helpImage.setOnTouchListener(new HelpTouchListener(this));

		suitThumb1.setOnClickListener(new SuitThumb1ClickListener(this));

		suitThumb2.setOnClickListener(new SuitThumb2ClickListener(this));

		suitThumb3.setOnClickListener(new SuitThumb3ClickListener(this));

		suitThumb4.setOnClickListener(new SuitThumb4ClickListener(this));

		suitThumb5.setOnClickListener(new SuitThumb5ClickListener(this));

		suitThumb6.setOnClickListener(new SuitThumb6ClickListener(this));

		suitThumb7.setOnClickListener(new SuitThumb7ClickListener(this));

		suitThumb8.setOnClickListener(new SuitThumb8ClickListener(this));
		

		suitThumb9.setOnClickListener(new SuitThumb9ClickListener(this));
		

		suitThumb10.setOnClickListener(new SuitThumb10ClickListener(this));
		

		suitThumb11.setOnClickListener(new SuitThumb11ClickListener(this));
		
		
		suitThumb12.setOnClickListener(new SuitThumb12ClickListener(this));
		
		
		suitThumb13.setOnClickListener(new SuitThumb13ClickListener(this));
		
		
		suitThumb14.setOnClickListener(new SuitThumb14ClickListener(this));
		
		
		suitThumb15.setOnClickListener(new SuitThumb15ClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		// Releases the banner and the Facebook interstitial and closes the progress dialog.
		// Exceptions are ignored so that super.onDestroy still runs.
		try {
			if (bannerAd != null) {
				bannerAd.destroy();
			}
			if (interstitialFbAd != null) {
				interstitialFbAd.destroy();
			}
			if (adProgressDialog.isShowing() || adProgressDialog != null) {
				adProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Every pause destroys the Facebook interstitial and dismisses the progress dialog,
		// ignoring exceptions, before super.onPause runs.
		try {
			if (interstitialFbAd != null) {
				interstitialFbAd.destroy();
			}
			if (adProgressDialog.isShowing() || adProgressDialog != null) {
				adProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		super.onPause();
	}
}
