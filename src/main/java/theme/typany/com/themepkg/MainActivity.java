/*
 * Main screen: shows the theme's preview header with a state-driven action button, a two-column
 * grid of suggested online themes, a native ad in the header and a user-agreement link. onCreate
 * checks storage access and then runs initializeData. initializeData sets up the image loader,
 * Volley queue, analytics and ThemeUtils, inflates the header, builds the grid and requests the
 * theme list when online. The request holds a weak reference to mHandlerOnline, and
 * notifyToShowData hands a received list to the adapter. onResume chooses the ActionButton state
 * from keyboard and skin status, and onDestroy clears the handler, the button and the ad
 * listeners.
 */
package theme.typany.com.themepkg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.List;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.DeviceInfo;
import theme.typany.com.themepkg.Utils.EventKey;
import theme.typany.com.themepkg.Utils.ThemeErrorListener;
import theme.typany.com.themepkg.Utils.ThemeJsonRequest;
import theme.typany.com.themepkg.Utils.ThemeRequest;
import theme.typany.com.themepkg.Utils.ThemeResponseListener;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.UI.PrivacyLinkSpan;
import theme.typany.com.themepkg.UI.TextLinkMovement;
import theme.typany.com.themepkg.UI.ThemeHeaderHolder;
import theme.typany.com.themepkg.adapter.SuggestSkinAdapter;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.BannerAd;
import theme.typany.com.themepkg.ads.model.AdInfo;
import theme.typany.com.themepkg.ads.viewbuilder.AdViewBuilder;
import theme.typany.com.themepkg.ads.viewbuilder.MobvistaViewBuilder;
import theme.typany.com.themepkg.ads.viewbuilder.NativeAdViewBuilder;
import theme.typany.com.themepkg.model.ThemeItem;
import theme.typany.com.themepkg.ads.AdsManager;
import theme.typany.com.themepkg.state.ActionButton;
import theme.typany.com.themepkg.state.ApplyState;
import theme.typany.com.themepkg.state.ButtonStateListener;
import theme.typany.com.themepkg.state.DownloadState;
import theme.typany.com.themepkg.state.InstallState;
import theme.typany.com.themepkg.state.OpenImeState;
import theme.typany.com.themepkg.state.UpdateState;

public class MainActivity extends Activity implements ButtonStateListener {

    public static final boolean mImmediatlySendPingBack = true;
    /**
     * Static queue created in initializeData; requestOnlineTheme depends on it existing.
     */
    public static RequestQueue mQueue;
    /**
     * Static copy of the current activity, set in onCreate and nulled in onDestroy; insertAdsView
     * reads it when building ad views.
     */
    public static Context mContext;
    /**
     * Set to true in onResume and false in onPause, so it tracks whether this screen is in the
     * foreground.
     */
    private static boolean isInFront = true;
    List<ThemeItem> mList;
    private ThemeHeaderHolder recyclerHeader;
    private Button mMainButton;
    private ImageButton mShareButton;
    private View mDownloadProgressView;
    private LinearLayout mHeaderView;
    private Button mTryAgain;
    private RecyclerView mRecyclerView;
    private SuggestSkinAdapter suggestSkinAdapter;
    private ActionButton mActionButton;

    RelativeLayout mNoNetworkLayout;
    RelativeLayout mLoading;
    AVLoadingIndicatorView mLoadingView;


    BannerAd mAdMobMgr;
    LinearLayout adView;
    boolean isAdsShow = false;

    private int totalDy = 0;
    /**
     * Built with this activity; onDestroy removes its pending messages and drops it.
     */
    private Handler mHandlerOnline = new OnlineThemeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Set here and cleared in onResume after initializeStateButton, so launch-only analytics
        // events fire only on the first resume after creation.
        ThemeUtils.isLaunching = true;
        // Runs before initializeData so ThemeUtils.hasPermissions is already set when the rest of
        // the setup reads shared state.
        checkAppPermission();
        initializeData();
        // APP_START is logged only when no skin is applied and the keyboard is not enabled.
        if (!ThemeUtils.isSkinApplied(this) && !ThemeUtils.isKeyboardEnabled(mContext)) Analytics.getInstance().logEvent(EventKey.APP_START);

