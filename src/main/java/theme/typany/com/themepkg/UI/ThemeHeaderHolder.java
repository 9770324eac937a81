/*
 * One holder type serves both the header and the theme cells; SuggestSkinAdapter tells them apart
 * by view type.
 */
package theme.typany.com.themepkg.UI;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holds a view of the suggested-themes grid: the header, or a theme cell. */
public final class ThemeHeaderHolder extends RecyclerView.ViewHolder {
    public ThemeHeaderHolder(View view) {
        super(view);
    }
}
