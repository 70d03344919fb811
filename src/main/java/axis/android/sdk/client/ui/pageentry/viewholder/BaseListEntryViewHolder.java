/*
 * Row view holder that inflates a layout by resource id into its item view. It then calls
 * registerViewItems, so subclasses can find their RecyclerView and other views in that layout.
 * Subclasses assign listEntryView and listEntryItemAdapter. retainViewHolderState reattaches that
 * adapter while keeping the list's scroll state.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public abstract class BaseListEntryViewHolder extends ItemListEntryViewHolder {

    protected RecyclerView listEntryView;
    protected RecyclerView.Adapter<BaseListItemSummaryViewHolder> listEntryItemAdapter;
    protected ListItemConfigHelper listItemConfigHelper;
    private LayoutInflater layoutInflater;
    private int rowResourceId;

    public BaseListEntryViewHolder(@NonNull View view, PageEntry pageEntry, Page page,
                                   ListItemConfigHelper listItemConfigHelper, @LayoutRes int rowResourceId) {
        super(view, pageEntry, page);
        this.listItemConfigHelper = listItemConfigHelper;
        this.rowResourceId = rowResourceId;

        this.layoutInflater = LayoutInflater.from(view.getContext());
        ((ViewGroup) this.itemView).addView(layoutInflater.inflate(rowResourceId, null, false));
        // Called from the constructor, so a subclass field initializer would overwrite views
        // assigned here.
        registerViewItems();
    }

    protected abstract void registerViewItems();

    protected abstract void setupCustomProperties();

    /**
     * Throws if the RecyclerView or adapter is missing. Both must be set, and the RecyclerView
     * must have a layout manager.
     */
    public void retainViewHolderState() {
        if (listEntryView != null && listEntryItemAdapter != null) {
            // Setting the adapter resets what the list shows, so the layout manager state, such as
            // scroll position, is captured first and restored right after.
            Parcelable parcelableLayoutManagerState = listEntryView
                    .getLayoutManager().onSaveInstanceState();
            listEntryView.setAdapter(listEntryItemAdapter);
            listEntryView.getLayoutManager()
                    .onRestoreInstanceState(parcelableLayoutManagerState);
        } else {
            throw new IllegalStateException("RecyclerView or View adapter can not be null");
        }
    }
}
