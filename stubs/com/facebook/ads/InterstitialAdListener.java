// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): never has an ad.
package com.facebook.ads;

public interface InterstitialAdListener {
	void a(Ad ad);

	void onError(Ad ad, AdError error);

	void b(Ad ad);

	void c(Ad ad);

	void d(Ad ad);

	void e(Ad ad);
}
