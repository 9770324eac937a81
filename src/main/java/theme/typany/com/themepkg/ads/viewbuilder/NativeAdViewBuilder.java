/*
 * Turns an AdInfo into a populated native ad view. It picks an app-install layout when the type is
 * APP_INSTALL and a content layout otherwise. Each layout is inflated the first time it is needed,
 * and its child views are registered on the native ad view. Later calls only rewrite text and
 * images on that cached view, so one builder holds at most one view of each kind and returns the
 * same instance again.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.ads.model.AdInfo;
import theme.typany.com.themepkg.ads.model.AdType;

public class NativeAdViewBuilder extends AdViewBuilder {
	private static final String TAG = NativeAdViewBuilder.class.getSimpleName();

	private NativeContentAdView contentAdView;
	private NativeAppInstallAdView installAdView;
	private Context context;
	private ViewGroup parent;

	public NativeAdViewBuilder(Context context, ViewGroup parent) {
		this.context = context;
		this.parent = parent;
	}

	@Override
	public final View createView(AdInfo adInfo) {
		NativeAdView adView;
		// Any type other than APP_INSTALL, including null, falls through to the content layout.
		if (adInfo.type == AdType.APP_INSTALL) {
			Log.i(TAG, "create view for app install ads.");
			if (this.installAdView == null) {
				this.installAdView = (NativeAppInstallAdView) LayoutInflater
						.from(context).inflate(
								R.layout.advanced_ads_install_item, parent,
								false);
				// Registering the child views lets the getters below return them. The casts there
				// require the layout to provide a TextView headline and body, a Button
				// call-to-action and an ImageView icon.
				this.installAdView
						.setHeadlineView(this.installAdView
								.findViewById(R.id.appinstall_headline));
				this.installAdView
						.setBodyView(this.installAdView
								.findViewById(R.id.appinstall_descprition));
				this.installAdView
						.setCallToActionView(this.installAdView
								.findViewById(R.id.appinstall_call_to_action));
				this.installAdView
						.setIconView(this.installAdView
								.findViewById(R.id.appinstall_app_icon));
				// The media view is registered only here; this method binds no AdInfo content to
				// it.
				MediaView mediaView = (MediaView) this.installAdView
						.findViewById(R.id.appinstall_media);
				this.installAdView.setMediaView(mediaView);
			}
			((TextView) this.installAdView.getHeadlineView())
					.setText(adInfo.title);
			((TextView) this.installAdView.getBodyView()).setText(adInfo.body);
			((Button) this.installAdView.getCallToActionView())
					.setText(adInfo.callToAction);
			((ImageView) this.installAdView.getIconView())
					.setImageURI(adInfo.logo);
			// The install icon is set straight from the logo URI. The content branch instead loads
			// its logo through the image loader and hides the logo view when there is none.
			adView = this.installAdView;
		} else {
			Log.i(TAG, "create view for content.");
			if (this.contentAdView == null) {
				this.contentAdView = (NativeContentAdView) LayoutInflater
						.from(context).inflate(
								R.layout.advanced_ads_content_item, parent,
								false);
				this.contentAdView
						.setHeadlineView(this.contentAdView
								.findViewById(R.id.contentad_headline));
				// The image view is registered here, and the image step below looks up the same
				// child again by id.
				this.contentAdView
						.setImageView(this.contentAdView
								.findViewById(R.id.contentad_image));
				this.contentAdView.setBodyView(this.contentAdView.findViewById(R.id.contentad_body));
				this.contentAdView
						.setCallToActionView(this.contentAdView
								.findViewById(R.id.contentad_call_to_action));
				this.contentAdView.setLogoView(this.contentAdView
						.findViewById(R.id.contentad_logo));
				this.contentAdView.setAdvertiserView(this.contentAdView
						.findViewById(R.id.contentad_advertiser));
			}
			((TextView) this.contentAdView.getHeadlineView())
					.setText(adInfo.title);
			((TextView) this.contentAdView.getBodyView()).setText(adInfo.body);
			((TextView) this.contentAdView.getCallToActionView())
					.setText(adInfo.callToAction);
			((TextView) this.contentAdView.getAdvertiserView())
					.setText(adInfo.advertiser);
			// A null image keeps the previous ad's drawable on this reused view.
			if (adInfo.image != null) {
				((ImageView) this.contentAdView
						.findViewById(R.id.contentad_image))
						.setImageDrawable(adInfo.image);
			}
			// Visibility is set in both branches because the view is reused; otherwise one ad
			// without a logo would leave the logo hidden for every later ad.
			if (adInfo.logo == null) {
				this.contentAdView.getLogoView().setVisibility(View.GONE);
			} else {
				ImageLoader.getInstance()
						.displayImage(adInfo.logo.toString(),
								(ImageView) this.contentAdView.getLogoView());
				this.contentAdView.getLogoView().setVisibility(View.VISIBLE);
			}
			adView = this.contentAdView;
		}
		return adView;
	}
}
