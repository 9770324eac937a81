/*
 * Wraps one interstitial ad unit behind the AdProvider operations. The constructor prepares the ad
 * and a request builder and stamps the creation time. load() attaches the shared listener and
 * requests an ad. show() first reports a pingback carrying the elapsed time and then displays the
 * ad. destroy() drops the ad so later show() calls do nothing. Calls are expected in the order
 * construct, load, show, destroy.
 */
package theme.typany.com.themepkg.ads.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.ErrorListener;
import theme.typany.com.themepkg.Utils.SuccessListener;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.pingback.PingbackSender;

public class AdmobAd extends AdProvider {
	static final String TAG = AdmobAd.class.getSimpleName();
	private boolean canShow = true;
	private InterstitialAd interstitialAd;
	private AdRequest.Builder adRequestBuilder;
	private long createTime;
	private AdListener adListener = new AdmobListener(this);

	public AdmobAd(Context context, String placeId) {
		this.interstitialAd = new InterstitialAd(context);
		Log.i(TAG, "init admob ads with unitid: " + placeId);
		this.interstitialAd.setAdUnitId(placeId);
		this.adRequestBuilder = new AdRequest.Builder();
		// Epoch milliseconds; show() subtracts this to report how long the object existed before
		// the ad was shown.
		createTime = new Date().getTime();
	}

	@Override
	public final void load() {
		try {
			this.interstitialAd.setAdListener(this.adListener);
			this.interstitialAd.loadAd(this.adRequestBuilder.build());
			Log.i(TAG, "start load admob ads.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String getName() {
		return "admob";
	}

	@Override
	public final void show() {
		Log.i(TAG, "=> show admob ads.");
		if (this.interstitialAd != null) {
			long time = new Date().getTime() - createTime;
			final Analytics manager = Analytics.getInstance();
			// Substitutes the elapsed milliseconds into the fixed JSON template; for example, 1500
			// ms after construction the entry ends with "time":1500.
			String adShowInfo = "[{\"adsource\":\"Admob\",\"place\":\"TApkOpen\",\"time\":0}]".replace("\"time\":0", "\"time\":" + time);

			// The pingback is sent only when the analytics config passes the validity check, but
			// the ad is shown either way.
			if (ThemeUtils.isConfigValid(manager.config)) {
				PingbackSender sender = new PingbackSender();
				StringBuilder query = new StringBuilder();
				query.append(Analytics.commonParams.toQueryString());
				query.append("&");
				query.append("b17");
				query.append("=");
				query.append(adShowInfo);
				String pingback = sender.send(
						"http://theme.stats.example/themepkg.gif", query.toString());
				Log.i("RequestPersister", "send pingback: " + query.toString());
				manager.post("http://get.stats.example/q", pingback, new SuccessListener(manager, (byte) 0), new ErrorListener(manager, (byte) 0));

			}
			// After destroy() the ad reference is null, so the whole block above is skipped;
			// canShow also stops the display step itself.
			if (this.canShow)
				this.interstitialAd.show();
		}
	}

	@Override
	public final void destroy() {
		this.canShow = false;
		this.interstitialAd = null;
	}
}
