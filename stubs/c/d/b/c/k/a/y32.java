package c.d.b.c.k.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.c.a.q.b_2;
import c.d.b.c.a.q.c_2;

/**
 * Stand-in for the mobile ads SDK's initialiser (not the real SDK, no network): initialising
 * answers the listener, if any, with a status on the main looper.
 */
public class y32 {
    public static final y32 instance = new y32();
    public boolean initialized;

    public static y32 a() {
        return instance;
    }

    public void a(Context context, String appId, final c_2 listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a(new b_2());
                }
            });
        }
    }
}
