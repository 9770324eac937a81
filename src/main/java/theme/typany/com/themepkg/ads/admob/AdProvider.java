/*
 * Base of the interstitial providers that AdManager drives; AdManager.load and AdmobListener keep
 * the two flags.
 */
package theme.typany.com.themepkg.ads.admob;

/** An ad network's interstitial, with where its load stands. */
public abstract class AdProvider {
	public boolean loading;
	public boolean loaded;

	public abstract void load();

	public abstract String getName();

	public abstract void show();

	public abstract void destroy();
}
