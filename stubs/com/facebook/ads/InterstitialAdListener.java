// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener, which no reachable
// registry serves.
package com.facebook.ads;

/**
 * Lacks the SDK's onInterstitialDisplayed callback.
 */
public interface InterstitialAdListener {

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);
}
