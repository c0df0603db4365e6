// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): never has an ad.
package com.facebook.ads;

public class AdSize {
	/** The 50 dp banner. */
	public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
