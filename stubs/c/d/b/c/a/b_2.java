package c.d.b.c.a;

/**
 * Stand-in for the mobile ads SDK's ad listener (not the real SDK): every callback does nothing
 * until a subclass overrides it.
 */
public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    /** The ad was clicked. */
    public void c() {
    }

    /** The ad finished loading. */
    public void e() {
    }

    /** The ad was opened. */
    public void f() {
    }
}
