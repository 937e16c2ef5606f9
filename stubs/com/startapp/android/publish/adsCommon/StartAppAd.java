package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK's ad class (not the real SDK): only its splash switch.
 */
public class StartAppAd {
    public static boolean splashEnabled = true;

    public static void disableSplash() {
        splashEnabled = false;
    }
}
