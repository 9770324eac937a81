/*
 * Fetches the URL on the calling thread, streams it into a temporary file and reports progress
 * after each chunk. Every exception, a non-200 status included, ends in onFailure with the
 * exception's text.
 */
package theme.typany.com.themepkg.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the keyboard APK into themeDir under the .part name, renamed when complete. */
public final class DownloadTask implements Runnable {
    private final String url;
    private final DownloadCallback callback;

    public DownloadTask(String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        File part = new File(ThemeUtils.themeDir, "typany_input.apk.part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            // This is -1 when the server sends no length; the length check below is then skipped,
            // and onProgress gets -1 as total.
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    callback.onProgress(done, total);
                }
            }
            File apk = new File(ThemeUtils.themeDir, "typany_input.apk");
            // && binds before ||, so the rename is tried only after the length check passes; for
            // example, 500 of 1000 bytes fails without a rename.
            if (total > 0 && done != total || !part.renameTo(apk)) throw new java.io.IOException("incomplete download");
            callback.onSuccess(apk);
        } catch (Exception e) {
            callback.onFailure(e.toString());
        }
    }
}
