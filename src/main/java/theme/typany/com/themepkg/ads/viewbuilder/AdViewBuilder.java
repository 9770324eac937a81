/*
 * Subclasses turn an AdInfo into the View that displays that ad.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.view.View;

import theme.typany.com.themepkg.ads.model.AdInfo;

public abstract class AdViewBuilder {
	public abstract View createView(AdInfo info);
}
