/*
 * Passes the ads SDK's banner events to BannerAd: loadState becomes 2 after a load and 0 after a
 * failure, and a failure reaches adHandler as onAdDismissed.
 */
package theme.typany.com.themepkg.ads;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
	private final BannerAd ad;

	BannerAdListener(BannerAd ad) {
		this.ad = ad;
	}

	@Override
	public void onAdLoaded() {
		ad.loadState = 2;
		if (ad.loaderListener != null) ad.loaderListener.onLoadComplete();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		ad.loadState = 0;
		if (ad.adHandler != null) ad.adHandler.onAdDismissed();
	}
}
