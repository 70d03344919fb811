/*
 * Base pager adapter for a hero carousel, with one page per item in the list. It keeps the item
 * list and entry template for subclasses. It also builds a ListItemSummaryManager over the same
 * list, using the caller's subscription, for subclasses to load item summaries with.
 */
package axis.android.sdk.client.ui.pageentry.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.service.model.ItemList;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseHeroCarouselAdapter extends FragmentPagerAdapter {
    public static final String TAG = "BaseHeroCarouselAdapter";
    protected ItemList itemList;
    protected ListItemSummaryManager imageListLoadManager;
    protected String pageEntryTemplate;

    public BaseHeroCarouselAdapter(FragmentManager fm,
                                       Context context,
                                       ItemList itemList,
                                       String pageEntryTemplate,
                                       CompositeSubscription subscription) {
        super(fm);
        this.itemList = itemList;
        this.pageEntryTemplate = pageEntryTemplate;
        imageListLoadManager = new ListItemSummaryManager(context, subscription, itemList);
    }

    @Override
    public int getCount() {
        // No null check is made on itemList in the constructor, so a null list throws here.
        return itemList.getSize();
    }
}
