/*
 * Immutable record of a theme's uid, display name and preview, all set once by the constructor.
 */
package theme.typany.com.themepkg.model;

/** A suggested theme of the theme list. */
public final class ThemeItem {
    public final String uid;
    public final String name;
    public final String preview;

    public ThemeItem(String uid, String name, String preview) {
        this.uid = uid;
        this.name = name;
        this.preview = preview;
    }
}
