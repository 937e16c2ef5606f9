package c.i.a;

import java.lang.ref.ReferenceQueue;

/**
 * Stand-in for the image loader under the name that Action calls (not the real library): the
 * reference queue that Action registers its targets' weak references with. The served Picasso
 * keeps its own queue package-private, so Action cannot take a real Picasso.
 */
public class u {
    public final ReferenceQueue<Object> j = new ReferenceQueue<>();
}
