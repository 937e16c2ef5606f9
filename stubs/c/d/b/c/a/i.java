package c.d.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK's interstitial ad (not the real SDK, no network): a load is
 * answered on the main looper with "loaded"; showing a loaded ad reports it opened and then closed.
 */
public class i {
    public final Context context;
    public final Ad a = new Ad();
    public String adUnitId;
    public b_2 listener;

    public i(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** The ad itself: load, loaded and show. */
    public class Ad {
        public boolean loaded;
        public final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Always succeeds and ignores the request. A real interstitial load can fail.
         */
        public void a(d_2.Params request) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) {
                        listener.e();
                    }
                }
            });
        }

        public boolean b() {
            return loaded;
        }

        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.f();
                    }
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a();
                    }
                }
            });
        }
    }
}
