package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the audience network SDK's ad choices view (not the real SDK): a plain view.
 */
public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
    }
}
