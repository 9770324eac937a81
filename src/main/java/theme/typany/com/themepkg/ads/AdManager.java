/*
 * Holds one interstitial in handler.interstitialLoader and tracks it through the provider's
 * loading and loaded flags, which AdmobListener updates before it calls back here. showWhenLoaded
 * marks a show asked for before the ad was ready; while it is set, load results go to that pending
 * show instead of adsLoadCallback.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import theme.typany.com.themepkg.ads.admob.AdProvider;
import theme.typany.com.themepkg.ads.admob.AdmobAd;
import theme.typany.com.themepkg.ads.callback.AdsLoadCallback;

/**
 * The interstitial: loads it, tells adsLoadCallback how the load went, shows it and tells listener
 * when it is gone.
 */
public final class AdManager {
	public static final class Loaders {
		public AdProvider interstitialLoader;
		public AdProvider bannerLoader;
	}

	/** Static, so that an Apply before any ad request finds no loader rather than no manager. */
	public static final Loaders handler = new Loaders();
	private static AdManager instance;
	public AdsLoadCallback adsLoadCallback;
	public AdHandler listener;
	public boolean isShowing;
	private final Context context;
	private boolean showWhenLoaded;

	private AdManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		// Each call replaces the instance, and with it both callbacks and any pending show.
		instance = new AdManager(context);
	}

	public static AdManager getInstance() {
		return instance;
	}

	public void loadAds(String placeId) {
		handler.interstitialLoader = new AdmobAd(context, placeId);
		load(handler.interstitialLoader);
	}

	private static void load(AdProvider ad) {
		ad.loading = true;
		ad.loaded = false;
		ad.load();
	}

	/** Shows the loaded ad; one not loaded is loaded first; with no ad the listener hears at once. */
	public void show() {
		AdProvider ad = handler.interstitialLoader;
		if (ad != null && ad.loaded) {
			// Clearing loaded first means a second show call does not show the same ad again; it
			// loads or waits for a new one.
			ad.loaded = false;
			isShowing = true;
			ad.show();
		} else if (ad != null) {
			showWhenLoaded = true;
			// A load already running is not started twice; its result reaches onAdLoaded or
			// onAdFailed.
			if (!ad.loading) load(ad);
		} else {
			onAdClosed();
		}
	}

	public void onAdLoaded() {
		if (showWhenLoaded) {
			showWhenLoaded = false;
			show();
		} else if (adsLoadCallback != null) {
			adsLoadCallback.onAdLoaded();
		}
	}

	public void onAdFailed() {
		if (showWhenLoaded) {
			showWhenLoaded = false;
			onAdClosed();
		} else if (adsLoadCallback != null) {
			adsLoadCallback.onAdFailed();
		}
	}

	public void onAdClosed() {
		isShowing = false;
		if (listener != null) listener.onAdDismissed();
	}
}
