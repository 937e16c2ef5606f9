package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the audience network SDK's native banner ad (not the real SDK, no network): a load
 * answers onAdLoaded on the main looper with placeholder texts; registered views click through to
 * onAdClicked.
 */
public class NativeBannerAd implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;
    public boolean loaded;
    public final List<View> registeredViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds here, never calling onError, onMediaDownloaded or onLoggingImpression,
     * unlike the real SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    /**
     * The texts below are fixed, whatever was loaded, where the real SDK gives the served ad's own
     * assets.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdvertiserName() {
        return "Placeholder advertiser";
    }

    public String getAdSocialContext() {
        return "Stand-in ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * adView and iconView are ignored here, while the real SDK draws the ad's icon into iconView.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeBannerAd.this);
                    }
                }
            });
            registeredViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** Lets go of the ad's views and listener. */
    public void destroy() {
        unregisterView();
        listener = null;
    }
}
