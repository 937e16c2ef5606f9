package c.d.b.c.a.n;

/**
 * Stand-in for the mobile ads SDK's unified native ad (not the real SDK): its assets.
 */
public abstract class j {
    /** The advertiser. */
    public abstract String a();

    /** The body text. */
    public abstract String b();

    /** The call to action. */
    public abstract String c();

    /** The headline. */
    public abstract String d();

    /** The star rating. */
    public abstract Double e();

    /** Hears a native ad that has loaded. */
    public interface b_2 {
        void a(j ad);
    }
}
