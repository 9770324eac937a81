/*
 * Callback run when an ad load succeeds, for banners and native ads alike.
 */
package theme.typany.com.themepkg.ads;

public interface LoadCompleteListener {
	void onLoadComplete();
}
