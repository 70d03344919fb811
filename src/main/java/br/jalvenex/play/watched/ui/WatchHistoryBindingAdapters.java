/*
 * Static helpers that wire views to WatchedHistoryViewModel. setManagedItems gives a RecyclerView
 * a vertical layout, one spacing decoration and a fresh WatchedItemsRecycleAdapter on every call.
 * clearHistory makes a view open a confirmation dialog, and the view model's clear command runs
 * from that dialog.
 */
package br.jalvenex.play.watched.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;
import br.jalvenex.play.ui.widget.recycler.SpacingItemDecoration;
import br.jalvenex.play.watched.ui.recycleadapters.WatchedItemsRecycleAdapter;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

public final class WatchHistoryBindingAdapters {

    private WatchHistoryBindingAdapters() {
    }

    public static void setManagedItems(RecyclerView view, WatchedHistoryViewModel viewModel) {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // A null adapter marks the first binding, so the spacing decoration is added only once;
        // without this check, repeated calls would stack decorations and widen the gaps.
        if (view.getAdapter() == null) {
            int spacing = (int) view.getContext().getResources().getDimension(R.dimen.account_settings_devices_list_spacing);
            view.addItemDecoration(new SpacingItemDecoration(spacing));
        }
        // A new adapter is built on every call from the view model's current items and this view's
        // context.
        view.setAdapter(new WatchedItemsRecycleAdapter(viewModel, view.getContext()));
    }

    public static void clearHistory(View view, WatchedHistoryViewModel viewModel) {
        // The click shows the dialog with title, message and button texts, and passes
        // onClearHistoryCommand as its action.
        view.setOnClickListener(v -> ConfirmationDialog.display(view.getContext(),
                viewModel::onClearHistoryCommand,
                R.string.watch_items_clear_history,
                R.string.watch_items_clear_history_confirm,
                R.string.watch_items_clear_history_confirm_yes,
                R.string.watch_items_clear_history_confirm_cancel));
    }
}
