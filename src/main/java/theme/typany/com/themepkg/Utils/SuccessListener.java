/*
 * Logs that a pingback reached the stats host, with its kind; the response body is ignored.
 */
package theme.typany.com.themepkg.Utils;

import android.util.Log;

import com.android.volley.Response;

/** Hears the stats host's answer to a pingback; kind 0 is an ad pingback, 1 an event one. */
public final class SuccessListener implements Response.Listener<String> {
    final byte kind;

    public SuccessListener(Analytics manager, byte kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        Log.i("RequestPersister", "pingback " + kind + " sent.");
    }
}
