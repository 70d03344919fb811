/*
 * Shows one or two navigation entries in the two text columns of a single recycled drawer row.
 * Each bindView fills both columns of the holder and hides the column that has no entry, then runs
 * onPostBindView.
 */
package axis.android.sdk.app.ui.widget.drawer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.service.model.NavEntry;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.List;

/**
 * A drawer row with two sub entries side by side. Each column view carries its own entry's path as
 * its tag, so a click hook on a column navigates by the view's tag; the row's tag is the first
 * entry's path.
 */
public class CustomSubDrawerItem extends AbstractDrawerItem<CustomSubDrawerItem, CustomSubDrawerItem.GridViewHolder> {
    private final NavEntry first;
    @Nullable
    private final NavEntry second;

    public CustomSubDrawerItem(@NonNull NavEntry first, @Nullable NavEntry second) {
        this.first = first;
        this.second = second;
        withTag(first.getPath());
        // Not selectable, so a tap does not leave the row marked as the drawer's selected item.
        withSelectable(false);
    }

    @Override
    public int getType() {
        // The view type shared by all of these rows; the adapter recycles a GridViewHolder only
        // between items of this type.
        return R.id.drawer_sub_item_grid;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.axis_drawer_sub_item;
    }

    @Override
    public void bindView(GridViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        bindColumn(holder.txtCol1, first);
        bindColumn(holder.txtCol2, second);
        onPostBindView(this, holder.itemView);
    }

    /**
     * Text, tag and visibility are all set on every bind, including the null case. Holders are
     * recycled, so a skipped field would keep the previous row's label or path.
     */
    private void bindColumn(TextView column, @Nullable NavEntry navEntry) {
        column.setText(navEntry != null ? navEntry.getLabel() : null);
        column.setTag(navEntry != null ? navEntry.getPath() : null);
        // INVISIBLE rather than GONE keeps the empty column's space in the layout.
        column.setVisibility(navEntry != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public GridViewHolder getViewHolder(View view) {
        return new GridViewHolder(view);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtCol1;
        public final TextView txtCol2;

        GridViewHolder(View view) {
            super(view);
            // These casts require axis_drawer_sub_item to hold TextViews with these two ids.
            txtCol1 = (TextView) view.findViewById(R.id.txt_col_1);
            txtCol2 = (TextView) view.findViewById(R.id.txt_col_2);
        }
    }
}
