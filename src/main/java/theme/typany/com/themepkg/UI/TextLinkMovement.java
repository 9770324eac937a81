package theme.typany.com.themepkg.UI;

import android.text.method.LinkMovementMethod;

/** Lets a tap on a link span of the text reach that span. */
public final class TextLinkMovement extends LinkMovementMethod {
}
