/*
 * Told whether an interstitial load that has no pending show succeeded.
 */
package theme.typany.com.themepkg.ads.callback;

public interface AdsLoadCallback {
	void onAdLoaded();

	void onAdFailed();
}
