/*
 * A single network check that decides whether ads are worth requesting.
 */
package com.spcm.women.fashion.suit.photo.editor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdsUtils {

	/**
	 * Ads are shown only while the device has a connected network, as no ad loads without one.
	 */
	@SuppressWarnings("deprecation")
	public static boolean canShowAds(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so that case counts as
		// offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
