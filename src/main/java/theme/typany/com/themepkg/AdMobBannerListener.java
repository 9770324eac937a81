/*
 * Hides MainActivity's banner slot when the banner reports it is gone, so no empty space stays in
 * the header.
 */
package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.ads.AdHandler;

/** The banner failed or closed: its slot is hidden. */
final class AdMobBannerListener implements AdHandler {
    final MainActivity activity;

    AdMobBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.adView.setVisibility(View.GONE);
    }
}
