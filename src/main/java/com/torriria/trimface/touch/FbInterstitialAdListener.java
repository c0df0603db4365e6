package com.torriria.trimface.touch;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial callbacks. Errors and two of the callbacks close the ad progress dialog,
 * and one defers to dismissAdDelayed.
 */
class FbInterstitialAdListener implements InterstitialAdListener {
	final Activity_Suit activity;

	FbInterstitialAdListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void a(Ad arg0) {
		activity.dismissAdDelayed();

	}

	@Override
	public void onError(Ad arg0, AdError arg1) {
		// Closing the dialog on error keeps the editor usable.
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
	}

	@Override
	public void b(Ad arg0) {

	}

	@Override
	public void c(Ad arg0) {

	}

	@Override
	public void d(Ad arg0) {
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
	}

	@Override
	public void e(Ad arg0) {
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
	}

}
