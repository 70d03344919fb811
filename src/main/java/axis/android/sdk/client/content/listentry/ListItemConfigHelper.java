/*
 * Holds display settings for list items. A layout resource id, an image type and a column count
 * are fixed at construction, while row properties, an image loader and a computed item width are
 * set by callers afterwards.
 */
package axis.android.sdk.client.content.listentry;

import android.support.annotation.LayoutRes;

import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;

public class ListItemConfigHelper {
    /**
     * Returned by getImageType; it cannot change after construction because there is no setter.
     */
    private ImageType imageType;
    private int itemResourceId;
    private ImageLoader imageLoader;
    /**
     * Zero until setCalculatedItemWidth is called.
     */
    private int calculatedItemWidth;
    /**
     * Null until setRowProperties is called; getRowProperties returns it as stored.
     */
    private ListEntryProperties rowProperties;
    private ListEntryProperties itemListProperties;
    private int itemColumns;

    /**
     * The column count is stored as given, with no range check, and returned by getItemColumns.
     */
    public ListItemConfigHelper(@LayoutRes int itemResourceId, ImageType imageType, int columns) {
        this.itemResourceId = itemResourceId;
        this.imageType = imageType;
        this.itemColumns = columns;
    }

    public int getItemColumns() {
        return itemColumns;
    }

    public ListEntryProperties getRowProperties() {
        return rowProperties;
    }

    public void setRowProperties(ListEntryProperties rowProperties) {
        this.rowProperties = rowProperties;
    }

    public void setItemListProperties(ListEntryProperties itemListProperties) {
        this.itemListProperties = itemListProperties;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public int getCalculatedItemWidth() {
        return calculatedItemWidth;
    }

    public void setCalculatedItemWidth(int calculatedItemWidth) {
        this.calculatedItemWidth = calculatedItemWidth;
    }

}
