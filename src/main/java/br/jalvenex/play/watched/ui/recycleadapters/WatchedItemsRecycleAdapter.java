/*
 * Recycler adapter for watched history rows taken from WatchedHistoryViewModel. Each row binds a
 * WatchedItem with a wallpaper image. Tapping the image opens the item's detail path. The options
 * button opens a popup menu chosen by bookmark state. Menu choices either add the item to my list
 * directly, ask for confirmation before removing it from history or from my list, or open details.
 * Every action calls back into the view model or the hosting activity with the item at the bound
 * position.
 */
package br.jalvenex.play.watched.ui.recycleadapters;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.ListWatchedhistoryItemBinding;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;
import br.jalvenex.play.watched.model.WatchedItem;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class WatchedItemsRecycleAdapter extends BindableRecycleListAdapter<WatchedItem, ListWatchedhistoryItemBinding> {

    private final WatchedHistoryViewModel viewModel;
    /**
     * Held weakly so the adapter does not by itself keep the context alive; navigation is skipped
     * once the reference has been cleared.
     */
    private final WeakReference<Context> contextWeakReference;

    public WatchedItemsRecycleAdapter(WatchedHistoryViewModel viewModel, Context context) {
        super(viewModel.getItems(), R.layout.list_watchedhistory_item);
        this.viewModel = viewModel;
        this.contextWeakReference = new WeakReference<>(context);

    }

    @Override
    protected void bindItem(BindableViewHolder<ListWatchedhistoryItemBinding> holder, final int position, List<WatchedItem> items) {
        ListWatchedhistoryItemBinding binding = holder.getBinding();
        binding.setImageType(ImageType.wallpaper);
        binding.setViewModel(items.get(position));
        binding.imageOptions.setOnClickListener(view -> addMenu(position, view));
        binding.imageContainer.setOnClickListener(view -> navigateToDetails(position));
    }

    private void addMenu(int position, View view) {
        WatchedItem item = items.get(position);
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        // Bookmark state selects one of two menu resources, so the options shown follow whether
        // the item is bookmarked.
        if (item.isBookmarked()) {
            popupMenu.getMenuInflater().inflate(R.menu.watched_history_options_bookmarked_menu, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.watched_history_options_menu, popupMenu.getMenu());
        }

        popupMenu.setOnMenuItemClickListener(menuItem -> handleOption(position, menuItem, view.getContext()));
        popupMenu.show();
    }

    /**
     * Returns true for the add and the two remove choices to mark the click as handled; "more
     * details" navigates but returns false, as does any unknown id.
     */
    private boolean handleOption(int position, MenuItem menuItem, Context context) {
        if (menuItem.getItemId() == R.id.watched_option_add_my_list) {
            viewModel.onAddToMyListCommand(items.get(position));
            return true;
        } else if (menuItem.getItemId() == R.id.watched_option_remove) {
            confirmDelete(items.get(position), context);
            return true;
        } else if (menuItem.getItemId() == R.id.watched_option_remove_my_list) {
            confirmDeleteMyList(items.get(position), context);
            return true;
        } else if (menuItem.getItemId() == R.id.watched_option_more_details) {
            if (Objects.isNotNull(contextWeakReference.get())) {
                navigateToDetails(position);
            }
            return false;
        }
        return false;
    }

    /**
     * The dialog runs onRemoveFromMyListCommand only if the user confirms; nothing changes on
     * cancel.
     */
    private void confirmDeleteMyList(WatchedItem item, Context context) {
        ConfirmationDialog.display(context,
                () -> viewModel.onRemoveFromMyListCommand(item),
                R.string.watch_remove_from_my_list_action,
                R.string.watch_delete_confirmation);
    }

    /**
     * Uses the same title and message as confirmDeleteMyList and differs only in running
     * onRemoveItemCommand, which removes the history entry.
     */
    private void confirmDelete(WatchedItem item, Context context) {
        ConfirmationDialog.display(context,
                () -> viewModel.onRemoveItemCommand(item),
                R.string.watch_remove_from_my_list_action,
                R.string.watch_delete_confirmation);
    }

    /**
     * The context is cast to BaseActivity, so the adapter must be created with a context of that
     * type; any other context throws ClassCastException here.
     */
    private void navigateToDetails(int position) {
        if (Objects.isNotNull(contextWeakReference.get())) {
            ((BaseActivity) contextWeakReference.get()).navigateTo(items.get(position).getPath());
        }
    }
}
