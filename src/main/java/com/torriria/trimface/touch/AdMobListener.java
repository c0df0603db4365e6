/*
 * Keeps an interstitial ready by calling Activity_Suit.loadInterstitial each time one is
 * dismissed.
 */
package com.torriria.trimface.touch;

import com.google.android.gms.ads.AdListener;

/**
 * When an AdMob interstitial closes, the next one is loaded.
 */
class AdMobListener extends AdListener {
	final Activity_Suit activity;

	AdMobListener(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitial();
	}

}
