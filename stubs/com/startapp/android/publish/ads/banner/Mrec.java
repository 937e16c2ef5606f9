package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the StartApp SDK's medium rectangle banner (not the real SDK): a plain view.
 */
public class Mrec extends FrameLayout {
    public Mrec(Context context) {
        super(context);
    }
}
