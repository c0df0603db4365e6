package com.torriria.trimface.touch;

/**
 * Runs 1.5 s after dismissAdDelayed. It closes the progress dialog first, then calls into the
 * Facebook interstitial only when it exists and both checks pass.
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
				&& activity.interstitialFbAd.d()
				&& !activity.interstitialFbAd.b()) {
			activity.interstitialFbAd.e();
		}
	}

}
