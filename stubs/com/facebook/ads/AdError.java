package com.facebook.ads;

/**
 * Stand-in for the audience network SDK's ad error (not the real SDK).
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
