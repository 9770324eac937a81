/*
 * Holds the header's views and hands their behaviour to a swappable ActionState. setState links
 * the state back to this holder, then has it bind the button text, the description and the click
 * handler, in that order. States reach the views, the context and the ButtonStateListener through
 * this holder, and release passes destruction on to the current state.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/** The header's action button with its description and download progress panel; its state says what it does. */
public final class ActionButton {
	public final Button button;
	public final TextView description;
	public final View progressLayout;
	public final ButtonStateListener listener;
	private final Context context;
	private ActionState state;

	public ActionButton(Context context, Button button, TextView description, View progressLayout,
			ButtonStateListener listener) {
		this.context = context;
		this.button = button;
		this.description = description;
		this.progressLayout = progressLayout;
		this.listener = listener;
	}

	public Context getContext() {
		return context;
	}

	public void setState(ActionState state) {
		this.state = state;
		state.setHolder(this);
		state.bindButtonText();
		state.bindDescriptionText();
		state.bindClickListener();
	}

	/** Shows the message to the user; callable from any thread. */
	public void showMessage(final String message) {
		button.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
	}

	public void release() {
		// Before the first setState the state is null, so release then does nothing.
		if (state != null) state.onDestroy();
	}
}
