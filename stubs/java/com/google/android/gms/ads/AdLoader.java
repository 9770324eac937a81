/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeContentAd;

/** Loads a plain native content ad. */
public final class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener listener;

    AdLoader(NativeContentAd.OnContentAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always this one fixed ad and never a failure, unlike the SDK, which requests an ad and
        // may fail.
        NativeContentAd ad = new NativeContentAd("Stand-in ad", "A native ad of the ads stand-in.", "Open",
                "Stand-in", new ColorDrawable(0xFF1E88E5));
        StandIn.answer(() -> listener.onContentAdLoaded(ad), StandIn.LOAD_MILLIS);
    }

    public static final class Builder {
        private NativeContentAd.OnContentAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
