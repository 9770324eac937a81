/*
 * Static state and helpers for this theme app. initialize fills the theme's name, id and uid and
 * its download folder from resources and the package name; the other methods query the keyboard
 * app, the network and storage, or build intents for them. Fields stay null until initialize runs,
 * and the storage helpers report false while themeDir is null.
 */
package theme.typany.com.themepkg.Utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

import keyboard.theme.k8000000829.R;

/**
 * Theme and device state shared by the activities and the button states.
 */
public final class ThemeUtils {
    /** The keyboard app that applies this theme. */
    static final String IME_PACKAGE = "com.typany.ime";

    public static boolean isLaunching;
    /**
     * True only when, at the time initialize ran, external storage was mounted and write
     * permission was granted; nothing here refreshes it later.
     */
    public static boolean hasPermissions;
    public static String themeName;
    public static String themeId;
    public static String uid;
    public static File themeDir;

    public static void initialize(Context context) {
        themeName = context.getString(R.string.theme_name);
        themeId = context.getString(R.string.theme_id);
        // the package is keyboard.theme.k<uid>
        String pkg = context.getPackageName();
        // lastIndexOf finds the dot before the k, and +2 skips both; for example, a.b.k123 gives
        // 123.
        uid = pkg.substring(pkg.lastIndexOf('.') + 2);
        themeDir = new File(Environment.getExternalStorageDirectory(), "themepkg");
        hasPermissions = isExternalStorageAvailable() && context.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The keyboard is enabled as an input method. */
    public static boolean isKeyboardEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        // The setting lists enabled input methods as package/class ids separated by colons, so
        // matching the package plus a slash finds any of its components.
        return enabled != null && enabled.contains(IME_PACKAGE + "/");
    }

    /** The keyboard app is installed. */
    public static boolean isSkinApplied(Context context) {
        try {
            context.getPackageManager().getPackageInfo(IME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The downloaded keyboard APK is there, ready to install. */
    public static boolean isThemeInstalled() {
        return themeDir != null && new File(themeDir, "typany_input.apk").exists();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageReady() {
        return themeDir != null && isExternalStorageAvailable();
    }

    public static void prepareStorage() {
        // The mkdirs result is ignored; isStorageAvailable reports whether the folder really
        // exists.
        if (isStorageReady()) themeDir.mkdirs();
    }

    public static boolean isStorageAvailable(Context context) {
        // True when the folder already exists or can be created now.
        return isStorageReady() && (themeDir.isDirectory() || themeDir.mkdirs());
    }

    /** False until the first resume: the screen built then already sees a new grant. */
    public static boolean needsRestart() {
        return !isLaunching;
    }

    public static Bitmap getPreviewBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.theme_preview);
    }

    /** The keyboard's theme-apply action. */
    public static Intent getQueryIntent() {
        return new Intent(IME_PACKAGE + ".action.APPLY_THEME");
    }

    public static Intent createLaunchIntent() {
        // themeId and themeName are null here if initialize has not run; NEW_TASK lets a
        // non-activity context start the intent.
        return getQueryIntent().putExtra("from", "themepkg").putExtra("theme_id", themeId)
                .putExtra("theme_name", themeName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The package of the theme with this uid. */
    public static String getAppId(Context context, String uid) {
        String pkg = context.getPackageName();
        // Keeps the package up to and including the k and appends the uid; for example, a.b.k123
        // with uid 456 gives a.b.k456.
        return pkg.substring(0, pkg.lastIndexOf('.') + 2) + uid;
    }

    public static void installTheme(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type has the system installer open the file.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the installed app, or its store page when it is missing and openStore is set. */
    public static void openApp(Context context, String packageName, boolean openStore) {
        // This is null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            if (!openStore) return;
            // The market scheme opens the package's page in the store app on the device.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isConfigValid(String config) {
        // Both null and the empty string count as invalid.
        return config != null && !config.isEmpty();
    }
}
