package com.torriria.trimface.touch;

/**
 * Runs 1.5 s after dismissAdDelayed. It closes the progress dialog first, then shows the Facebook
 * interstitial only when it exists, is loaded and is not invalidated.
 */
class AdDismissTask implements Runnable {
	final Activity_Suit activity;

	AdDismissTask(Activity_Suit activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.adProgressDialog.isShowing()) {
			activity.adProgressDialog.dismiss();
		}
		if (activity.interstitialFbAd != null
				&& activity.interstitialFbAd.isAdLoaded()
				&& !activity.interstitialFbAd.isAdInvalidated()) {
			activity.interstitialFbAd.show();
		}
	}

}
