package c.d.b.c.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import c.d.b.c.k.a.d3;
import c.d.b.c.k.a.z12;

/**
 * Stand-in for the mobile ads SDK's native ad loader (not the real SDK, no network): a load hands
 * one placeholder native ad, on the main looper, to the listener kept by the builder.
 */
public class c_2 {
    public final Context context;
    public final z12 built;

    public c_2(Context context, z12 built) {
        this.context = context;
        this.built = built;
    }

    /**
     * The request is ignored. The real loader sends it out.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (built.nativeAdListener != null) {
                    built.nativeAdListener.a.a(new d3("Placeholder ad", "A stand-in native ad.",
                            "Open", "Stand-in", 4.0, new ColorDrawable(Color.GRAY)));
                }
            }
        });
    }
}
