package c.d.b.c.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the mobile ads SDK's ad request (not the real SDK): it only carries the test
 * device ids that the app adds.
 */
public class d_2 {
    public final Params a;

    public d_2(Params params) {
        a = params;
    }

    /** The request's parameters. */
    public static class Params {
        public final Set<String> d = new HashSet<>();

        public void a(String testDeviceId) {
            d.add(testDeviceId);
        }
    }

    /** Builder of a request. */
    public static class a_2 {
        public final Params a = new Params();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
