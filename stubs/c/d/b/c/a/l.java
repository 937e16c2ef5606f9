package c.d.b.c.a;

/**
 * Stand-in for the mobile ads SDK's video options (not the real SDK): holds nothing.
 */
public class l {
    public l(a_2 builder, Object unused) {
    }

    /** Builder of the video options. */
    public static class a_2 {
    }
}
