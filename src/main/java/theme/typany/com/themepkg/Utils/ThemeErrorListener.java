/*
 * Forwards a failed theme-list request to its ThemeRequest as MSG_ERROR, with the VolleyError as
 * the message object; OnlineThemeHandler then shows the no-network panel.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ThemeErrorListener implements Response.ErrorListener {
    private final ThemeRequest request;

    public ThemeErrorListener(ThemeRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.deliver(ThemeRequest.MSG_ERROR, error);
    }
}
