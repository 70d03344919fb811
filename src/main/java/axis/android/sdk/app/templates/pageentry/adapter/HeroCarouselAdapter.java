/*
 * Supplies the pages of a hero carousel pager as HeroCarouselItemFragment instances. It relies on
 * the base adapter's item list, template and image load manager.
 */
package axis.android.sdk.app.templates.pageentry.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import axis.android.sdk.app.templates.pageentry.fragments.HeroCarouselItemFragment;
import axis.android.sdk.client.ui.pageentry.adapter.BaseHeroCarouselAdapter;
import axis.android.sdk.service.model.ItemList;

import rx.subscriptions.CompositeSubscription;

public class HeroCarouselAdapter extends BaseHeroCarouselAdapter {

    public static final String TAG = "HeroCarouselAdapter";

    public HeroCarouselAdapter(FragmentManager fragmentManager, Context context,
                               ItemList imageEntries, String pageEntryTemplate,
                               CompositeSubscription compositeSubscription) {
        super(fragmentManager, context, imageEntries, pageEntryTemplate, compositeSubscription);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page fragment receives the whole item list and the template. The page's position
        // reaches it only through the image load manager request that follows.
        HeroCarouselItemFragment fragment = HeroCarouselItemFragment.newInstance(itemList, pageEntryTemplate);
        imageListLoadManager.requestAt(position, fragment);
        return fragment;
    }
}
