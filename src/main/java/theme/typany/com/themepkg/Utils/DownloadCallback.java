/*
 * Receives the progress and the outcome of a DownloadTask run.
 */
package theme.typany.com.themepkg.Utils;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure(String errorMessage);

    void onProgress(long progress, long total);
}
