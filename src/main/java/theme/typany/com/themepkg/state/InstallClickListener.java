/*
 * Click handler for the install button. When storage is available and the downloaded apk exists in
 * the theme directory, it passes the file's absolute path to ThemeUtils.installTheme. Unlike the
 * other button handlers, it does not consult the permission flag.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.ThemeUtils;

final class InstallClickListener
  implements View.OnClickListener
{
  final InstallState state;
  final ActionButton holder;

  InstallClickListener(InstallState paramInstallState, ActionButton paramActionButton)
  {
    this.state = paramInstallState;
    this.holder = paramActionButton;
  }

  @Override
  public final void onClick(View paramView)
  {
    try{
    	
      if (!ThemeUtils.isStorageAvailable(this.holder.getContext()))
      {
        Toast.makeText(this.holder.getContext(), this.holder.getContext().getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
      }
      else
      {
        File localFile = new File(ThemeUtils.themeDir, "typany_input.apk");
        // If the apk is missing, the click does nothing and shows no message.
        if (localFile.exists())
        {
          Context localContext = this.state.getHolder().getContext();
          // A null holder context also skips installation without any message.
          if (localContext != null)
            ThemeUtils.installTheme(localFile.getAbsolutePath(), localContext);
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    
  }
}
