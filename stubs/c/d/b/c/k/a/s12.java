package c.d.b.c.k.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's client entry point (not the real SDK): makes native ad loader
 * builders.
 */
public class s12 {
    public static final s12 j = new s12();
    public final Factory b = new Factory();

    /** Makes a loader builder for an ad unit. */
    public static class Factory {
        public z12 a(Context context, String adUnitId, i9 adapterCreator) {
            return new z12(context, adUnitId);
        }
    }
}
