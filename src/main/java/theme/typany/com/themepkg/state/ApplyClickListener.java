/*
 * Click handler for the apply button. It checks the permission flag, then storage, and then either
 * routes through an ad or opens the theme directly. Every exception is caught and printed, so a
 * failure anywhere leaves the click without a visible result.
 */
package theme.typany.com.themepkg.state;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.ads.AdManager;

final class ApplyClickListener implements View.OnClickListener {
  final ApplyState state;
  final ActionButton holder;

  ApplyClickListener(ApplyState paramApplyState, ActionButton paramActionButton)
  {
    this.state = paramApplyState;
    this.holder = paramActionButton;
  }

  @Override
  public final void onClick(View view) {
    try
    {
      // Without the permission flag the click only asks for permission, and the user has to tap
      // again afterwards.
      if (!ThemeUtils.hasPermissions)
      {
        this.state.checkPermissions();
      }
      else
      {
        if (!ThemeUtils.isStorageAvailable(this.holder.getContext()))
        {
          Toast.makeText(this.holder.getContext(), this.holder.getContext().getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
        }
        else
        {
          Log.i("InfoPannelState", "send deeplink with parameters from=>themepkg, theme_id=>" + ThemeUtils.themeId + ", theme_name=>" + ThemeUtils.themeName);
          AdManager manager = AdManager.getInstance();
          // An ad is shown when either the interstitial loader or the banner loader exists and is
          // neither loading nor loaded. In every other case, including when both loaders are null,
          // the theme opens at once.
          if (((manager.handler.interstitialLoader != null) && (!manager.handler.interstitialLoader.loading) && (!manager.handler.interstitialLoader.loaded))
              || ((manager.handler.bannerLoader != null) && (!manager.handler.bannerLoader.loading) && (!manager.handler.bannerLoader.loaded)))
          {
            // The dismiss listener, which receives this click listener, is set before show() so it
            // is already in place when the ad is displayed.
            AdManager.getInstance().listener = new AdDismissListener(this);
            AdManager.getInstance().show();
          }
          else
          {
            ApplyState.openTheme(this.state, this.holder);
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
