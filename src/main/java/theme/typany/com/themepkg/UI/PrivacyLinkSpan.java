/*
 * Clickable text span that hands its stored URL to whatever app handles ACTION_VIEW for it.
 */
package theme.typany.com.themepkg.UI;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link that opens its URL in the browser. */
public final class PrivacyLinkSpan extends ClickableSpan {
    private final String url;

    public PrivacyLinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // The tapped view's context starts the activity, so the span itself holds no context.
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
