// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): never has an ad.
// A load answers through the listener's onError, posted to the main thread after the call returns.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	/**
	 * Context and placement ID are ignored here, while the SDK uses the placement ID to pick the
	 * ad.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onError(this, new AdError());
			}
		});
	}

	public boolean isAdInvalidated() {
		return false;
	}

	/** Destroys: no callback comes after it. */
	public void destroy() {
		listener = null;
	}

	public boolean isAdLoaded() {
		return false;
	}

	/** Shows the loaded ad: there is none. */
	public void show() {
	}
}
