// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): never has an ad.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
