/*
 * Runnable asking the holder's ButtonStateListener to rebuild for "com.typany.ime"; does nothing
 * once the state has no holder.
 */
package theme.typany.com.themepkg.state;

final class ApplyResetTask implements Runnable {
	final ApplyState state;

	ApplyResetTask(ApplyState state) {
		this.state = state;
	}

	@Override
	public void run() {
		ActionButton holder = state.getHolder();
		if (holder != null) holder.listener.reset("com.typany.ime");
	}
}
