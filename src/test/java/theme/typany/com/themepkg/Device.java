/*
 * Static helpers that put Robolectric's simulated phone into the states the app checks: mounted
 * storage with storage permissions, network on or off, the keyboard package with launcher and
 * optional theme-apply filters, and the keyboard listed as an enabled input method. statsLog reads
 * the file written by the stats host's replacement. waitFor polls a condition while advancing the
 * main looper, for work running on real threads.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.AdManager;

/** Sets up the phone as a user's would be, and waits for answers from the stub servers. */
final class Device {
    static final String IME = "com.typany.ime";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone with its storage mounted and the storage permission granted. */
    static void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // This static field outlives a test, so it is cleared to keep each test from inheriting an
        // earlier interstitial loader.
        AdManager.handler.interstitialLoader = null;
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, type WIFI, subtype 0, available true, and state, with
        // both states following the on flag.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? State.CONNECTED : State.DISCONNECTED));
    }

    /** Installs the keyboard; with themeApply it also answers the theme-apply intent. */
    static void installKeyboard(boolean themeApply) {
        PackageInfo info = new PackageInfo();
        info.packageName = IME;
        shadowOf(app().getPackageManager()).installPackage(info);
        // A launcher activity lets the app start the keyboard by its package.
        ComponentName main = new ComponentName(IME, IME + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        addFilter(main, launcher);
        // The extra filter uses ThemeUtils.getQueryIntent's action, so resolving that intent finds
        // the keyboard only when themeApply is true.
        if (themeApply) addFilter(main, new IntentFilter(ThemeUtils.getQueryIntent().getAction()));
    }

    private static void addFilter(ComponentName component, IntentFilter filter) {
        // Implicit intents sent with startActivity only match filters that include
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // The shadow's checked exception is rethrown as an AssertionError so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    static void enableKeyboard() {
        // The keyboard's component, "com.typany.ime/.Ime", becomes the only enabled input method.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, IME + "/.Ime");
    }

    /** What the stats host replacement has received. */
    static String statsLog() {
        // The path is relative to the working directory; a missing or unreadable file reads as "",
        // so waitFor keeps polling.
        try {
            return new String(Files.readAllBytes(Paths.get("target/stats.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        // Up to 1000 rounds of 10 ms looper time plus 10 ms real sleep, roughly 10 s. The sleep
        // lets background threads progress, and the idle runs what they post. A condition true at
        // once skips both.
        for (int i = 0; i < 1000 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(met);
    }
}
