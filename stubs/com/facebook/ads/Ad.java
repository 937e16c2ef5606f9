package com.facebook.ads;

/**
 * Stand-in for the audience network SDK's ad type (not the real SDK).
 */
public interface Ad {
}
