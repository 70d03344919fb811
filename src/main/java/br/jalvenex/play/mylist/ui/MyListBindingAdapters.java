/*
 * Static helpers that attach click listeners to views. One asks the navigation view model to open
 * the my-list. The other shows a confirmation dialog and clears bookmarks through MyListViewModel
 * only after the user confirms.
 */
package br.jalvenex.play.mylist.ui;

import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.mylist.viewmodels.MyListViewModel;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;

public class MyListBindingAdapters {

    /**
     * A private constructor keeps the class as a holder of static methods only.
     */
    private MyListBindingAdapters() {

    }

    public static void openMyList(View view, NavigationMyListViewModel myListViewModel) {
        view.setOnClickListener(v -> myListViewModel.onNavigateToMyListCommand());
    }

    public static void clearBookmarks(View view, MyListViewModel myListViewModel) {
        // The dialog gets confirmedClearWatchList as its confirm callback, so nothing is removed
        // unless the user picks the confirm button.
        view.setOnClickListener(v -> ConfirmationDialog.display(view.getContext(), myListViewModel::confirmedClearWatchList, R.string.mylist_bookmarks_title,
                               R.string.mylist_bookmarks_removeallalerttext, R.string.watch_items_clear_history_confirm_yes,
                               R.string.watch_items_clear_history_confirm_cancel));
    }


}
