package c.d.b.c.k.a;

import c.d.b.c.a.b_2;

/**
 * Stand-in for the mobile ads SDK's ad listener wrapper (not the real SDK).
 */
public class v02 {
    public final b_2 a;

    public v02(b_2 listener) {
        a = listener;
    }
}
