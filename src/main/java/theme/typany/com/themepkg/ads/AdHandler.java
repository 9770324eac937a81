/*
 * Callback shared by the banner and interstitial code for an ad that has gone away.
 */
package theme.typany.com.themepkg.ads;

/** Hears that an ad is gone: closed, or failed to load. */
public interface AdHandler {
	void onAdDismissed();
}
