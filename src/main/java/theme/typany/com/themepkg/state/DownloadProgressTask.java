/*
 * Self-rescheduling poll on the button's handler. While DownloadState's static downloadTask is
 * non-null, it swaps the button for the progress panel and reposts itself 300 ms later. Once that
 * field is null, it asks for a reset of the keyboard package.
 */
package theme.typany.com.themepkg.state;

import android.view.View;

/** Shows the progress panel while the download runs, then has the button's state rebuilt. */
final class DownloadProgressTask implements Runnable {
	final DownloadState state;

	DownloadProgressTask(DownloadState state) {
		this.state = state;
	}

	@Override
	public void run() {
		ActionButton holder = state.getHolder();
		// A state that has lost its holder ends the polling loop without a reset.
		if (holder == null) return;
		if (DownloadState.downloadTask != null) {
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.GONE);
			holder.button.postDelayed(this, 300L);
		} else {
			holder.listener.reset("com.typany.ime");
		}
	}
}
