/*
 * Concatenates url, "?", query and a ts parameter of current epoch millis; "u" with "a=1" gives
 * "u?a=1&ts=<millis>".
 */
package theme.typany.com.themepkg.pingback;

/** Builds a pingback: the pingback URL with its query and the time it was made. */
public final class PingbackSender {
    public String send(String url, String query) {
        return url + "?" + query + "&ts=" + System.currentTimeMillis();
    }
}
