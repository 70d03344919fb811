package axis.android.sdk.client.ui.pageentry;

import android.support.v4.app.Fragment;
import android.view.View;

import axis.android.sdk.client.ui.pageentry.viewholder.BasePageEntryViewHolder;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

/**
 * Page entry view creator. Factory method to construct proper view holders depending on page entry metadata.
 */

public abstract class BasePageEntryFactory {
    protected Fragment pageFragment;

    public BasePageEntryFactory(Fragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    /**
     * The adapter calls this for each entry. A null result makes it fall back to a plain
     * BasePageEntryViewHolder.
     */
    public BasePageEntryViewHolder createViewHolder(View view, PageEntry pageEntry, Page page) {
        return createPageEntryViewHolder(view, pageEntry, page);
    }

    /**
     * Subclasses choose the holder from the entry and page, or return null.
     */
    protected abstract BasePageEntryViewHolder createPageEntryViewHolder(View view, PageEntry pageEntry, Page page);

}
