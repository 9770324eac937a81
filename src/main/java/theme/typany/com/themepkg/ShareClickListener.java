/*
 * Click handler that has MainActivity share the theme, named by this app's own package name.
 */
package theme.typany.com.themepkg;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ShareTheme(activity.getPackageName());
    }
}
