/*
 * Apply state of the action button: it labels the button with the apply strings and attaches an
 * ApplyClickListener. openTheme is the shared end of the apply flow; it records the apply event,
 * starts the launch intent and schedules a reset task.
 */
package theme.typany.com.themepkg.state;

import android.os.Handler;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.EventKey;
import theme.typany.com.themepkg.Utils.ThemeUtils;

public final class ApplyState extends ActionState {
	@Override
	public final void bindButtonText() {
		ActionButton button = getHolder();
		String str = button.getContext().getText(R.string.apply).toString();
		button.button.setText(str);
	}

	@Override
	public final void bindDescriptionText() {
		ActionButton button = getHolder();
		String str = button.getContext().getText(R.string.apply_desc)
				.toString();
		button.description.setText(str);
	}

	@Override
	public final void bindClickListener() {
		ActionButton button = getHolder();
		button.button.setOnClickListener(new ApplyClickListener(this, button));
	}

	static void openTheme(ApplyState state, ActionButton button) {
		Analytics.getInstance().track(EventKey.APPLY);
		button.getContext().startActivity(ThemeUtils.createLaunchIntent());
		// The no-argument Handler binds to the calling thread's looper, so openTheme must run on a
		// thread that has one, such as the main thread. The ApplyResetTask fires 2000 ms later.
		new Handler().postDelayed(new ApplyResetTask(state), 2000L);
	}

}
