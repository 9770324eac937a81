/*
 * Puts the banner view held by mAdMobMgr into MainActivity's banner slot and makes the slot
 * visible.
 */
package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.ads.LoadCompleteListener;

/** The banner has loaded: it is shown in the banner slot. */
final class AdMobLoadListener implements LoadCompleteListener {
    final MainActivity activity;

    AdMobLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        View banner = activity.mAdMobMgr.bannerView;
        // A view can have only one parent, so on a repeat load the banner already in the slot is
        // not added again.
        if (banner.getParent() == null) activity.adView.addView(banner);
        activity.adView.setVisibility(View.VISIBLE);
    }
}
