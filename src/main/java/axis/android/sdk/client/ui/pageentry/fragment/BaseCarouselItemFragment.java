/*
 * Abstract fragment for one carousel item, driven by a list and a row element. On create it reads
 * an ItemList and a template string from the arguments and fails fast if the list is missing. A
 * row element arrives later through setRowElementItem, which stores it and calls populate.
 * populate hands the element's item summary, carouselImageType and heroImageView to the subclass's
 * loadImageForItem, but only when the element, its summary and heroImageView are all non-null. If
 * the subclass has not set heroImageView before the element is bound, the image is skipped until
 * populate runs again.
 */
package axis.android.sdk.client.ui.pageentry.fragment;

import android.os.Bundle;
import android.view.View;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageRequestListener;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

public abstract class BaseCarouselItemFragment extends BaseFragment
        implements ListItemSummaryManager.RowElementBindable {

    private static final String TAG = BaseCarouselItemFragment.class.getSimpleName();

    protected ItemList itemList;
    protected ImageContainer heroImageView;
    protected ListItemRowElement listItemRowElement;

    protected View rootView;
    protected String template = null;
    protected ImageType carouselImageType;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initialise();
    }

    @Override
    protected void initialise() {
        super.initialise();
        // With retention off, the fragment is rebuilt on configuration change and its fields are
        // read again from the arguments.
        setRetainInstance(false);
        // Missing arguments give a null list, which the check below turns into an
        // IllegalStateException, so the fragment cannot be created without an "item_list"
        // argument.
        itemList = getArguments() != null ? (ItemList) getArguments().getParcelable("item_list")
                : null;
        template = getArguments() != null ? getArguments().getString("template") : null;
        if (itemList == null) {
            throw new IllegalStateException("onCreate: " +
                    "ItemList cannot be null");
        }
    }

    protected void populate() {
        if (listItemRowElement != null && heroImageView != null &&
                listItemRowElement.getItemSummary() != null) {
            // A null listener means the caller gets no callback when the load finishes or fails.
            loadImageForItem(listItemRowElement.getItemSummary(), carouselImageType,
                    heroImageView, null);
        }
    }

    protected abstract void loadImageForItem(ItemSummary itemSummary, ImageType imageType,
                                             ImageContainer heroImageView,
                                             ImageRequestListener imageRequestListener);

    @Override
    public void setRowElementItem(ListItemRowElement rowElement) {
        this.listItemRowElement = rowElement;
        populate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        // heroImageView is only set by subclasses and may never have been assigned, so it is
        // released only when present.
        if (heroImageView != null) {
            heroImageView.onDestroy();
            heroImageView = null;
        }
    }
}
