package c.i.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends RequestHandler {
    public final Context context;
    public AssetManager assetManager;
    public final Object lock = new Object();

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // The isEmpty test comes first, so get(0) never runs on a Uri without path segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public Result load(Request data, int networkPolicy)
            throws IOException {
        // The AssetManager is fetched lazily, checked again under lock.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        // strip the "file:///android_asset/" prefix
        String filePath = data.uri.toString().substring(22);
        Source source = Okio.source(assetManager.open(filePath));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
