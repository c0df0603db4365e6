/*
 * The listener holds the activity so it can reach adProgressDialog and dismissAdDelayed. Every
 * dismissal checks isShowing first, so several callbacks closing the same dialog does no harm.
 * onAdLoaded does not show the ad itself; showing waits for the delayed task and its own checks.
 */
package com.torriria.trimface.touch;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial callbacks. Errors, display and dismissal close the ad progress dialog,
 * and a loaded ad defers to dismissAdDelayed.
 */
class FbInterstitialAdListener implements InterstitialAdListener {
	final Activity_Suit activity;

	FbInterstitialAdListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		activity.dismissAdDelayed();

	}

	@Override
	public void onError(Ad ad, AdError error) {
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
	}

}
