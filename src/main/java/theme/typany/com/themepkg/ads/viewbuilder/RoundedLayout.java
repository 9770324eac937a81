/*
 * A frame layout that draws its children first and then paints a mask drawable across its full
 * bounds, so the mask's artwork lies over the corners of the content beneath. Both constructors
 * run init(), which loads the mask once and sets the default radius.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import keyboard.theme.k8000000829.R;

public class RoundedLayout extends FrameLayout {

	private float radius;
	private Drawable mask;
	private Path clipPath = new Path();

	public RoundedLayout(Context context) {
		super(context);
		init();
	}

	public RoundedLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children must be drawn before the mask; swapping these two steps would put the mask
		// underneath them.
		super.dispatchDraw(canvas);
		// the mask drawable is painted over the children to round the corners
		mask.setBounds(0, 0, getWidth(), getHeight());
		mask.draw(canvas);
	}

	private void init() {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Six density-independent pixels; at density 2.0 this gives 12 pixels.
		radius = 6 * density;
		mask = ContextCompat.getDrawable(getContext(), R.drawable.skin_image_mask);
	}
}
