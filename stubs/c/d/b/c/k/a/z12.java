package c.d.b.c.k.a;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK's native ad loader builder (not the real SDK): keeps what it is
 * handed; A0() gives the built loader's settings.
 */
public class z12 {
    public final Context context;
    public final String adUnitId;
    public m3 nativeAdListener;
    public w0 options;
    public v02 adListener;

    public z12(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(m3 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void a(w0 options) throws RemoteException {
        this.options = options;
    }

    public void a(v02 listener) throws RemoteException {
        adListener = listener;
    }

    public z12 A0() throws RemoteException {
        return this;
    }
}
