/*
 * Receives the messages that ThemeRequest.deliver sends and updates MainActivity: the loading
 * indicators go off, then the theme grid or the no-network panel appears.
 */
package theme.typany.com.themepkg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import theme.typany.com.themepkg.Utils.ThemeRequest;
import theme.typany.com.themepkg.model.ThemeItem;

/** Takes the theme-list answer on the main thread: the list, or the no-network panel. */
final class OnlineThemeHandler extends Handler {
    final WeakReference<MainActivity> activityRef;

    OnlineThemeHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        MainActivity activity = activityRef.get();
        // The activity is held weakly, so a queued answer neither keeps a closed activity alive
        // nor reaches it.
        if (activity == null) return;
        activity.mLoading.setVisibility(View.GONE);
        activity.mLoadingView.hide();
        // MSG_THEMES carries ThemeResponseListener's List<ThemeItem>, so the cast holds; every
        // other what, MSG_ERROR included, shows the no-network panel.
        if (msg.what == ThemeRequest.MSG_THEMES)
            activity.notifyToShowData((List<ThemeItem>) msg.obj);
        else
            activity.mNoNetworkLayout.setVisibility(View.VISIBLE);
    }
}
