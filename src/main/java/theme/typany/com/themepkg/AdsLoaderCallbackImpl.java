/*
 * Takes the interstitial's load result for the splash screen and, once shown, its close. Each path
 * ends in goToNextPage, and isAdsShowing keeps a loaded ad from being shown twice.
 */
package theme.typany.com.themepkg;

import theme.typany.com.themepkg.ads.AdHandler;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.callback.AdsLoadCallback;

/** The splash's interstitial: shown when it loads, and its close moves on; a failure moves on at once. */
final class AdsLoaderCallbackImpl implements AdsLoadCallback, AdHandler {
    final InterstitialAdActivity activity;

    AdsLoaderCallbackImpl(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.isAdsShowing) return;
        activity.isAdsShowing = true;
        // The countdown is stopped so that AdTimer cannot leave the page while the ad is on
        // screen.
        activity.releaseTimer();
        // Registered as AdManager's listener so that the ad's close arrives in onAdDismissed
        // below.
        AdManager.getInstance().listener = this;
        AdManager.getInstance().show();
    }

    @Override
    public void onAdFailed() {
        if (!activity.isAdsShowing) activity.goToNextPage();
    }

    @Override
    public void onAdDismissed() {
        activity.goToNextPage();
    }
}
