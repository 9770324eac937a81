/*
 * Deferred work for MainActivity's header, done in a fixed order: the agreement text first, then
 * the banner request.
 */
package theme.typany.com.themepkg;

/** Runs once the header is laid out: the user-agreement link and the banner ad. */
final class ShowHeaderRunnable implements Runnable {
    final MainActivity activity;

    ShowHeaderRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A run that arrives after the activity began finishing makes no banner request.
        if (activity.isFinishing()) return;
        activity.initUserAgreement();
        activity.loadAdMobBannerAds();
    }
}
