/*
 * Carries the weak handler reference that ThemeResponseListener and ThemeErrorListener use to post
 * their result as a Message.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

/** One theme-list request; its answer goes to the handler, held weakly. */
public final class ThemeRequest {
    public static final int MSG_THEMES = 1;
    public static final int MSG_ERROR = 2;

    public WeakReference<Handler> handler;

    void deliver(int what, Object obj) {
        Handler target = handler == null ? null : handler.get();
        // With no handler set, or one already collected, the result is dropped.
        if (target != null) target.obtainMessage(what, obj).sendToTarget();
    }
}
