/*
 * Gives the grid's layout manager a span size for each adapter position.
 */
package theme.typany.com.themepkg;

import android.support.v7.widget.GridLayoutManager;

/** The header takes the whole row of the two-column grid, each theme one column. */
final class GridSpanListener extends GridLayoutManager.SpanSizeLookup {
    GridSpanListener(MainActivity activity) {
    }

    @Override
    public int getSpanSize(int position) {
        // Position 0 is SuggestSkinAdapter's header; for example, positions 0, 1 and 2 get spans
        // 2, 1 and 1.
        return position == 0 ? 2 : 1;
    }
}
