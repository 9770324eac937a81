/*
 * Builds an AdLoader for content ads with the native ad unit id from resources, and on success
 * copies the ad's text and media into a new AdInfo. The raw ad and the AdInfo go into public
 * fields before the listener hears, so the listener can read both.
 */
package theme.typany.com.themepkg.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.ads.LoadCompleteListener;
import theme.typany.com.themepkg.ads.model.AdInfo;
import theme.typany.com.themepkg.ads.model.AdType;

/** Asks the ads SDK for a native content ad and keeps it as an AdInfo. */
public final class NativeAdRequest implements NativeContentAd.OnContentAdLoadedListener {
	private final Context context;
	private LoadCompleteListener listener;
	public AdInfo adInfo;
	public NativeContentAd nativeAd;

	public NativeAdRequest(Context context) {
		this.context = context;
	}

	public void setListener(LoadCompleteListener listener) {
		this.listener = listener;
	}

	void load() {
		// Passing this to forContentAd routes the loaded ad to onContentAdLoaded below.
		new AdLoader.Builder(context, context.getString(R.string.ad_native_id)).forContentAd(this).build()
				.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onContentAdLoaded(NativeContentAd ad) {
		AdInfo info = new AdInfo();
		info.adType = "ADMOB";
		info.type = AdType.CONTENT;
		info.title = ad.getHeadline();
		info.body = ad.getBody();
		info.callToAction = ad.getCallToAction();
		info.advertiser = ad.getAdvertiser();
		// Only the first image is kept.
		if (!ad.getImages().isEmpty()) info.image = ad.getImages().get(0).getDrawable();
		if (ad.getLogo() != null) info.logo = ad.getLogo().getUri();
		nativeAd = ad;
		adInfo = info;
		// With no listener set, the result is kept in the fields without any notice.
		if (listener != null) listener.onLoadComplete();
	}
}
