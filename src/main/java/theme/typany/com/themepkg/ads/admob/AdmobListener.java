/*
 * Routes the AdMob interstitial events of one AdmobAd to the current AdManager, and does nothing
 * when none has been initialised.
 */
package theme.typany.com.themepkg.ads.admob;

import com.google.android.gms.ads.AdListener;

import theme.typany.com.themepkg.ads.AdManager;

final class AdmobListener extends AdListener {
	private final AdmobAd ad;

	AdmobListener(AdmobAd ad) {
		this.ad = ad;
	}

	@Override
	public void onAdLoaded() {
		// The flags are set before AdManager hears, because its show method reads loaded.
		ad.loading = false;
		ad.loaded = true;
		if (AdManager.getInstance() != null) AdManager.getInstance().onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// loaded stays false, since AdManager.load already cleared it.
		ad.loading = false;
		if (AdManager.getInstance() != null) AdManager.getInstance().onAdFailed();
	}

	@Override
	public void onAdClosed() {
		if (AdManager.getInstance() != null) AdManager.getInstance().onAdClosed();
	}
}
