/*
 * Observer that renders the list screen from ResultState values. Loading shows the spinner and
 * hides the track list. An error either resets the track list's loading with the page error code
 * or shows an error screen, and a network error shows a fixed network-error screen. Success fills
 * the track list, restores scroll positions, hides the spinner and shows or hides the empty
 * message. Each view is reached through the fragment's binding, which is re-read and null-checked
 * every time, so nothing changes once the binding is gone.
 */
package app.mylist;

import kotlin.Unit;
import android.view.View;
import android.widget.TextView;

import app.page.PageException;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.ListItems;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.databinding.FragmentMylistBinding;
import br.com.jalvenex.mylist.MyListFragment;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;

public final class MyListStateObserver implements Observer {
    public final MyListFragment fragment;

    public MyListStateObserver(MyListFragment myListFragment) {
        this.fragment = myListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyListFragment myListFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(myListFragment, "this$0");
        TextView textView = null;
        // A ResultState other than these four leaves the screen unchanged.
        if (resultState instanceof ResultState.Loading) {
            FragmentMylistBinding fragmentMylistBinding = myListFragment.binding;
            View view = fragmentMylistBinding == null ? null : fragmentMylistBinding.includedLoading;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            FragmentMylistBinding fragmentMylistBinding2 = myListFragment.binding;
            TrackListCustomView trackListCustomView = fragmentMylistBinding2 == null ? null : fragmentMylistBinding2.customTrackList;
            if (trackListCustomView != null) {
                trackListCustomView.setVisibility(View.GONE);
            }
            FragmentMylistBinding fragmentMylistBinding3 = myListFragment.binding;
            if (fragmentMylistBinding3 != null) {
                // Sets the binding's visible variable to false, as the Success branch also does.
                fragmentMylistBinding3.setVisible(Boolean.FALSE);
            }
        } else if (resultState instanceof ResultState.Error) {
            Throwable throwable = ((ResultState.Error) resultState).exception;
            // A PageException is handed to the track list with its code instead of replacing the
            // screen with an error view.
            if (throwable instanceof PageException) {
                FragmentMylistBinding fragmentMylistBinding4 = myListFragment.binding;
                TrackListCustomView trackListCustomView2;
                if (!(fragmentMylistBinding4 == null || (trackListCustomView2 = fragmentMylistBinding4.customTrackList) == null)) {
                    trackListCustomView2.resetLoading(((PageException) throwable).code);
                }
            } else {
                ErrorModel errorModel = ((ResultState.Error) resultState).error;
                // When the error carries no model, one with only the detail-error title string is
                // built, so showError always receives a model.
                if (errorModel == null) {
                    errorModel = new ErrorModel(myListFragment.getString(R.string.error_title_movie_detail));
                }
                myListFragment.showError(errorModel);
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            // The network-error model gets a title, a message, a callback returning Unit, null for
            // the fourth value and the network-error icon.
            myListFragment.showError(new ErrorModel(myListFragment.getString(R.string.network_error_title), myListFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            // The cast expects Success data to be a PageContainer; any other data type throws
            // ClassCastException here.
            PageContainer pageContainer = (PageContainer) ((ResultState.Success) resultState).data;
            FragmentMylistBinding fragmentMylistBinding5 = myListFragment.binding;
            TrackListCustomView trackListCustomView3;
            if (!(fragmentMylistBinding5 == null || (trackListCustomView3 = fragmentMylistBinding5.customTrackList) == null)) {
                trackListCustomView3.updatePages(pageContainer);
            }
            FragmentMylistBinding fragmentMylistBinding6 = myListFragment.binding;
            TrackListCustomView trackListCustomView2;
            if (!(fragmentMylistBinding6 == null || (trackListCustomView2 = fragmentMylistBinding6.customTrackList) == null)) {
                // Positions are set after the pages are updated. ClearListAction empties this
                // collection before a reset reload, so that reload starts without saved offsets.
                trackListCustomView2.setPositions(myListFragment.scrollPositions);
            }
            FragmentMylistBinding fragmentMylistBinding7 = myListFragment.binding;
            TrackListCustomView trackListCustomView4 = fragmentMylistBinding7 == null ? null : fragmentMylistBinding7.customTrackList;
            if (trackListCustomView4 != null) {
                trackListCustomView4.setVisibility(View.VISIBLE);
            }
            FragmentMylistBinding fragmentMylistBinding8 = myListFragment.binding;
            View view2 = fragmentMylistBinding8 == null ? null : fragmentMylistBinding8.includedLoading;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            FragmentMylistBinding fragmentMylistBinding9 = myListFragment.binding;
            if (fragmentMylistBinding9 != null) {
                fragmentMylistBinding9.setVisible(Boolean.FALSE);
            }
            // The empty message is shown only when no entry holds any items.
            List<Entries> entries = pageContainer.getPage().getEntries();
            // Example: entries whose lists are null or whose items collection is empty leave
            // hasItems false, and notFoundInfo is shown. If the second entry has three items, the
            // loop stops there and the message is hidden. An empty entries list also counts as
            // having no items.
            boolean hasItems = false;
            Iterator<Entries> iterator = entries.iterator();
            while (iterator.hasNext()) {
                ListItems list = iterator.next().getList();
                Collection<?> items = list == null ? null : list.getItems();
                if (items != null && !items.isEmpty()) {
                    hasItems = true;
                    break;
                }
            }
            if (!hasItems) {
                FragmentMylistBinding fragmentMylistBinding10 = myListFragment.binding;
                if (fragmentMylistBinding10 != null) {
                    textView = fragmentMylistBinding10.notFoundInfo;
                }
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            // Hiding the message here clears it when an earlier success had shown it.
            FragmentMylistBinding fragmentMylistBinding11 = myListFragment.binding;
            if (fragmentMylistBinding11 != null) {
                textView = fragmentMylistBinding11.notFoundInfo;
            }
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
