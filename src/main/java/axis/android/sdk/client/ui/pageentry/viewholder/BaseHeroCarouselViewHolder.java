/*
 * Row view holder whose content is a ViewPager built in code and added to the item view, which
 * therefore must be a ViewGroup. Subclasses size the pager in defineLayout and attach their
 * adapter in bindAdapter. bindAdapter runs each time bindPageEntry binds the row to a fragment.
 * getCurrentItem and setCurrentItem expose the pager position, so callers can read it and later
 * restore it.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.client.ui.pageentry.adapter.BaseHeroCarouselAdapter;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public abstract class BaseHeroCarouselViewHolder extends ItemListEntryViewHolder {

    private static String TAG = "BaseHeroCarouselViewHolder";

    protected ViewPager viewPager;
    public BaseHeroCarouselAdapter baseHeroCarouselAdapter;

    public BaseHeroCarouselViewHolder(@NonNull View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);
        buildView(itemView.getContext());
    }

    /**
     * Runs from the constructor, so subclass field initializers have not run yet when defineLayout
     * is called.
     */
    protected void buildView(Context context) {
        viewPager = new ViewPager(context);
        defineLayout(context);
        // A view id is needed for Android to save and restore the pager's state.
        viewPager.setId(View.generateViewId());
        ((ViewGroup) itemView).addView(viewPager);
    }

    protected abstract void defineLayout(Context context);

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // The adapter is bound after super stores the fragment, so bindAdapter can rely on
        // pageFragment.
        bindAdapter();
    }

    protected abstract void bindAdapter();

    protected abstract void setupCustomProperties();

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }
}
