/*
 * Registered with a NativeAdRequest; on load it publishes the request's data in AdsManager, and it
 * stays there until release.
 */
package theme.typany.com.themepkg.ads;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAdView;

import theme.typany.com.themepkg.ads.nativead.NativeAdRequest;

/** Puts the loaded native ad into AdsManager, and hands the view that shows it to the ads SDK. */
public final class NativeAdListener implements LoadCompleteListener {
	private final AdsManager manager;
	private final NativeAdRequest request;

	public NativeAdListener(AdsManager manager, NativeAdRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void onLoadComplete() {
		// adInfo is already set here, since NativeAdRequest fills it before it calls
		// onLoadComplete.
		manager.adInfo = request.adInfo;
		manager.listener = this;
	}

	public void onAdShown(View adView) {
		// Other view types are ignored, and the ad stays unbound.
		if (adView instanceof NativeAdView) ((NativeAdView) adView).setNativeAd(request.nativeAd);
	}

	public void release() {
		manager.adInfo = null;
		manager.listener = null;
	}
}
