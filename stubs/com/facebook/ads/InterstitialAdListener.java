package com.facebook.ads;

/**
 * Stand-in for the audience network SDK's interstitial listener (not the real SDK).
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
