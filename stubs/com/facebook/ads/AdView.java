// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): an empty banner
// of the given height that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		setMinimumHeight(Math.round(size.heightDp * context.getResources().getDisplayMetrics().density));
	}

	/** Loads: no ad comes. */
	public void loadAd() {
	}

	/** Destroys: nothing is held. */
	public void destroy() {
	}
}
