/*
 * Plain holder filled by NativeAdRequest.onContentAdLoaded.
 */
package theme.typany.com.themepkg.ads.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** A loaded native ad: its network (adType), its format (type) and what it shows. */
public final class AdInfo {
	public String adType;
	public AdType type;
	public String title;
	public String body;
	public String callToAction;
	public String advertiser;
	/**
	 * image and logo stay null when the ad has no image or logo.
	 */
	public Drawable image;
	public Uri logo;
}
