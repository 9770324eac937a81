/*
 * Click handler for the no-network panel's retry button; it starts a fresh theme-list request
 * through MainActivity.
 */
package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.Utils.ThemeUtils;

/** Try Again of the no-network panel: once there is network, asks for the theme list again. */
final class TryAgainListener implements View.OnClickListener {
    final MainActivity activity;

    TryAgainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a network the tap does nothing and the panel stays up.
        if (!ThemeUtils.isNetworkAvailable(activity)) return;
        activity.mNoNetworkLayout.setVisibility(View.GONE);
        // OnlineThemeHandler hides the loading view again when the answer arrives.
        activity.showLoadingAnim();
        activity.requestOnlineTheme();
    }
}
