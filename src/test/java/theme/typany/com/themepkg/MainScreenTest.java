/*
 * Robolectric tests of the main screen: the header with the theme and action button above a
 * two-column grid of suggested themes, the no-network panel and its retry, sharing, the agreement
 * link and banner, stats events and the storage-permission answer. open, header and text are also
 * used by the other test classes.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.adapter.SuggestSkinAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void phone() {
        Device.phone();
    }

    /** Opens the main screen and lets a second pass. */
    static MainActivity open() {
        // setup drives the activity through create, start, resume and visible; a simulated second
        // of looper time then runs the work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * This is the view the adapter keeps for row 0, which headerAndSuggestedThemesShow checks with
     * assertSame against the laid-out row.
     */
    static View header(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        return ((SuggestSkinAdapter) grid.getAdapter()).headerView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndSuggestedThemesShow() throws Exception {
        MainActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // After the catalog arrives the loading view is hidden. The adapter holds five items: the
        // header at 0 and the themes from 1.
        Device.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, activity.mLoading.getVisibility());
        View header = grid.getLayoutManager().findViewByPosition(0);
        assertSame(header(activity), header);
        assertEquals("Violet", text(header, R.id.themename));
        assertEquals("Download", text(header, R.id.active));
        // the catalog's other themes, two a row
        assertEquals(5, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Ocean Blue", text(first, R.id.skin_name));
        // Equal tops show that items 1 and 2 sit side by side in one row.
        assertEquals(first.getTop(), grid.getLayoutManager().findViewByPosition(2).getTop());
        ImageView preview = first.findViewById(R.id.skin_image);
        // The preview image arrives asynchronously, so the test waits for a drawable before
        // clicking.
        Device.waitFor(() -> preview.getDrawable() != null);
        first.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Clicking a theme opens the store page of that theme's package.
        assertEquals("market://details?id=keyboard.theme.k8000000830", store.getDataString());
    }

    @Test
    public void noNetworkPanelThenTryAgainLoads() throws Exception {
        // While offline, the retry button (id tryagian) leaves the panel visible. Once online, it
        // hides the panel, shows loading, and the grid fills to five items.
        Device.network(false);
        MainActivity activity = open();
        assertEquals(View.VISIBLE, activity.mNoNetworkLayout.getVisibility());
        activity.findViewById(R.id.tryagian).performClick();
        assertEquals(View.VISIBLE, activity.mNoNetworkLayout.getVisibility());
        Device.network(true);
        activity.findViewById(R.id.tryagian).performClick();
        assertEquals(View.GONE, activity.mNoNetworkLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mLoading.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        Device.waitFor(() -> grid.getAdapter().getItemCount() == 5);
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        // The chooser wraps the share intent, whose text ends with this app's store link and the
        // tapk_share referrer.
        MainActivity activity = open();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=keyboard.theme.k8000000829&referrer=tapk_share"));
    }

    @Test
    public void agreementLinkAndBannerShow() throws Exception {
        MainActivity activity = open();
        LinearLayout banner = activity.findViewById(R.id.adView);
        // The banner container becomes visible holding one view, the AdView.
        Device.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(1, banner.getChildCount());
        TextView terms = activity.findViewById(R.id.wizard_user_agreement);
        Spanned text = (Spanned) terms.getText();
        // Calling the ClickableSpan's onClick directly acts as a tap on the link and must open the
        // privacy page in a view intent.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.keyboard-themes.example/privacy.html", browser.getDataString());
    }

    @Test
    public void launchAndClickEventsReachStats() throws Exception {
        // Built without open(), so the first check polls for the launch event in the stats log.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The query prefix the stats log must contain: package, device model and SDK level.
        String device = "pkg=keyboard.theme.k8000000829&model=robolectric&sdk=35";
        Device.waitFor(() -> Device.statsLog().contains(device + "&lang=en_US&events=main_not_installed"));
        header(main.get()).findViewById(R.id.active).performClick();
        // The activity is paused before waiting for download_click and download_start to appear as
        // one comma-joined events list.
        main.pause();
        Device.waitFor(() -> Device.statsLog().contains("&events=download_click,download_start&ts="));
    }

    @Test
    public void storagePermissionAnswer() {
        MainActivity activity = open();
        activity.onRequestPermissionsResult(0, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(ThemeUtils.hasPermissions);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(0, new String[0], new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(ThemeUtils.hasPermissions);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), restart.getComponent().getClassName());
    }
}
