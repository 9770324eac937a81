/*
 * Robolectric tests of the header's action button through the keyboard's lifecycle on the
 * simulated phone. Each test starts from Device.phone() and opens the main screen with
 * MainScreenTest.open. It then changes the device (keyboard installed or enabled, APK on disk,
 * network on or off) and calls initializeStateButton to rebuild the button before reading its
 * text. Downloads, started intents and the interstitial finish asynchronously, so results are
 * awaited with Device.waitFor, which advances the main looper in small steps.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import theme.typany.com.themepkg.Utils.DownloadCallback;
import theme.typany.com.themepkg.Utils.DownloadTask;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ActionButtonTest {
    MainActivity activity;

    @Before
    public void phone() {
        Device.phone();
    }

    /**
     * The button comes from the header view the adapter holds, via MainScreenTest.header.
     */
    Button button() {
        return (Button) MainScreenTest.header(activity).findViewById(keyboard.theme.k8000000829.R.id.active);
    }

    String description() {
        return ((TextView) MainScreenTest.header(activity).findViewById(keyboard.theme.k8000000829.R.id.themeintro)).getText().toString();
    }

    /**
     * The one-element array lets the lambda store the intent it finds, since a lambda cannot
     * assign a local variable; polling continues until the activity has started something.
     */
    Intent clickAndWaitForIntent() throws Exception {
        button().performClick();
        Intent[] started = new Intent[1];
        Device.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void buttonStateFollowsDevice() throws Exception {
        // Expected sequence: nothing installed gives Download; keyboard without the theme-apply
        // filter still gives Download; an APK in themeDir gives Install; keyboard enabled gives
        // Update; keyboard answering the theme-apply intent gives Apply.
        activity = MainScreenTest.open();
        assertEquals("Download", button().getText().toString());
        assertEquals("Get the keyboard to use this theme.", description());
        Device.installKeyboard(false);
        activity.initializeStateButton();
        assertEquals("Download", button().getText().toString());
        assertTrue(description().startsWith("Get the keyboard"));
        // mkdirs comes first because createNewFile throws when the parent directory is missing.
        ThemeUtils.themeDir.mkdirs();
        new File(ThemeUtils.themeDir, "typany_input.apk").createNewFile();
        activity.initializeStateButton();
        assertEquals("Install", button().getText().toString());
        Device.enableKeyboard();
        activity.initializeStateButton();
        assertEquals("Update", button().getText().toString());
        Device.installKeyboard(true);
        activity.initializeStateButton();
        assertEquals("Apply", button().getText().toString());
        assertEquals("Apply this theme to your keyboard.", description());
    }

    @Test
    public void downloadLandsTheApkAndInstallsIt() throws Exception {
        activity = MainScreenTest.open();
        Intent install = clickAndWaitForIntent();
        File apk = new File(ThemeUtils.themeDir, "typany_input.apk");
        assertEquals(256 * 1024, apk.length());
        assertFalse(new File(ThemeUtils.themeDir, "typany_input.apk.part").exists());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // Once the button reads Install, a second click must give an intent that filterEquals the
        // first (same action, data, type, component and categories).
        Device.waitFor(() -> button().getText().toString().equals("Install"));
        assertTrue(install.filterEquals(clickAndWaitForIntent()));
    }

    @Test
    public void downloadErrorPaths() throws Exception {
        // Offline, the click only toasts the network error; idle() runs the posted Toast.
        Device.network(false);
        activity = MainScreenTest.open();
        button().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed please check your network and retry.", ShadowToast.getTextOfLatestToast());
        Device.network(true);
        ThemeUtils.themeDir.mkdirs();
        // With a .part file already present, the test expects the click to toast the wait message
        // instead of starting a download.
        new File(ThemeUtils.themeDir, "typany_input.apk.part").createNewFile();
        button().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading, please wait.", ShadowToast.getTextOfLatestToast());
        // a download the host does not complete fails, and leaves no APK
        String[] failure = new String[1];
        new DownloadTask("http://image.keyboard.example/media/Res/missing.apk", new DownloadCallback() {
            public void onSuccess(File file) {
            }

            public void onFailure(String errorMessage) {
                failure[0] = errorMessage;
            }

            public void onProgress(long progress, long total) {
            }
        }).run();
        // run() is called on this thread, so onFailure has already set failure[0] by the time the
        // assertion runs.
        assertNotNull(failure[0]);
        assertFalse(ThemeUtils.isThemeInstalled());
        // With the cached flag cleared and read permission denied, the click must request write
        // permission only.
        ThemeUtils.hasPermissions = false;
        shadowOf(Device.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        button().performClick();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void applyOpensThemeWithOrWithoutInterstitial() throws Exception {
        Device.installKeyboard(true);
        Device.enableKeyboard();
        activity = MainScreenTest.open();
        Intent apply = clickAndWaitForIntent();
        assertEquals(ThemeUtils.getQueryIntent().getAction(), apply.getAction());
        assertEquals("829", apply.getStringExtra("theme_id"));
        assertEquals("Violet", apply.getStringExtra("theme_name"));
        // after the splash has shown its interstitial, Apply shows one first
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // After a second of looper time the splash has started its next activity, and the shared
        // interstitial loader no longer reports loaded.
        assertFalse(AdManager.handler.interstitialLoader.loaded);
        apply = clickAndWaitForIntent();
        assertEquals("829", apply.getStringExtra("theme_id"));
        // Apply still opens the theme after the interstitial, and AdManager reports that nothing
        // is showing.
        assertFalse(AdManager.getInstance().isShowing);
    }

    @Test
    public void updateAndOpenKeyboardOpenTheApp() throws Exception {
        Device.installKeyboard(false);
        activity = MainScreenTest.open();
        assertEquals(Device.IME, clickAndWaitForIntent().getComponent().getPackageName());
        Device.enableKeyboard();
        activity.initializeStateButton();
        assertEquals("Update", button().getText().toString());
        assertEquals(Device.IME, clickAndWaitForIntent().getComponent().getPackageName());
    }
}
