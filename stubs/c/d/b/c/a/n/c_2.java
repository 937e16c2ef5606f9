package c.d.b.c.a.n;

import c.d.b.c.a.l;

/**
 * Stand-in for the mobile ads SDK's native ad options (not the real SDK): keeps the video options.
 */
public class c_2 {
    public final l e;

    public c_2(a_2 builder) {
        e = builder.e;
    }

    /** Builder of the options. */
    public static class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
