/*
 * Hero-carousel row holder for seasons. It adds only a season adapter field for subclasses to
 * assign, and inherits pager building and adapter binding unchanged.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import axis.android.sdk.client.ui.pageentry.adapter.BaseSeasonItemAdapter;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public abstract class BaseSeasonItemViewHolder extends BaseHeroCarouselViewHolder {

    protected BaseSeasonItemAdapter baseSeasonItemAdapter;

    public BaseSeasonItemViewHolder(@NonNull View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);
    }
}
