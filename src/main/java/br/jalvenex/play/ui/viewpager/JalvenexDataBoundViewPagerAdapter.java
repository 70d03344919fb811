/*
 * Turns a list of ItemSummary entries into data-bound view pager pages. A
 * ViewPagerViewModelFactory builds one ViewPagerEntryViewModel per entry, and this class supplies
 * the two page hooks of the generic base adapter: inflating the caller's layout and handing the
 * model to that layout's bindings.
 */
package br.jalvenex.play.ui.viewpager;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import axis.android.sdk.service.model.ItemSummary;

import br.jalvenex.play.databinding.ViewpagerDataboundEntryBinding;

import java.util.List;

import jalvenex.widget.viewpager.DataBoundViewPagerAdapter;
import jalvenex.widget.viewpager.ViewPagerViewModelFactory;

public class JalvenexDataBoundViewPagerAdapter
        extends DataBoundViewPagerAdapter<ViewPagerEntryViewModel, ItemSummary, ViewpagerDataboundEntryBinding> {

    /**
     * Held for the adapter's lifetime, so every page inflates this same layout.
     */
    private @LayoutRes int layoutRes;

    public JalvenexDataBoundViewPagerAdapter(@NonNull Context context,
                                             @NonNull ViewPagerViewModelFactory<ViewPagerEntryViewModel, ItemSummary> modelViewPagerFactory,
                                             @NonNull List<ItemSummary> entries,
                                             @LayoutRes int layoutRes) {
        super(context, entries, modelViewPagerFactory, true);
        this.layoutRes = layoutRes;
    }

    @Override
    public ViewpagerDataboundEntryBinding createBinding(@NonNull Context context, @NonNull ViewGroup container, int position) {
        // Passing true for attachToParent adds the inflated page directly to the container.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, container, true);
    }

    @Override
    public void bind(@NonNull ViewpagerDataboundEntryBinding binding, @NonNull ViewPagerEntryViewModel viewModel) {
        // The layout's binding expressions read their values from this model's observable fields.
        binding.setViewModel(viewModel);
    }
}
