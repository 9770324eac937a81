/*
 * String constants for the event names that Analytics queues.
 */
package theme.typany.com.themepkg.Utils;

/** Names of the events sent to the stats host. */
public final class EventKey {
    /**
     * Analytics.flush joins queued names with commas into one events parameter, so a name must not
     * contain a comma.
     */
    public static final String APP_START = "app_start";
    public static final String MAIN_INSTALLED = "main_installed";
    public static final String MAIN_NOT_INSTALLED = "main_not_installed";
    public static final String SHARE = "share";
    public static final String APPLY = "apply";
    public static final String UPDATE = "update";
    public static final String DOWNLOAD_CLICK = "download_click";
    public static final String DOWNLOAD_START = "download_start";
    public static final String DOWNLOAD_SUCCESS = "download_success";
    public static final String DOWNLOAD_FAIL = "download_fail";
}
