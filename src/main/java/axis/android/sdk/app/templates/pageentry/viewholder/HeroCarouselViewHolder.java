/*
 * Shows the page entry's items as a full-width hero carousel. Its height follows the tile image
 * aspect and its pages animate with a zoom-out transform. Each call to bindAdapter builds a new
 * carousel adapter from the entry's item list and template.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import axis.android.sdk.app.templates.pageentry.adapter.HeroCarouselAdapter;
import axis.android.sdk.app.ui.animation.ZoomOutPageTransformer;
import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseHeroCarouselViewHolder;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import rx.subscriptions.CompositeSubscription;

public class HeroCarouselViewHolder extends BaseHeroCarouselViewHolder {

    private static String TAG = HeroCarouselAdapter.class.getSimpleName();

    public HeroCarouselViewHolder(View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);
    }

    @Override
    protected void bindAdapter() {
        // A BaseFragment passes its own subscription container to the adapter. Any other fragment
        // gets a new CompositeSubscription that only the adapter holds.
        if (pageFragment instanceof
                BaseFragment) {

            baseHeroCarouselAdapter = new HeroCarouselAdapter(pageFragment.getFragmentManager(),
                    itemView.getContext(), itemList, pageEntry.getTemplate(),
                    ((BaseFragment) pageFragment).getSubscriptions());
        } else {
            baseHeroCarouselAdapter = new HeroCarouselAdapter(pageFragment.getFragmentManager(),
                    itemView.getContext(), itemList, pageEntry.getTemplate(),
                    new CompositeSubscription());
        }

        viewPager.setAdapter(baseHeroCarouselAdapter);
    }


    @Override
    protected void defineLayout(Context context) {
        int imageHeight = UiUtils.getAspectHeight(context, ImageType.tile);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                imageHeight));

        // Passing true reverses the child drawing order used while the transformer runs.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    protected void setupCustomProperties() {
        // not needed
    }
}