        Analytics.getInstance().flush();
    }

    /**
     * Places the native ad held by AdsManager into the header's ads container. A missing ad hides
     * the container, and so does any exception while building or attaching the ad view.
     */
    private void insertAdsView() {
        RelativeLayout adsContainer = (RelativeLayout) mHeaderView.findViewById(R.id.ads_container);
        // If the manager was never initialised, the container is left exactly as it is.
        if (AdsManager.getInstance() != null) {
            AdInfo adInfo = AdsManager.getInstance().adInfo;
            if (adInfo == null) {
                adsContainer.setVisibility(View.GONE);
            } else {
                try {
                    Context context = MainActivity.mContext;
                    View adView = null;
                    AdViewBuilder builder = null;
                    String adType = adInfo.adType;
                    // Two of the ad type strings share one builder, while the third uses the
                    // native-ad builder.
                    switch (adType) {
                        case "FACEBOOK":
                        case "MOB_VISTA":
                            builder = new MobvistaViewBuilder(context, adsContainer);
                            break;
                        case "ADMOB":
                            builder = new NativeAdViewBuilder(context, adsContainer);
                            break;
                        default:
                    }
                    adView = builder.createView(adInfo);
                    // A view can have only one parent, so it is detached first; otherwise addView
                    // would throw IllegalStateException.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // Clears any earlier ad, so a repeated resume shows one ad instead of stacking
                    // them.
                    adsContainer.removeAllViews();
                    // The ad fills the container in both directions.
                    adsContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    AdsManager adsManager = AdsManager.getInstance();
                    // The listener is told only after the view is attached to the container.
                    if (adsManager.listener != null) {
                        adsManager.listener.onAdShown(adView);
                    }
                } catch (Exception e) {
                    adsContainer.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        // Runs before isLaunching is cleared so the launch-only events inside it can still fire.
        initializeStateButton();
        ThemeUtils.isLaunching = false;
        isInFront = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        Analytics.getInstance().flush();
        isInFront = false;
        super.onPause();
    }

    /**
     * Chooses the action button state. Keyboard enabled and the query intent resolves: ApplyState,
     * and the header ad is inserted. Keyboard enabled without a resolving intent: DownloadState if
     * no skin is applied, else UpdateState. Keyboard not enabled: InstallState if the theme is
     * installed, else DownloadState or OpenImeState by the same skin check. The ad is inserted
     * only in the ApplyState case.
     */
    final void initializeStateButton() {
        // Re-enables sharing after ShareTheme disabled it, and hides any leftover download
        // progress.
        mShareButton.setEnabled(true);
        mDownloadProgressView.setVisibility(View.GONE);
        mMainButton.setVisibility(View.VISIBLE);
        //If keyboard is enabled.
        if (ThemeUtils.isKeyboardEnabled(mContext)) {
            if (isIntentAvailable()) {
                if (ThemeUtils.isLaunching)
                    Analytics.getInstance().logEvent(EventKey.MAIN_INSTALLED);
                mActionButton.setState(new ApplyState());
                insertAdsView();

            } else {
                if (ThemeUtils.isLaunching)
                    Analytics.getInstance().logEvent(EventKey.MAIN_INSTALLED);

                if (!ThemeUtils.isSkinApplied(this))
                    mActionButton.setState(new DownloadState());
                else
                    mActionButton.setState(new UpdateState());

            }
        } else {
            //Keyboard is not enabled.
            if (ThemeUtils.isLaunching)
                Analytics.getInstance().logEvent(EventKey.MAIN_NOT_INSTALLED);

            if (ThemeUtils.isThemeInstalled())
                mActionButton.setState(new InstallState());
            else {
                if (!ThemeUtils.isSkinApplied(this)) {
                    mActionButton.setState(new DownloadState());
                } else {
                    mActionButton.setState(new OpenImeState());
                }
            }

        }
    }


    /**
     * Order matters here. The image loader and Volley queue must exist before loadOnLineThemeList
     * requests data, and ThemeUtils must be initialised before the preview bitmap and theme name
     * are read.
     */
    private void initializeData() {

        InitImageLoader();
        mQueue = Volley.newRequestQueue(this);
        Analytics.init(mContext.getApplicationContext());
        ThemeUtils.initialize(this);

        initErrorPenal();
        // Inflated without a parent because it is handed to the adapter as its header view.
        mHeaderView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.suggest_skin_header, null);
        ImageView preview = (ImageView) mHeaderView.findViewById(R.id.preview);
        preview.setImageBitmap(ThemeUtils.getPreviewBitmap(this));
        mMainButton = (Button) mHeaderView.findViewById(R.id.active);
        mDownloadProgressView = mHeaderView.findViewById(R.id.progresspanel);
        mActionButton = new ActionButton(mContext, mMainButton, (TextView) mHeaderView.findViewById(R.id.themeintro), mDownloadProgressView, this);
        mShareButton = (ImageButton) mHeaderView.findViewById(R.id.share);
        mShareButton.setOnClickListener(new ShareClickListener(this));
        TextView themeName = (TextView) mHeaderView.findViewById(R.id.themename);
        themeName.setText(ThemeUtils.themeName);
        loadOnLineThemeList();
        // Posting defers ShowHeaderRunnable to the main thread queue until after onCreate returns.
        mShareButton.post(new ShowHeaderRunnable(this));
    }

    /**
     * The banner container stays hidden until the listeners attached below act on it; isAdsShow
     * records that a banner was set up.
     */
    final void loadAdMobBannerAds() {
        adView = (LinearLayout) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        mAdMobMgr = new BannerAd(mContext);
        isAdsShow = true;
        mAdMobMgr.adHandler = new AdMobBannerListener(this);
        mAdMobMgr.loaderListener = new AdMobLoadListener(this);
    }

    /**
     * Builds one text made of a grey lead-in and a link part. The link part gets a
     * PrivacyLinkSpan, a blue colour and a normal style.
     */
    final void initUserAgreement() {
        SpannableString ss1 = null;


        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String strBefore = getString(R.string.wizard_read_user_agreement);
        ss1 = new SpannableString(strBefore);
        // Every span covers its own piece from 0 to its length with exclusive bounds, so text
        // appended later does not inherit it.
        ss1.setSpan(new ForegroundColorSpan(Color.rgb(0x88, 0x88, 0x88)), 0,
                strBefore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(ss1);

        String com = getString(R.string.wizard_user_agreement);
        ss1 = new SpannableString(com);
        ss1.setSpan(new PrivacyLinkSpan(getResources().getString(R.string.privacy_url)), 0,
                com.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.rgb(0x34, 0x9d, 0xff)), 0,
                com.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new StyleSpan(Typeface.NORMAL), 0,
                com.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(ss1);


        TextView terms = (TextView) findViewById(R.id.wizard_user_agreement);
        // A transparent highlight hides the tap highlight on the link; TextLinkMovement is what
        // makes the span respond to clicks.
        terms.setHighlightColor(Color.TRANSPARENT);
        terms.setText(spannable);
        terms.setMovementMethod(new TextLinkMovement());

    }


    /**
     * Shows the no-network panel when offline, otherwise the loading animation; the retry button
     * gets a listener bound to this activity.
     */
    private void initErrorPenal() {
        mNoNetworkLayout = (RelativeLayout) findViewById(R.id.nonetpanel);
        mLoading = (RelativeLayout) findViewById(R.id.loading);
        mLoadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        mTryAgain = (Button) findViewById(R.id.tryagian);
        mTryAgain.setOnClickListener(new TryAgainListener(this));
        if (!ThemeUtils.isNetworkAvailable(this))
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        else
            showLoadingAnim();
    }

    final void showLoadingAnim() {
        mLoading.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.show();
    }


    /**
     * Sends the suggested-theme request on the shared queue. The URL carries ThemeUtils.uid and
     * the device parameters from DeviceInfo.
     */
    final void requestOnlineTheme() {
        ThemeRequest request = new ThemeRequest();
        // A weak reference lets the queued request finish without keeping the handler, and through
        // it this activity, alive.
        request.handler = new WeakReference<Handler>(mHandlerOnline);
        DeviceInfo deviceInfo = new DeviceInfo(MainActivity.this);
        String url = "https://www.keyboard-themes.example/api/getjsonsuggestthemeapk?uid=" + ThemeUtils.uid + "&" + deviceInfo.buildParams();
        Log.i("ThemeApk", "start request skin: " + url);
        Request<?> jsonRequest = new ThemeJsonRequest(request, url, new ThemeResponseListener(request), new ThemeErrorListener(request));
        // Allows Volley to answer a repeated request from its cache.
        jsonRequest.setShouldCache(true);
        mQueue.add(jsonRequest);
    }


    /**
     * Three loader threads, one decoded size per image in memory, MD5-named disk files and a disk
     * cache of 10 * 1024 * 1024 = 10,485,760 bytes. LIFO order loads the most recently requested
     * images first, which suits scrolling.
     */
    private void InitImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(10 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * The grid has two columns and GridSpanListener decides each item's span. The adapter starts
     * with only the header, and the theme list is filled in later by notifyToShowData.
     */
    private void loadOnLineThemeList() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanListener(this));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        suggestSkinAdapter = new SuggestSkinAdapter();
        suggestSkinAdapter.headerView = mHeaderView;
        suggestSkinAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(suggestSkinAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Offline, no request is sent and the grid keeps only the header.
        if (ThemeUtils.isNetworkAvailable(this))
            requestOnlineTheme();
    }

    /**
     * Replaces the adapter's list and gives the adapter a weak reference back to this activity
     * before refreshing.
     */
    final void notifyToShowData(List<ThemeItem> mList) {
        SuggestSkinAdapter adapter = (SuggestSkinAdapter) mRecyclerView.getAdapter();
        Log.i("ThemeApk", "set value to adapter.");
        adapter.themeList = mList;
        adapter.activityRef = new WeakReference<>(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reset(String packageName) {
        // Posting through the button's queue runs the reset on the main thread, whichever thread
        // calls reset.
        mMainButton.post(new ResetStateRunnable(this, packageName));
    }

    /**
     * True when at least one activity answers the query intent with MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentAvailable() {
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(ThemeUtils.getQueryIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    final void ShareTheme(String packageName) {
        // Disabled to stop repeated taps; initializeStateButton enables it again on the next
        // resume.
        mShareButton.setEnabled(false);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message is the share string followed by a store link for the app id that ThemeUtils
        // derives from uid.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share) +
                "https://play.google.com/store/apps/details?id=" + ThemeUtils.getAppId(this, ThemeUtils.uid)
                + "&referrer=tapk_share");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Analytics.getInstance().logEvent(EventKey.SHARE);
        startActivity(Intent.createChooser(shareIntent, "share theme"));
    }


    private void checkAppPermission() {
        if (!ThemeUtils.isExternalStorageAvailable()) {
            ThemeUtils.hasPermissions = false;
            Toast.makeText(this, getText(R.string.externalStorageUnreachable), Toast.LENGTH_SHORT).show();
        }
        // Runtime permission checks apply only from API 23 on; the request uses code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("ThemeAPK", "enter requst permission result");
        // Only the first grant result is checked; a granted permission may trigger a restart when
        // ThemeUtils.needsRestart says so.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("ThemeAPK", "get ");
            ThemeUtils.hasPermissions = true;
            if (ThemeUtils.needsRestart())
                restartApp();

        } else {
            Log.i("ThemeAPK", "permission denied.");
            ThemeUtils.hasPermissions = false;
        }
    }


    /**
     * Finishes, then relaunches the package's launch activity with CLEAR_TOP.
     */
    private void restartApp() {
        finish();
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        Log.i("ThemeAPK", "in on destory.");
        // Nulling the static reference keeps it from holding on to the destroyed activity.
        mContext = null;
        if (mHandlerOnline != null) {
            // Dropping pending messages stops queued theme results from reaching this activity
            // after it is destroyed.
            mHandlerOnline.removeCallbacksAndMessages(null);
            mHandlerOnline = null;
        }
        if (mActionButton != null) {
            mActionButton.release();
        }

        // Any exception from the ad managers is caught so that super.onDestroy still runs.
        try {
            AdManager.getInstance().listener = null;
            AdsManager adsManager = AdsManager.getInstance();
            if (adsManager.listener != null) {
                adsManager.listener.release();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }


}
