package c.d.b.c.k.a;

import android.graphics.drawable.Drawable;

import c.d.b.c.a.n.j;

/**
 * Stand-in for the mobile ads SDK's loaded native ad (not the real SDK): fixed assets, any of
 * them may be null; c_4 is null when there is no icon.
 */
public class d3 extends j {
    public final String headline, body, callToAction, advertiser;
    public final Double stars;
    public final Icon c_4;

    public d3(String headline, String body, String callToAction, String advertiser, Double stars,
              Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.stars = stars;
        this.c_4 = icon == null ? null : new Icon(icon);
    }

    @Override
    public String a() {
        return advertiser;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public Double e() {
        return stars;
    }

    /** The ad's icon. */
    public static class Icon {
        public final Drawable b_4;

        public Icon(Drawable drawable) {
            b_4 = drawable;
        }
    }
}
