package c.i.a;

import java.io.IOException;

import okio.Source;

/**
 * Stand-in for the image loader's request handler (see u): whether it takes a request, and its
 * loaded result.
 */
public abstract class z {
    public abstract boolean a(x data);

    public abstract a_2 a(x data, int networkPolicy) throws IOException;

    /** A loaded image's source and where it came from. */
    public static class a_2 {
        public final Source a;
        public final u.c_2 b;

        public a_2(Source source, u.c_2 loadedFrom) {
            a = source;
            b = loadedFrom;
        }
    }
}
