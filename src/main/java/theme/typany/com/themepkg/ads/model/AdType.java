/*
 * The native ad formats an AdInfo can hold; NativeAdRequest sets only CONTENT.
 */
package theme.typany.com.themepkg.ads.model;

public enum AdType {
	APP_INSTALL, CONTENT
}
