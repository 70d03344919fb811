/*
 * Page entry holder with no views of its own; both the constructor and bindPageEntry only delegate
 * to the base holder.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.support.v4.app.Fragment;
import android.view.View;

import axis.android.sdk.client.ui.pageentry.viewholder.BasePageEntryViewHolder;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public class DefaultViewHolder extends BasePageEntryViewHolder {

    public DefaultViewHolder(View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);
    }

    /**
     * Method that should be used to bind all data.
     *
     * @param pageEntryFragment Parent fragment
     */
    @Override
    public void bindPageEntry(Fragment pageEntryFragment) {
        super.bindPageEntry(pageEntryFragment);
    }
}
