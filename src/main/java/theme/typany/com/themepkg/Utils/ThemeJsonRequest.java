/*
 * A Volley request whose tag is its ThemeRequest, so RequestQueue.cancelAll with that ThemeRequest
 * can cancel it.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.toolbox.JsonObjectRequest;

/** The theme-list GET request, tagged with its ThemeRequest. */
public final class ThemeJsonRequest extends JsonObjectRequest {
    public ThemeJsonRequest(ThemeRequest request, String url, ThemeResponseListener listener, ThemeErrorListener errorListener) {
        super(url, null, listener, errorListener);
        setTag(request);
    }
}
