package theme.typany.com.themepkg.state;

import android.app.Activity;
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
		if (!ThemeUtils.isStorageReady())
			Toast.makeText(this.holder.getContext(), this.holder.getContext()
					.getText(R.string.externalStorageUnreachable),
					Toast.LENGTH_SHORT).show();
		if ((Build.VERSION.SDK_INT >= 23)
				&& (this.holder.getContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0))
			ActivityCompat.requestPermissions((Activity) this.holder.getContext(),
					new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" },
					0);
	}

	protected void onDestroy() {
	}
}
