/*
 * Binds a page entry as a titled horizontal row of item tiles. At construction,
 * setupListConfiguration computes the tile width and stores it, together with the row and item
 * properties, on the ListItemConfigHelper that the row's item adapter and each tile holder read.
 * registerViewItems finds the views, lays the list out as one horizontal line and applies the
 * custom tag line. bindPageEntry attaches the item adapter once and sets the row title.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.adapter.ListEntryItemAdapter;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseListEntryViewHolder;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public class ListEntryViewHolder extends BaseListEntryViewHolder {

    protected TextView txtRowTitle;
    protected TextView txtCustomTagLine;

    @NonNull
    private final Navigator navigator;

    public ListEntryViewHolder(View itemView, PageEntry pageEntry,
                               Page page,
                               ListItemConfigHelper listItemConfigHelper,
                               @LayoutRes int itemLayout,
                               @NonNull Navigator navigator) {
        super(itemView, pageEntry, page, listItemConfigHelper, itemLayout);
        // Runs before navigator is assigned; the configuration uses only the helper and the
        // properties.
        this.setupListConfiguration();
        this.navigator = navigator;
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);

        // Only the first bind builds the adapter, so a rebind keeps the existing tiles. The image
        // loader is set before the adapter is created because the adapter receives the same
        // helper. With no item list, the field's current value is attached as it is.
        if (listEntryView.getAdapter() == null) {
            listItemConfigHelper.setImageLoader(new ImageLoader(pageFragment));
            if (itemList != null) {
                listEntryItemAdapter = new ListEntryItemAdapter(pageFragment,
                        itemList, listItemConfigHelper, navigator);
            }
            listEntryView.setAdapter(listEntryItemAdapter);
        }

        txtRowTitle.setText(pageEntry.getTitle());
    }

    @Override
    public void registerViewItems() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
        txtCustomTagLine = itemView.findViewById(R.id.txt_list_custom_tag_line);
        listEntryView = itemView.findViewById(R.id.list_view_horizontal);
        listEntryView.setHasFixedSize(true);
        listEntryView.setNestedScrollingEnabled(false);
        // One span with horizontal orientation gives a single scrolling row, and six items are
        // prefetched. Nested scrolling is off, so the row takes no part in the surrounding list's
        // nested scroll.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(),
                1, GridLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(6);
        listEntryView.setLayoutManager(layoutManager);
        setupCustomProperties();
    }

    @Override
    protected void setupCustomProperties() {
        // With no row properties, the tag line keeps its visibility from the layout.
        if (rowProperties != null) {
            String customTagLine = rowProperties.getCustomTagLine();
            if (!StringUtils.isNull(customTagLine)) {
                txtCustomTagLine.setVisibility(View.VISIBLE);
                txtCustomTagLine.setText(customTagLine);
            } else {
                txtCustomTagLine.setVisibility(View.GONE);
            }
        }
    }

    private void setupListConfiguration() {
        int marginArea = itemView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.grid_offset_margin_size);
        int numberOfColumns = itemView.getContext().getResources()
                .getInteger(R.integer.num_of_grid_columns);
        int gutterArea = itemView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.grid_gutter_size);
        // A single grid column width is derived from the margin, column count and gutter
        // resources. It is then widened to the number of columns the helper gives each item. Tile
        // holders size their image and title from the stored width.
        int singleColumnWidth = UiUtils.getColumnSize(itemView.getContext(), marginArea,
                numberOfColumns, gutterArea);
        int itemWidth = UiUtils.getItemWidth(listItemConfigHelper.getItemColumns(),
                singleColumnWidth, gutterArea);
        listItemConfigHelper.setCalculatedItemWidth(itemWidth);
        listItemConfigHelper.setRowProperties(rowProperties);
        listItemConfigHelper.setItemListProperties(itemProperties);
    }
}
