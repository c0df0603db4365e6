// Stand-in for Google Mobile Ads (an ad service, not served here): never has an ad.
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		/**
		 * The flag is dropped here, while Google Mobile Ads sends it with the request.
		 */
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
