/*
 * Data-binding adapters that link a PageIndicatorView to a ViewPager's page changes and set how
 * many dots it shows.
 */
package br.jalvenex.play.account.ui.bindingadapters;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;

import com.rd.PageIndicatorView;

public class PageIndicatorViewBindingAdapter {

    private PageIndicatorViewBindingAdapter() {
        // shouldn't be instantiated
    }

    @BindingAdapter("viewPager")
    public static void setViewPager(PageIndicatorView indicatorView, ViewPager viewPager) {
        // Each call adds the indicator as another page-change listener; no earlier listener is
        // removed.
        viewPager.addOnPageChangeListener(indicatorView);
    }

    @BindingAdapter("pageCount")
    public static void setPageCount(PageIndicatorView indicatorView, int pageCount) {
        indicatorView.setCount(pageCount);
    }
}
