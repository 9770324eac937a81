/*
 * Logs a failed pingback together with its kind; this listener does not retry it or keep it.
 */
package theme.typany.com.themepkg.Utils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Hears a pingback that did not reach the stats host; kind 0 is an ad pingback, 1 an event one. */
public final class ErrorListener implements Response.ErrorListener {
    final byte kind;

    public ErrorListener(Analytics manager, byte kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The kind byte prints as a number, for example "pingback 1 failed: ..." for a failure
        // from Analytics.flush.
        Log.w("RequestPersister", "pingback " + kind + " failed: " + error);
    }
}
