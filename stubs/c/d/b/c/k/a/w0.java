package c.d.b.c.k.a;

import c.d.b.c.a.n.c_2;

/**
 * Stand-in for the mobile ads SDK's native ad options wrapper (not the real SDK).
 */
public class w0 {
    public final c_2 a;

    public w0(c_2 options) {
        a = options;
    }
}
