/*
 * Base RecyclerView holder for one page entry. It keeps the page and entry, parses the entry's
 * custom fields into ListEntryProperties at construction, and receives the hosting fragment later
 * through bindPageEntry. pageFragment stays null until that bind happens.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.system.services.log.AxisLogger;

import com.google.gson.internal.LinkedTreeMap;

public class BasePageEntryViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = BasePageEntryViewHolder.class.getSimpleName();

    protected Page page;
    protected PageEntry pageEntry;

    protected Fragment pageFragment;
    protected ListEntryProperties rowProperties;

    public BasePageEntryViewHolder(@NonNull View itemView, PageEntry pageEntry, Page page) {
        super(itemView);
        this.pageEntry = pageEntry;
        this.page = page;
        // pageEntry must be non-null here, since its custom fields are read immediately.
        // rowProperties is null when there are no usable custom fields.
        this.rowProperties = getCustomProperties(pageEntry.getCustomFields());
    }

    public void bindPageEntry(Fragment fragment) {
        pageFragment = fragment;
    }


    /**
     * Custom fields arrive as an untyped Object and are accepted only as a Gson LinkedTreeMap. A
     * null value returns null. Any other type is logged and also returns null, so callers must
     * handle a null result.
     */
    protected ListEntryProperties getCustomProperties(Object customFields) {
        ListEntryProperties rowProperties;
        if (customFields != null) {
            try {
                rowProperties = new ListEntryProperties((LinkedTreeMap) customFields);
                return rowProperties;
            } catch (ClassCastException e) {
                AxisLogger.instance().e(TAG, "Custom fields object return type is mismatching", e);
            }
        }
        return null;
    }
}
