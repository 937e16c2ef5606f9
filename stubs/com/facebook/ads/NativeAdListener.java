package com.facebook.ads;

/**
 * Stand-in for the audience network SDK's native ad listener (not the real SDK).
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
