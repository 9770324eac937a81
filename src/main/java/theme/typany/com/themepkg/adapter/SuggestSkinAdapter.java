/*
 * Feeds a RecyclerView whose position 0 is the caller-supplied headerView and whose later
 * positions map to themeList entries one slot down. The adapter is also the click listener of
 * every theme cell, and it finds the tapped theme through the tag set in onBindViewHolder.
 */
package theme.typany.com.themepkg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import keyboard.theme.k8000000829.R;
import theme.typany.com.themepkg.UI.ThemeHeaderHolder;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.model.ThemeItem;

/** The suggested-themes grid: the header view first, then one cell per theme. */
public final class SuggestSkinAdapter extends RecyclerView.Adapter<ThemeHeaderHolder> implements View.OnClickListener {
    static final int TYPE_HEADER = 0;
    static final int TYPE_THEME = 1;

    public View headerView;
    public List<ThemeItem> themeList;
    /**
     * Held weakly so the adapter does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public int getItemCount() {
        // The header always counts, so a null or empty list still gives one item.
        return 1 + (themeList == null ? 0 : themeList.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_THEME;
    }

    @Override
    public ThemeHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // headerView must be set before the first layout, because a holder needs a view; the
        // header is reused as given, not inflated.
        if (viewType == TYPE_HEADER) return new ThemeHeaderHolder(headerView);
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_skin_item, parent, false);
        cell.setOnClickListener(this);
        return new ThemeHeaderHolder(cell);
    }

    @Override
    public void onBindViewHolder(ThemeHeaderHolder holder, int position) {
        if (position == 0) return;
        // Position 3, for example, binds themeList.get(2).
        ThemeItem item = themeList.get(position - 1);
        holder.itemView.setTag(item);
        ((TextView) holder.itemView.findViewById(R.id.skin_name)).setText(item.name);
        // ImageLoader fetches the preview from its URL and fills the image view once it is ready.
        ImageLoader.getInstance().displayImage(item.preview, (ImageView) holder.itemView.findViewById(R.id.skin_image));
    }

    /** Opens the tapped theme, or its store page. */
    @Override
    public void onClick(View view) {
        Activity activity = activityRef == null ? null : activityRef.get();
        // A view without a ThemeItem tag, or an activity that is gone, makes the tap do nothing.
        if (activity != null && view.getTag() instanceof ThemeItem)
            ThemeUtils.openApp(activity, ThemeUtils.getAppId(activity, ((ThemeItem) view.getTag()).uid), true);
    }
}
