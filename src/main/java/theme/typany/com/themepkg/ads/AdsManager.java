/*
 * A singleton built by init and replaced on each call; NativeAdListener fills adInfo and listener,
 * and clears them on release.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import theme.typany.com.themepkg.ads.model.AdInfo;

/** The native ad of the header: what has loaded, and who shows it. */
public final class AdsManager {
	private static AdsManager instance;
	public final Context context;
	public AdInfo adInfo;
	public NativeAdListener listener;
	public boolean isAdsShown;

	private AdsManager(Context context) {
		// Storing the application context keeps the singleton from holding an activity.
		this.context = context.getApplicationContext();
	}

	public static void init(Context context) {
		instance = new AdsManager(context);
	}

	public static AdsManager getInstance() {
		return instance;
	}
}
