/*
 * Builds the query string of device parameters, reading the model, SDK level and locale fresh on
 * each call.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

/** The device parameters that go with each theme request and pingback. */
public final class DeviceInfo {
    private final String packageName;

    public DeviceInfo(Context context) {
        this.packageName = context.getPackageName();
    }

    public String buildParams() {
        // Text values are URL-encoded and the SDK level is a plain int, giving for example
        // "pkg=a.b.k1&model=X&sdk=23&lang=en_US".
        return "pkg=" + Uri.encode(packageName) + "&model=" + Uri.encode(Build.MODEL)
                + "&sdk=" + Build.VERSION.SDK_INT + "&lang=" + Uri.encode(Locale.getDefault().toString());
    }

    public String toQueryString() {
        return buildParams();
    }
}
