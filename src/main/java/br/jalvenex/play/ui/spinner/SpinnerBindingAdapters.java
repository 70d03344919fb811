/*
 * Provides a data-binding hook that gives a spinner its sort filter adapter.
 */
package br.jalvenex.play.ui.spinner;

import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatSpinner;

import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;

/**
 * Spinner binding adapters
 */
public class SpinnerBindingAdapters {
    private SpinnerBindingAdapters() {
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"resolveFiltersAdapter"})
    public static void resolveFiltersAdapter(AppCompatSpinner spinner, ViewModelBlockEntry viewModel) {
        // The adapter and starting selection are applied only once, when the spinner has no
        // adapter yet. Later bindings leave the user's current choice alone.
        if (spinner.getAdapter() == null) {
            spinner.setAdapter(new SortFilterAdapter(spinner.getContext(), android.R.layout.simple_list_item_1));
            spinner.setSelection(viewModel.getSelectedFilterIndex());
        }
    }
}
