/*
 * Static helpers that attach an adapter to a ViewPager or an AxisRecyclerView for a single page
 * entry. The recycler path maps the entry's template to a PageEntryType, then builds a
 * JalvenexPageEntryDataBoundAdapter whose factory creates one ViewModelBlockEntry per view holder.
 * Each of those view models shares the page view model, the item provider and the user data limit.
 * If a required argument is null, the view keeps the adapter it already had.
 */
package br.jalvenex.play.ui.recyclerview.bindingadapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.service.model.PageEntry;
import axis.recyclerview.AxisRecyclerView;
import axis.recyclerview.enums.PageEntryResolver;

import br.jalvenex.play.ui.PageEntryType;
import br.jalvenex.play.ui.recyclerview.adapter.JalvenexPageEntryDataBoundAdapter;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;
import br.jalvenex.play.ui.viewpager.JalvenexDataBoundViewPagerAdapter;
import br.jalvenex.play.ui.viewpager.ViewPagerEntryModelFactory;

public class PageEntryBindingAdapter {
    private PageEntryBindingAdapter() {}

    public static void resolveViewPagerAdapter(ViewPager viewPager, @Nullable ConfigModel configModel, @Nullable PageEntry item,
                                               @Nullable Boolean useStaticPlaceHolders, @Nullable Navigator navigator,
                                               @LayoutRes @Nullable Integer layoutRes) {
        // The config, item, placeholder flag and layout must all be non-null; the navigator is not
        // checked and is passed on as given.
        if (configModel != null && item != null
                && useStaticPlaceHolders != null && layoutRes != null) {
            // The pager pages over the items already held in the entry's list, rather than using a
            // paginating provider.
            viewPager.setAdapter(new JalvenexDataBoundViewPagerAdapter(
            viewPager.getContext(), new ViewPagerEntryModelFactory(configModel,
            navigator, useStaticPlaceHolders),
            item.getList().getItems(), layoutRes
            ));
        }
    }

    public static void resolveRecyclerViewAdapter(AxisRecyclerView recyclerView, @Nullable PageEntry pageEntry,
                                                  @Nullable ViewModelPageEntry viewModelPageEntry,
                                                  @Nullable ItemListDataProvider itemListDataProvider, int userDataLimit) {
        if (pageEntry != null && viewModelPageEntry != null) {
            // The template string selects the enum value that later drives cell shape, metadata
            // source and click target.
            final PageEntryType pageEntryType = PageEntryResolver.enumValues(PageEntryType.class, pageEntry.getTemplate());
            // An offset of 1 is used for the three template types listed below and 0 for all
            // others.
            recyclerView.setAdapter(new JalvenexPageEntryDataBoundAdapter(
                    isBlockHeroEntryOrListPageEntry(pageEntryType) ? 1 : 0,
                    () -> {
                        // Runs once per view holder. Each block view model takes its navigator
                        // from the page view model rather than from any argument passed to this
                        // method.
                        return new ViewModelBlockEntry(viewModelPageEntry,
                                pageEntryType,
                                viewModelPageEntry.getNavigator(),
                                itemListDataProvider,
                                userDataLimit
                        );
                    }, itemListDataProvider));
        }
    }

    /**
     * These are the types whose first cell is rendered differently: a 4x3 hero for
     * POSTER_HERO_BLOCK, and a grid header for both continuous-scroll types.
     */
    private static boolean isBlockHeroEntryOrListPageEntry(@NonNull PageEntryType pageEntryType) {
        return pageEntryType == PageEntryType.CONTINUOUS_SCROLL_AUTOMATIC
                || pageEntryType == PageEntryType.CONTINUOUS_SCROLL_POSTER
                || pageEntryType == PageEntryType.POSTER_HERO_BLOCK;
    }
}
