/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public final class NativeContentAd extends NativeAd {
    private final String headline, body, callToAction, advertiser;
    private final Drawable image;

    public NativeContentAd(String headline, String body, String callToAction, String advertiser, Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.image = image;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new Image(image));
    }

    public NativeAd.Image getLogo() {
        return null;
    }
}
