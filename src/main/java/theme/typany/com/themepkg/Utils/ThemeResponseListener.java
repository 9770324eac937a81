/*
 * Parses a theme-list JSON object and posts either a list of ThemeItem or an error through
 * ThemeRequest.deliver.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.model.ThemeItem;

/** Turns the theme-list answer into ThemeItems for the request's handler. */
public final class ThemeResponseListener implements Response.Listener<JSONObject> {
    private final ThemeRequest request;

    public ThemeResponseListener(ThemeRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray themes = response.optJSONArray("themes");
        if (themes == null) {
            // A body without a themes array counts as an error and is sent with a null object.
            request.deliver(ThemeRequest.MSG_ERROR, null);
            return;
        }
        List<ThemeItem> list = new ArrayList<>();
        for (int i = 0; i < themes.length(); i++) {
            JSONObject theme = themes.optJSONObject(i);
            // Entries that are not objects are skipped; a missing uid, name or preview becomes an
            // empty string through optString.
            if (theme != null)
                list.add(new ThemeItem(theme.optString("uid"), theme.optString("name"), theme.optString("preview")));
        }
        // An empty array still counts as success and sends MSG_THEMES with an empty list.
        request.deliver(ThemeRequest.MSG_THEMES, list);
    }
}
