package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the audience network SDK's initialiser (not the real SDK, no network).
 */
public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
