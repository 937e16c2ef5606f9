package c.i.a;

import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Holds its target only through a weak reference, so the target can be collected while this object
 * is still alive.
 */
public abstract class a_2<T> {
    public final x b;
    public final boolean d;
    public final u a;
    public final String i;
    public final WeakReference<T> c;
    public final int g;
    public final Drawable h;
    public final Object j;

    public boolean l;
    public final int e;
    public final int f;
    public boolean k;

    public a_2(u dispatcher, T target, x data,
                 int targetWidth, int targetHeight, int errorResId, Drawable errorDrawable, String key,
                 Object tag, boolean skipCache) {
        a = dispatcher;
        b = data;
        c =
                target == null ? null : new a_3<>(this, target, dispatcher.j);
        e = targetWidth;
        f = targetHeight;
        d = skipCache;
        g = errorResId;
        h = errorDrawable;
        i = key;
        // Falls back to this object, so j is never null.
        j = (tag != null ? tag : this);
    }

    public void a() {
        // Sets l; nothing here clears it again.
        l = true;
    }

    public T b() {
        // Returns null when there was no target or it has been collected.
        return c == null ? null : c.get();
    }

    public static class a_3<M> extends WeakReference<M> {
        /**
         * Back-reference so a queued reference can be traced to its owning object.
         */
        public final a_2 a;

        public a_3(a_2 request, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            a = request;
        }
    }
}
