/*
 * Shows a full-screen loading animation while two ad requests start, then sends the user on to
 * MainActivity. onCreate starts a native-ad load on a background thread through AdsManager. It
 * then either schedules a runnable after 1.5 seconds when there is no network, or asks AdManager
 * for an interstitial and starts a countdown timer. goToNextPage is the exit path used on back
 * press: it stops the animation, sets the ad flags on both managers, cancels the timer and
 * replaces this activity with MainActivity. The load callback and the timer are each built with a
 * reference to this activity.
 */
package theme.typany.com.themepkg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.AdsManager;
import theme.typany.com.themepkg.ads.NativeAdListener;
import theme.typany.com.themepkg.ads.callback.AdsLoadCallback;
import theme.typany.com.themepkg.ads.nativead.NativeAdLoader;
import theme.typany.com.themepkg.ads.nativead.NativeAdRequest;

public class InterstitialAdActivity extends Activity {

    ImageView imageView;
    static final String TAG = InterstitialAdActivity.class.getSimpleName();
    boolean isAdsShowing = false;
    static final int countdownTime = 10000;
    private Context mContext;
    /**
     * Built when the activity is constructed, but only handed to AdManager in requestIntersAds.
     */
    private AdsLoadCallback adsLoaderCallBack = new AdsLoaderCallbackImpl(this);
    private CountDownTimer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Analytics.init(getApplicationContext());
        mContext = this;
        requestNativeAds();
        imageView = (ImageView) findViewById(R.id.imagegif);
        // The resource must be an animation list, otherwise this cast throws ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) getResources().getDrawable(R.drawable.image_loading);
        imageView.setImageDrawable(animation);
        ((AnimationDrawable) imageView.getDrawable()).start();

        // Without a network the interstitial is never requested, so mTimer stays null on this
        // path.
        if (!ThemeUtils.isNetworkAvailable(this)) {
            Log.i(TAG, "no network go to next page directly.");
            Handler handler = new Handler();
            // Waits 1500 ms so the loading animation is visible briefly before the runnable fires.
            handler.postDelayed(new NoNetworkRunnable(this), 1500);
        } else {
            Log.i(TAG, "start request inters ads.");
            requestIntersAds();
        }

    }


    private void requestNativeAds() {
        AdsManager.init(this);
        AdsManager adsManager = AdsManager.getInstance();
        NativeAdRequest nativeAdRequest = new NativeAdRequest(adsManager.context);
        NativeAdListener listener = new NativeAdListener(adsManager, nativeAdRequest);
        nativeAdRequest.setListener(listener);
        Thread nativeAdThread = new Thread(new NativeAdLoader(nativeAdRequest));
        nativeAdThread.start();
    }

    private void requestIntersAds() {
        AdManager.init(getApplicationContext());
        // The callback is installed before loadAds so that the result of this load reaches it.
        AdManager.getInstance().adsLoadCallback = adsLoaderCallBack;
        AdManager.getInstance().loadAds("ca-app-pub-0000000000000000/0000000000");
        // The timer starts only after the load request has been issued.
        mTimer = new AdTimer(this);
        mTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Clearing the listener keeps AdManager from calling back into this activity once it is
        // leaving.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().listener = null;
        }
        Log.i(TAG, "back pressed before goto next page.");
        goToNextPage();
    }

    public void goToNextPage() {
        if (imageView != null && imageView.getDrawable() != null) {
            AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
            animation.stop();
        }
        Log.i(TAG, "go to next page.");
        // If either manager call throws, the catch still lets finish and startActivity run, so the
        // user is never stuck on this screen.
        try {
            AdsManager.getInstance().isAdsShown = true;
            AdManager.getInstance().isShowing = false;
            releaseTimer();
            isAdsShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing first takes this screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The null check covers the no-network path, where no timer was created.
     */
    final void releaseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
