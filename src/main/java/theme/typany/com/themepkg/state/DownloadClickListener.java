/*
 * Click handler for the download button. It records the click and then checks permission, storage,
 * network and whether a download is already running before asking DownloadState to start one. Each
 * blocking condition is reported to the user, and exceptions are caught and printed.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.EventKey;
import theme.typany.com.themepkg.Utils.ThemeUtils;

final class DownloadClickListener implements View.OnClickListener {
  final DownloadState state;
  final ActionButton holder;

  DownloadClickListener(DownloadState state, ActionButton holder)
  {
    this.state = state;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    try
    {
      // The click is tracked before any check, so it counts even when permission or storage stops
      // the flow.
      Analytics.getInstance().track(EventKey.DOWNLOAD_CLICK);
      if (!ThemeUtils.hasPermissions)
      {
        this.state.checkPermissions();
      }
      else
      {
        // Storage is prepared before the availability check so that the check sees the prepared
        // state.
        ThemeUtils.prepareStorage();

        if (ThemeUtils.isStorageAvailable(this.holder.getContext()))
        {
          Context localContext = this.state.getHolder().getContext();
          if (localContext != null)
            if (!ThemeUtils.isNetworkAvailable(localContext))
            {
              this.state.getHolder().showMessage("Failed please check your network and retry.");
            }
            else if (!DownloadState.isDownloading())
            {
              DownloadState.startDownload(this.state);
              Analytics.getInstance().track(EventKey.DOWNLOAD_START);
            }
            else
            {
              this.state.getHolder().showMessage("Downloading, please wait.");
            }
        }
        else
        {
          Toast.makeText(this.holder.getContext(), this.holder.getContext().getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
        }
      }
    }catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
