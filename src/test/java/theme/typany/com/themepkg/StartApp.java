/*
 * Follows the splash to whichever activity it starts, builds MainActivity from that very intent,
 * and waits for the suggested themes. It then prints the header's theme, button and description,
 * the agreement text, and each theme's name and preview URL to standard output.
 */
package theme.typany.com.themepkg;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.adapter.SuggestSkinAdapter;
import theme.typany.com.themepkg.model.ThemeItem;

/**
 * The start, not a test: launches the app as its host does (splash, then the activity it hands over
 * to) and prints what the main screen shows. Run with `mvn test -Dtest=StartApp` and the stub servers up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Device.phone();
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Waiting for the splash's own intent works whichever way the splash moves on: after the
        // ad, on the timer, or offline.
        Device.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Building from that intent keeps whatever extras the splash put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // A count above 1 means at least one suggested theme arrived besides the header.
        Device.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        View header = MainScreenTest.header(main);
        System.out.println("Theme:       " + MainScreenTest.text(header, R.id.themename));
        System.out.println("Button:      " + MainScreenTest.text(header, R.id.active));
        System.out.println("Description: " + MainScreenTest.text(header, R.id.themeintro));
        System.out.println("Agreement:   " + ((TextView) main.findViewById(R.id.wizard_user_agreement)).getText());
        System.out.println("Suggested themes:");
        for (ThemeItem theme : ((SuggestSkinAdapter) grid.getAdapter()).themeList)
            System.out.println("  " + theme.name + " (" + theme.preview + ")");
    }
}
