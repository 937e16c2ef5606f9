package c.i.a;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader's request builder (see u): loads into a view through the served
 * Picasso; d turns the fade off.
 */
public class y {
    public final Uri uri;
    public boolean d;

    public y(Uri uri) {
        this.uri = uri;
    }

    public void a(ImageView target, Callback callback) {
        RequestCreator request = Picasso.get().load(uri);
        if (d) {
            request.noFade();
        }
        request.into(target, callback);
    }
}
