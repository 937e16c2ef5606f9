/*
 * Holds one image load's request, cache and network policies, error fallbacks, key and tag, plus a
 * weak reference to its target. The target is wrapped in RequestWeakReference and registered with
 * the queue picasso.j, so a reference taken from that queue after the target is collected still
 * leads back to its Action. cancelled and willReplay are the only fields that can change after
 * construction.
 */
package c.i.a;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class Action<T> {
    public final Request request;
    public final boolean noFade;
    public final u picasso;
    public final String key;
    public final WeakReference<T> target;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final Object tag;

    public boolean cancelled;
    public final int memoryPolicy;
    public final int networkPolicy;
    public boolean willReplay;

    public Action(u picasso, T target, Request request,
                 int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key,
                 Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // A null target leaves the reference itself null, so getTarget answers null both for a
        // missing target and for a collected one.
        this.target =
                target == null ? null : new RequestWeakReference<>(this, target, picasso.j);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // Falls back to this object, so tag is never null.
        this.tag = (tag != null ? tag : this);
    }

    public void cancel() {
        // Sets cancelled; nothing here clears it again.
        cancelled = true;
    }

    public T getTarget() {
        return target == null ? null : target.get();
    }

    public static class RequestWeakReference<M> extends WeakReference<M> {
        /**
         * Held strongly so the Action is still reachable from the reference once its referent is
         * gone.
         */
        public final Action action;

        public RequestWeakReference(Action action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
