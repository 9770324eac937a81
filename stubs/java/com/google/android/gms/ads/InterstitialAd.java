/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that loads at once; show() opens it and closes it again. */
public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.answer(() -> listener.onAdLoaded(), StandIn.LOAD_MILLIS);
    }

    /**
     * Opens and closes at once, unlike the SDK, where closing waits for the user.
     */
    public void show() {
        StandIn.answer(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        }, 0);
    }
}
