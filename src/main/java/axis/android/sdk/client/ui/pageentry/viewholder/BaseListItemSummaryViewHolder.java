/*
 * Cell view holder for one item within a list row. It stores the page fragment and list config
 * helper, then calls registerViewItems so subclasses can look up their views, including
 * imageContainer. Row elements are pushed in through the RowElementBindable interface. recycle
 * releases the image container when the cell is reused.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.ui.widget.ImageContainer;

public abstract class BaseListItemSummaryViewHolder extends RecyclerView.ViewHolder implements ListItemSummaryManager.RowElementBindable {
    private static final String TAG = BaseListItemSummaryViewHolder.class.getSimpleName();
    protected Fragment pageFragment;
    protected ListItemConfigHelper listItemConfigHelper;
    public ImageContainer imageContainer;
    protected ListItemRowElement listItemRowElement;

    public BaseListItemSummaryViewHolder(@NonNull Fragment pageFragment, @NonNull View itemView,
                                         ListItemConfigHelper listItemConfigHelper) {
        super(itemView);
        this.pageFragment = pageFragment;
        this.listItemConfigHelper = listItemConfigHelper;
        // Runs after both fields are set, so subclasses may use them here. It also runs before any
        // subclass field initializers.
        registerViewItems();
    }

    protected abstract void registerViewItems();

    protected abstract void setupCustomProperties();

    public void recycle() {
        // Requires registerViewItems to have assigned imageContainer, otherwise this throws a
        // NullPointerException.
        imageContainer.release();
    }
}
