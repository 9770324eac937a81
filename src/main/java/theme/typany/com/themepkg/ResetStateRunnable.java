/*
 * Logs the package name and, unless MainActivity is finishing, rebuilds its state button.
 */
package theme.typany.com.themepkg;

import android.util.Log;

final class ResetStateRunnable implements Runnable {
    final MainActivity activity;
    final String packageName;

    ResetStateRunnable(MainActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Log.i("ThemeAPK", "reset state for " + packageName);
        // The finishing check keeps a late run from touching a closing screen.
        if (!activity.isFinishing()) activity.initializeStateButton();
    }
}
