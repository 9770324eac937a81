/*
 * Robolectric tests of the native ad placed in the header's ads_container. Every test starts in
 * the Apply state (keyboard installed and enabled). The first runs the splash so AdLoader delivers
 * its fixed content ad. The second plants an AdInfo in AdsManager and switches its adType to see
 * which view the header builds.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.ads.AdsManager;
import theme.typany.com.themepkg.ads.model.AdInfo;
import theme.typany.com.themepkg.ads.model.AdType;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void applyState() {
        Device.phone();
        Device.installKeyboard(true);
        Device.enableKeyboard();
    }

    static ViewGroup container(MainActivity activity) {
        return MainScreenTest.header(activity).findViewById(R.id.ads_container);
    }

    @Test
    public void splashNativeAdShowsInHeader() {
        // A second of looper time lets the splash's AdLoader deliver its ad before the main screen
        // opens.
        Robolectric.buildActivity(InterstitialAdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity activity = MainScreenTest.open();
        View ad = container(activity).getChildAt(0);
        assertTrue(ad instanceof NativeContentAdView);
        assertEquals("Stand-in ad", MainScreenTest.text(ad, R.id.contentad_headline));
        assertNotNull(AdsManager.getInstance().listener);
    }

    @Test
    public void viewBuilderFollowsAdType() {
        // adInfo is replaced before the activity opens, so the header is built from this AdInfo.
        AdsManager.init(Device.app());
        AdInfo info = new AdInfo();
        info.title = "Headline";
        // FACEBOOK gives a view that is not AdMob's content view but still uses the
        // contentad_headline id.
        info.adType = "FACEBOOK";
        AdsManager.getInstance().adInfo = info;
        MainActivity activity = MainScreenTest.open();
        View ad = container(activity).getChildAt(0);
        assertFalse(ad instanceof NativeContentAdView);
        assertEquals("Headline", MainScreenTest.text(ad, R.id.contentad_headline));
        // ADMOB with APP_INSTALL gives the app-install view; initializeStateButton rebuilds the
        // header with the changed info.
        info.adType = "ADMOB";
        info.type = AdType.APP_INSTALL;
        activity.initializeStateButton();
        ad = container(activity).getChildAt(0);
        assertTrue(ad instanceof NativeAppInstallAdView);
        assertEquals("Headline", MainScreenTest.text(ad, R.id.appinstall_headline));
        // An adType that no builder matches hides the whole container.
        info.adType = "UNKNOWN";
        activity.initializeStateButton();
        assertEquals(View.GONE, container(activity).getVisibility());
    }
}
