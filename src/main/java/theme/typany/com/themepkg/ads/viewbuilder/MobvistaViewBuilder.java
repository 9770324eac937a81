/*
 * Fills one inflated relative layout with an ad's headline, body, call-to-action and advertiser
 * text, plus its image and logo. The layout is inflated on the first call and then kept, so every
 * later call rebinds and returns the same view object. The constructor records the parent for
 * inflation along with the rounded display density and the screen width in pixels.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.ads.model.AdInfo;

public final class MobvistaViewBuilder extends AdViewBuilder {
	RelativeLayout contentView;
	private Context context;
	private ViewGroup parent;
	private int screenWidth;
	private int density;

	public MobvistaViewBuilder(Context context, ViewGroup viewGroup) {
		this.context = context;
		this.parent = viewGroup;
		this.density = Math.round(context.getResources().getDisplayMetrics().density);
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;

	}

	@Override
	public final View createView(AdInfo info) {
		// Inflated with attachToRoot false, so the parent only supplies layout parameters and the
		// caller must add the returned view itself. Because the same view is returned each time,
		// it can sit in only one parent at once.
		if (this.contentView == null) {
			
			this.contentView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.mobvista_ads_content_item, this.parent, false);

		}
		((TextView) this.contentView.findViewById(R.id.contentad_headline)).setText(info.title);
		((TextView) this.contentView.findViewById(R.id.contentad_body)).setText(info.body);
		((TextView) this.contentView.findViewById(R.id.contentad_call_to_action)).setText(info.callToAction);
		((TextView) this.contentView.findViewById(R.id.contentad_advertiser)).setText(info.advertiser);
		// A null image leaves in place whatever drawable an earlier ad put on this reused view.
		if (info.image != null)
			((ImageView) this.contentView.findViewById(R.id.contentad_image)).setImageDrawable(info.image);
		// Both branches go through the image loader, with a null URI when there is no logo, so the
		// logo view is handled the same way for every ad.
		if (info.logo != null)
			ImageLoader.getInstance().displayImage(info.logo.toString(), (ImageView) this.contentView.findViewById(R.id.contentad_logo));
		else
			ImageLoader.getInstance().displayImage(null, (ImageView) this.contentView.findViewById(R.id.contentad_logo));
		
		return this.contentView;
	}
}
