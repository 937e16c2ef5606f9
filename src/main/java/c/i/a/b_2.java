package c.i.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class b_2 extends z {
    public final Context a;
    public AssetManager c_4;
    public final Object b = new Object();

    public b_2(Context context) {
        a = context;
    }

    @Override
    public boolean a(x data) {
        Uri uri = data.d;
        // Matches only "file" URIs whose first path segment is "android_asset".
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public z.a_2 a(x data, int networkPolicy)
            throws IOException {
        // The AssetManager is fetched lazily, checked again under lock b.
        if (c_4 == null) {
            synchronized (b) {
                if (c_4 == null) {
                    c_4 = a.getAssets();
                }
            }
        }
        // strip the "file:///android_asset/" prefix
        String filePath = data.d.toString().substring(22);
        Source source = Okio.source(c_4.open(filePath));
        return new z.a_2(source, u.c_2.DISK);
    }
}
