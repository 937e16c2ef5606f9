/*
 * Exposes strings returned by native methods of a loaded library as static constants;
 * StaticActivity uses staticNativeBanner as its ad placement.
 */
package com.beltenia.fakecallgirlsfriendprank;

public  class ads {

    static {
        // Static initializers run in text order, so the library is loaded before the field
        // initializers below make their native calls; a failed load makes class initialization
        // fail.
        System.loadLibrary("hello-jni");
    }

    /**
     * Each value is fetched once, when the class is first initialized, and never changes
     * afterwards.
     */
    final public static String mainListNativeBanner = ads.MainListActivityNAtiveBanner();
    final public static String mainInterstitial = ads.MainActivityInterstitial();
    final public static String mainNative = ads.MainActivityNative();
    final public static String staticNativeBanner = ads.StaticActivityNativeBanner();
    final public static String customCallInterstitial = ads.CustomCallActivityInterstitial();
    final public static String customCallInterstitialFb = ads.CustomCallActivityInterstitialfb();
    final public static String customCallNativeBanner = ads.CustomCallActivityNativeBanner();
    final public static String NameStartApp = ads.startappid();


    public static native String MainListActivityNAtiveBanner();
    public static native String MainActivityInterstitial();
    public static native String MainActivityNative();
    public static native String StaticActivityNativeBanner();
    public static native String CustomCallActivityInterstitial();
    public static native String CustomCallActivityInterstitialfb();
    public static native String CustomCallActivityNativeBanner();
    public static native String startappid();



}
