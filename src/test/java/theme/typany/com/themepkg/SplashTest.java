/*
 * Robolectric tests of the splash, InterstitialAdActivity, which must start MainActivity exactly
 * once. It moves on after its interstitial, after ten seconds when no ad arrives, after 1.5 s
 * without network, or at once on Back.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import theme.typany.com.themepkg.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void phone() {
        Device.phone();
    }

    /** Asserts that the splash has moved on to MainActivity, once. */
    static void movedOnOnce(InterstitialAdActivity splash) {
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Eleven more seconds let any pending timer fire; a second start would then show up as
        // another queued intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void interstitialShowsThenMainOpensOnce() throws Exception {
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the loader exists and no longer reports its interstitial as loaded.
        assertTrue(AdManager.handler.interstitialLoader != null && !AdManager.handler.interstitialLoader.loaded);
        movedOnOnce(splash);
        // the interstitial's pingback reached the stats host
        Device.waitFor(() -> Device.statsLog().contains("b17=[{\"adsource\":\"Admob\""));
    }

    @Test
    public void timerMovesOnWhenNoAdLoads() {
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // With adsLoadCallback cleared, a loaded ad cannot move the splash on, so only the timer
        // can: the splash is still open at 9 s and gone at 10 s.
        AdManager.getInstance().adsLoadCallback = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        movedOnOnce(splash);
    }

    @Test
    public void noNetworkMovesOnAfterDelay() {
        Device.network(false);
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // Offline, the splash is still open at 1.4 s and has moved on by 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        movedOnOnce(splash);
    }

    @Test
    public void backMovesOnAtOnce() {
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // Back moves on straight away, and movedOnOnce then checks that no timer starts
        // MainActivity a second time.
        splash.onBackPressed();
        movedOnOnce(splash);
    }
}
