/*
 * Download state of the action button: it fetches the keyboard apk on a single background thread
 * and handles the DownloadCallback events, moving a progress bar and installing the file on
 * success. Progress, the progress bar, the running task and the success flag are static, so a new
 * DownloadState bound after a rebuild picks up a download begun by an earlier instance.
 * bindClickListener must run before startDownload, because it sets the static progress bar that
 * startDownload and onProgress use.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import keyboard.theme.k8000000829.R;

import theme.typany.com.themepkg.Utils.Analytics;
import theme.typany.com.themepkg.Utils.DownloadCallback;
import theme.typany.com.themepkg.Utils.DownloadTask;
import theme.typany.com.themepkg.Utils.EventKey;
import theme.typany.com.themepkg.Utils.ThemeUtils;

public final class DownloadState extends ActionState implements
		DownloadCallback {
	/**
	 * Percent from 0 to 100, or -1 before any download has reported; shared by all instances.
	 */
	private static int progress = -1;
	static ProgressBar progressBar;
	static boolean downloadOk = true;
	static DownloadTask downloadTask;
	ExecutorService executor;

	@Override
	public final void bindButtonText() {
		ActionButton button = getHolder();
		String str = button.getContext().getText(R.string.download).toString();
		button.button.setText(str);
	}

	@Override
	public final void bindDescriptionText() {
		ActionButton button = getHolder();
		String str = button.getContext().getText(R.string.download_desc)
				.toString();
		button.description.setText(str);
	}

	@Override
	public final void bindClickListener() {
		ActionButton button = getHolder();
		progressBar = (ProgressBar) holder.progressLayout.findViewById(R.id.progress);
		// Only a value strictly between 0 and 100 restores the progress view. The initial -1, the
		// 0 left by a failure, and 100 all keep the plain button showing.
		if (progress > 0 && progress < 100) {
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.GONE);
			progressBar.setProgress(progress);
		}
		button.button.setOnClickListener(new DownloadClickListener(this, button));
	}

	@Override
	public final void onSuccess(File file) {
		Log.i("ThemeDownload", "onsucceed");
		Analytics.getInstance().track(EventKey.DOWNLOAD_SUCCESS);
		Context context = getHolder().getContext();
		if (context != null)
			ThemeUtils.installTheme(file.getAbsolutePath(), context);
		// Clearing the static task and bar here lets onDestroy see that no download is pending and
		// release the holder.
		progressBar = null;
		downloadTask = null;
	}
	
	@Override
	public final void onFailure(String errorMessage) {
		Log.i("ThemeDownload", "onFailure." + errorMessage);
		DownloadState.downloadOk = false;
		Analytics.getInstance().track(EventKey.DOWNLOAD_FAIL);
		// The partial file is removed so isDownloading does not mistake it for a download that is
		// still running.
		File file = new File(ThemeUtils.themeDir, "typany_input.apk.part");
		if (file.exists())
			file.delete();
		progress = 0;
		getHolder().showMessage("Download failed, please try later.");
		downloadTask = null;
		progressBar = null;
	}

	@Override
	public final void onProgress(long p, long n) {
		DownloadState.downloadOk = true;
		// Multiplying as long keeps large sizes from overflowing: 50,000,000 of 200,000,000 bytes
		// gives 5,000,000,000 / 200,000,000 = 25.
		progress = (int) (100L * p / n);
		progressBar.setProgress(progress);
	}

	static void startDownload(DownloadState state) {
		// The executor is created once per state and then reused, so later downloads queue on the
		// same single thread.
		if (state.executor == null) {
			state.executor = Executors.newFixedThreadPool(1);
		}
		downloadTask = new DownloadTask(
				"https://image.keyboard.example/media/Res/keyboard-arm-release-for-theme.apk",
				state);
		state.executor.submit(downloadTask);
		// The first DownloadProgressTask runs 300 ms later through the progress bar's message
		// queue.
		progressBar.postDelayed(new DownloadProgressTask(state), 300L);

	}

	// a partial file touched within the last three minutes counts as a running download
	static boolean isDownloading() {
		boolean downloading = true;
		File partFile = new File(ThemeUtils.themeDir, "typany_input.apk.part");
		File apkFile = new File(ThemeUtils.themeDir, "typany_input.apk");
		// When the finished apk exists, the result stays true whatever the partial file's state.
		if (!apkFile.exists()) {
			if (partFile.exists()) {
				long lastModified = partFile.lastModified();
				long threeMinutesAgo = new Date().getTime() - 180000L;
				// For example, a partial file last written 100 seconds ago falls inside the
				// 180,000 ms window and counts as running, while one written 200 seconds ago is
				// deleted and the result becomes false.
				if (lastModified >= threeMinutesAgo) {
					Log.i("ThemeDownload", "downloading files, return");
				}else {
					partFile.delete();
					downloading = false;
				}
					
					
			}else {
				downloading = false;
			}
		}

		return downloading;
	}

	@Override
	protected final void onDestroy() {
		Log.i("ThemeDownload", "Download destroied");
		// While a task is still running, the progress bar and holder are kept so the callbacks can
		// keep updating them.
		if (downloadTask == null) {
			Log.i("ThemeDownload", "request is noll, destroied progress bar");
			progressBar = null;
			holder = null;
		}
		// shutdown stops new submissions but lets an already submitted download finish.
		if (executor != null)
			executor.shutdown();
		super.onDestroy();
	}

}
