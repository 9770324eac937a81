/*
 * Creates an ad-sized banner view, attaches a BannerAdListener that receives this object, and
 * starts loading it inside the constructor. Because of this, loadState already reads 1 by the time
 * the caller gets the object, and the caller must place bannerView itself.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import keyboard.theme.k8000000829.R;

public final class BannerAd {
	public int loadState = 0;
	public LoadCompleteListener loaderListener;
	private Context context;
	public AdView bannerView;
	public AdHandler adHandler;
	
	public BannerAd(Context context){
		this.context = context;
		AdView adView = new AdView(this.context);
		adView.setAdUnitId(context.getString(R.string.ad_banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		this.bannerView = adView;
		
		adView.setAdListener(new BannerAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		this.loadState = 1;
	}
}
