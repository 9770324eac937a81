/*
 * Tasks in this package call reset with "com.typany.ime" as packageName.
 */
package theme.typany.com.themepkg.state;

/** Rebuilds the button's state once the named package's state may have changed. */
public interface ButtonStateListener {
	void reset(String packageName);
}
