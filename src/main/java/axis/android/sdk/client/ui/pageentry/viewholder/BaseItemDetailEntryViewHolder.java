/*
 * Page-entry holder for a single item's details. On construction it reads the entry's item and
 * keeps that item's custom metadata list for subclasses to render.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import axis.android.sdk.service.model.ItemCustomMetadata;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.system.services.log.AxisLogger;

import java.util.List;

public abstract class BaseItemDetailEntryViewHolder extends BasePageEntryViewHolder {

    private static final String TAG = BaseItemDetailEntryViewHolder.class.getSimpleName();

    /**
     * Null when the page entry is null or its item could not be read as a detail, so subclasses
     * must check before use.
     */
    protected ItemDetail item;
    protected List<ItemCustomMetadata> customMetadataList;

    public BaseItemDetailEntryViewHolder(
            @NonNull View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);

        // A null entry skips the lookup and leaves both fields null.
        if (pageEntry != null) {
            // A ClassCastException here is logged and not rethrown. Both item and
            // customMetadataList then stay null.
            try {
                item = pageEntry.getItem();
                customMetadataList = item.getCustomMetadata();
            } catch (ClassCastException e) {
                AxisLogger.instance()
                        .e(TAG, "Page Entry contains an ItemSummery instead of ItemDetail", e);
            }
        }
    }

}
