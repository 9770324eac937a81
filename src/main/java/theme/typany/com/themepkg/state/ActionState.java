/*
 * Base for the states of an action button. Each subclass binds the button label, the description
 * text and a click listener on the ActionButton stored through setHolder. All bind methods read
 * the holder, so setHolder must come first. Subclasses also share checkPermissions and the empty
 * onDestroy hook.
 */
package theme.typany.com.themepkg.state;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.ThemeUtils;

public abstract class ActionState {
	protected ActionButton holder;

	public final ActionButton getHolder() {
		return this.holder;
	}

	public final void setHolder(ActionButton actionButton) {
		this.holder = actionButton;
	}

	public abstract void bindButtonText();

	public abstract void bindDescriptionText();

	public abstract void bindClickListener();
	
	protected final void checkPermissions() {
		// The storage toast and the permission request are checked independently, so one call can
		// produce both.
		if (!ThemeUtils.isStorageReady())
			Toast.makeText(this.holder.getContext(), this.holder.getContext()
					.getText(R.string.externalStorageUnreachable),
					Toast.LENGTH_SHORT).show();
		// The request is made only on API 23 and above, and it casts the holder's context to
		// Activity, so the holder must belong to an activity.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				&& (this.holder.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
			ActivityCompat.requestPermissions((Activity) this.holder.getContext(),
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					0);
	}

	protected void onDestroy() {
	}
}
