/*
 * Counts down InterstitialAdActivity.countdownTime in one-second ticks and at the end moves the
 * splash on, unless an interstitial is already showing.
 */
package theme.typany.com.themepkg;

import android.os.CountDownTimer;

/** Moves the splash on when no interstitial has shown within the countdown. */
final class AdTimer extends CountDownTimer {
    final InterstitialAdActivity activity;

    AdTimer(InterstitialAdActivity activity) {
        super(InterstitialAdActivity.countdownTime, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // While an ad shows, its close moves the page on instead.
        if (!activity.isAdsShowing) activity.goToNextPage();
    }
}
