package c.i.a;

import android.net.Uri;

import java.lang.ref.ReferenceQueue;

/**
 * Stand-in for the rest of the image loader whose a_2 and b_2 the project holds: the entry point,
 * handing loads on to the served Picasso.
 */
public class u {
    public static final u instance = new u();
    public final ReferenceQueue<Object> j = new ReferenceQueue<>();

    /** Where a loaded image came from. */
    public enum c_2 {
        DISK
    }

    public static u a() {
        return instance;
    }

    public y a(Uri uri) {
        return new y(uri);
    }
}
