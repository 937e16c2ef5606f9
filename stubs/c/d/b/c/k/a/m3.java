package c.d.b.c.k.a;

import c.d.b.c.a.n.j;

/**
 * Stand-in for the mobile ads SDK's native ad listener wrapper (not the real SDK).
 */
public class m3 {
    public final j.b_2 a;

    public m3(j.b_2 listener) {
        a = listener;
    }
}
