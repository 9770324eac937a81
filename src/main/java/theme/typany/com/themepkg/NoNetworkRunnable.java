/*
 * Moves the splash screen on to the next page, and does nothing once the activity is finishing.
 */
package theme.typany.com.themepkg;

final class NoNetworkRunnable implements Runnable {
    final InterstitialAdActivity activity;

    NoNetworkRunnable(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) activity.goToNextPage();
    }
}
