/*
 * Observes the list's ResultState and drives the fragment's UI from it. Loading and the two error
 * kinds are passed to the fragment. Success fills the title, hides the loader, and then shows
 * either the empty text or the recycler with its items. Every view is read through a binding that
 * may be null, so with no binding the view updates are skipped, but the adapter is still updated
 * when items exist. The clear-all URL comes from the view model's entries, while the adapter's
 * paging, footer and items come from the Success data.
 */
package app.injection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.ListItems;
import br.com.jalvenex.data.model.Paging;
import br.com.jalvenex.databinding.FragmentUserListBinding;
import br.com.jalvenex.userlist.UserListFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.ui.ViewUtils;
import app.ui.common.EndlessScrollListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserListStateObserver implements Observer {
    public final UserListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        UserListFragment fragment = this.fragment;
        // A null value, or a ResultState kind that none of the checks below matches, changes
        // nothing.
        ResultState resultState = (ResultState) obj;
        int n = UserListFragment.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            fragment.showLoading();
        } else if (resultState instanceof ResultState.Error) {
            Throwable th = ((ResultState.Error) resultState).exception;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // An Error without its own model gets one that carries only the generic error title.
            if (errorModel == null) {
                errorModel = new ErrorModel(fragment.getString(R.string.generic_error_title));
            }
            fragment.showError(th, errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            // Network errors always get a newly built model with the network title, message and
            // icon, and a lambda that only returns Unit.
            fragment.showError(((ResultState.NetworkError) resultState).exception, new ErrorModel(fragment.getString(R.string.network_error_title), fragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            // The Success data is cast to Entries; a Success with any other data type throws
            // ClassCastException here.
            Entries entries = (Entries) ((ResultState.Success) resultState).data;
            FragmentUserListBinding fragmentUserListBinding = fragment.binding;
            TextView titleText;
            if (fragmentUserListBinding == null) {
                titleText = null;
            } else {
                titleText = fragmentUserListBinding.titleText;
            }
            if (titleText != null) {
                titleText.setVisibility(View.VISIBLE);
            }
            if (titleText != null) {
                titleText.setText(entries.getTitle());
            }
            View loadingView;
            if (fragmentUserListBinding == null) {
                loadingView = null;
            } else {
                loadingView = fragmentUserListBinding.loadingView;
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (fragmentUserListBinding != null) {
                // The empty-state flag is set to false on every Success, whether or not the item
                // list below turns out to be empty.
                fragmentUserListBinding.setEmptyState(Boolean.FALSE);
            }
            ListItems listItems = entries.getList();
            Collection<Item> items;
            if (listItems == null) {
                items = null;
            } else {
                items = listItems.getItems();
            }
            // A missing list, missing items and an empty item list are treated the same way. The
            // adapter is not touched in this branch, so its items, paging and footer keep their
            // earlier state.
            if (items == null || items.isEmpty()) {
                TextView emptyText;
                if (fragmentUserListBinding == null) {
                    emptyText = null;
                } else {
                    emptyText = fragmentUserListBinding.emptyText;
                }
                if (emptyText != null) {
                    emptyText.setVisibility(View.VISIBLE);
                }
                ViewGroup userListRecycler;
                if (fragmentUserListBinding == null) {
                    userListRecycler = null;
                } else {
                    userListRecycler = fragmentUserListBinding.userListRecycler;
                }
                if (userListRecycler != null) {
                    userListRecycler.setVisibility(View.GONE);
                }
                Button btnDeleteAll;
                if (fragmentUserListBinding == null) {
                    btnDeleteAll = null;
                } else {
                    btnDeleteAll = fragmentUserListBinding.btnDeleteAll;
                }
                if (btnDeleteAll != null) {
                    btnDeleteAll.setVisibility(View.GONE);
                }
            } else {
                // The clear-all URL is read from the view model's entries, not from the entries in
                // this Success.
                Entries currentEntries = fragment.getViewModel().entries;
                // unit stays null unless a click listener was bound; null then hides the button
                // below. So a missing binding, entries, list or removeAll value all end with the
                // button hidden.
                Unit unit = null;
                ListItems currentList;
                String removeAll;
                if (currentEntries != null && (currentList = currentEntries.getList()) != null && (removeAll = currentList.getRemoveAll()) != null) {
                    Button btnDeleteAll;
                    if (fragmentUserListBinding == null) {
                        btnDeleteAll = null;
                    } else {
                        btnDeleteAll = fragmentUserListBinding.btnDeleteAll;
                    }
                    if (btnDeleteAll != null) {
                        btnDeleteAll.setVisibility(View.VISIBLE);
                    }
                    MaterialButton materialButton;
                    if (fragmentUserListBinding != null && (materialButton = fragmentUserListBinding.btnDeleteAll) != null) {
                        // A new DeleteAllClickAction is bound on each Success, so the button
                        // always carries the latest URL.
                        ViewUtils.setClickListener(materialButton, new DeleteAllClickAction(fragment, removeAll));
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    Button btnDeleteAll;
                    if (fragmentUserListBinding == null) {
                        btnDeleteAll = null;
                    } else {
                        btnDeleteAll = fragmentUserListBinding.btnDeleteAll;
                    }
                    if (btnDeleteAll != null) {
                        btnDeleteAll.setVisibility(View.GONE);
                    }
                }
                TextView emptyText;
                if (fragmentUserListBinding == null) {
                    emptyText = null;
                } else {
                    emptyText = fragmentUserListBinding.emptyText;
                }
                if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                }
                ViewGroup userListRecycler;
                if (fragmentUserListBinding == null) {
                    userListRecycler = null;
                } else {
                    userListRecycler = fragmentUserListBinding.userListRecycler;
                }
                if (userListRecycler != null) {
                    userListRecycler.setVisibility(View.VISIBLE);
                }
                RecyclerView recyclerView = fragmentUserListBinding == null ? null : fragmentUserListBinding.userListRecycler;
                RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
                // Attach the adapter only when none is set yet or it holds no items
                if (adapter == null || fragment.getAdapter().getItems().isEmpty()) {
                    if (recyclerView != null) {
                        recyclerView.setAdapter(fragment.getAdapter());
                    }
                }
                // From here on, the adapter's scroll listener must exist; it is created when
                // setAdapter attaches the adapter. If the adapter was never attached, for example
                // because the binding is null, the code below throws.
                ItemListAdapter itemListAdapter = fragment.getAdapter();
                Objects.requireNonNull(itemListAdapter);
                Intrinsics.checkNotNullParameter(entries, "entries");
                ListItems entriesList = entries.getList();
                Paging paging;
                String next;
                if (entriesList != null && (paging = entriesList.getPaging()) != null) {
                    next = paging.getNext();
                } else {
                    next = null;
                }
                // With no next link, the scroll listener's isEnabled flag is cleared.
                if (next == null) {
                    EndlessScrollListener scrollListener = itemListAdapter.endlessScrollListener;
                    if (scrollListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                        throw null;
                    }
                    scrollListener.isEnabled = false;
                }
                // The footer is removed before the items change: with 10 old items and the footer
                // on, this removes row 10, and the full redraw follows.
                itemListAdapter.setLoading(false);
                ListItems pagingList = entries.getList();
                // paging is replaced even when it is null, and LoadNextPageAction then requests
                // nothing until a later Success brings paging with a next link.
                itemListAdapter.paging = pagingList != null ? pagingList.getPaging() : null;
                ListItems itemsList = entries.getList();
                if (itemsList != null) {
                    List<Item> newItems = itemsList.getItems();
                    if (newItems != null) {
                        // The list is replaced, not appended to, so each Success must carry every
                        // item that should be shown. Rows may be replaced, added or removed and
                        // the footer has just gone, so every row is redrawn.
                        itemListAdapter.clearItems();
                        itemListAdapter.getItems().addAll(newItems);
                        itemListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public UserListStateObserver(UserListFragment userListFragment) {
        this.fragment = userListFragment;
    }
}
