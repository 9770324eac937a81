/*
 * Adapts NativeAdRequest.load to the Runnable interface, with no logic of its own.
 */
package theme.typany.com.themepkg.ads.nativead;

/** Runs the native ad request on its own thread. */
public final class NativeAdLoader implements Runnable {
	private final NativeAdRequest request;

	public NativeAdLoader(NativeAdRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.load();
	}
}
