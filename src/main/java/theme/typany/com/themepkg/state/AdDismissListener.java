/*
 * When the ad is dismissed, it first clears the AdManager singleton's listener, then opens the
 * theme with the state and holder kept by the ApplyClickListener that created it.
 */
package theme.typany.com.themepkg.state;

import theme.typany.com.themepkg.ads.AdHandler;
import theme.typany.com.themepkg.ads.AdManager;

/** Opens the theme once the interstitial shown on Apply is gone. */
final class AdDismissListener implements AdHandler {
	final ApplyClickListener clickListener;

	AdDismissListener(ApplyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAdDismissed() {
		AdManager.getInstance().listener = null;
		ApplyState.openTheme(clickListener.state, clickListener.holder);
	}
}
