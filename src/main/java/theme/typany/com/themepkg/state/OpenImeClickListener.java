/*
 * Click handler for the open-keyboard button. Once the permission flag and the storage check pass,
 * it opens the keyboard app by package name and records an event. A missing permission only
 * triggers the request, and exceptions are caught and printed.
 */
package theme.typany.com.themepkg.state;

import android.view.View;
import android.widget.Toast;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.EventKey;
import theme.typany.com.themepkg.Utils.ThemeUtils;

final class OpenImeClickListener implements View.OnClickListener {
  final OpenImeState state;
  final ActionButton holder;

  OpenImeClickListener(OpenImeState paramOpenImeState, ActionButton paramActionButton)
  {
    this.state = paramOpenImeState;
    this.holder = paramActionButton;
  }

  @Override
  public final void onClick(View paramView) {
    try{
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
          ThemeUtils.openApp(this.holder.getContext(), "com.typany.ime", true);
          // The event recorded here is DOWNLOAD_START, the same key DownloadClickListener records
          // when a download begins.
          Analytics.getInstance().track(EventKey.DOWNLOAD_START);
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    
  }
}
