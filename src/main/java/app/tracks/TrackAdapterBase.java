/*
 * Base adapter that lists items, adds a trailing loading row while more pages exist, and asks for
 * further pages during scrolling. onAttachedToRecyclerView creates the EndlessScrollListener, and
 * that listener runs LoadNextPageAction, which reads nextPageToken and pageNumber and calls
 * onPageRequested. updateItems stores the next token, clears the loading flag, and either replaces
 * the items or, if the page brought none but has a token, requests the next page at once. The
 * listener's isEnabled flag decides whether getItemCount adds the loading row. Subclasses create
 * and bind the item holders.
 */
package app.tracks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.EndlessScrollListener;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.ListItems;
import br.com.quarerio.android.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;

/**
 * Base class for track adapters that request further pages while scrolling
 * and show a loading item at the end while more pages are available.
 */
public abstract class TrackAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item rows always come first and the loading row, when present, is always last.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    public final int loadingLayout;
    public final int pageNumber;
    public String nextPageToken;
    public String ownerKey;
    public Integer ownerId;
    /**
     * Stays null until the adapter is attached. updateItems and getItemCount dereference it, so
     * calling either before attachment throws.
     */
    public EndlessScrollListener endlessScrollListener;
    public final Function2<Integer, String, Unit> onPageRequested;

    public final Lazy items = LazyKt.lazy(ArrayListFactory.INSTANCE);

    public final List<Item> getItems() {
        return (List<Item>) items.getValue();
    }

    /**
     * Applies default arguments: bit 1 of {@code defaults} drops the page listener,
     * bit 4 uses the default loading layout.
     */
    public TrackAdapterBase(Function2 onPageRequested, int pageNumber, int loadingLayout, int defaults) {
        // Kotlin-style default mask. For example defaults = 5 (bits 1 and 4) gives a null listener
        // and item_track_poster_loading, and defaults = 0 keeps both arguments.
        this((defaults & 1) != 0 ? null : onPageRequested, pageNumber,
                (defaults & 4) != 0 ? R.layout.item_track_poster_loading : loadingLayout);
    }

    public TrackAdapterBase(Function2<? super Integer, ? super String, Unit> onPageRequested, int pageNumber, int loadingLayout) {
        this.onPageRequested = (Function2<Integer, String, Unit>) onPageRequested;
        this.pageNumber = pageNumber;
        this.loadingLayout = loadingLayout;
    }

    public final void updateItems(ListItems listItems, String ownerKey, Integer ownerId) {
        // A null list or null paging leaves no token, and a null token turns endless scrolling off
        // for good on this listener.
        nextPageToken = listItems == null || listItems.getPaging() == null ? null : listItems.getPaging().getNext();
        this.ownerKey = ownerKey;
        this.ownerId = ownerId;
        if (nextPageToken == null) {
            endlessScrollListener.isEnabled = false;
        }
        endlessScrollListener.isLoading = false;
        if ((listItems == null ? null : listItems.getItems()) != null && !listItems.getItems().isEmpty()) {
            List<Item> items = listItems != null ? listItems.getItems() : null;
            if (items != null) {
               // The list is replaced and the loading row may have gone, so every row is redrawn.
               getItems().clear();
               getItems().addAll(items);
               notifyDataSetChanged();
            }
        }
        else if(!(nextPageToken == null || nextPageToken.length() == 0) && nextPageToken != null) {
            endlessScrollListener.isLoading = true;
            if (onPageRequested != null) {
                onPageRequested.invoke(pageNumber, nextPageToken);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with scrolling enabled gives 11 rows, and position 10 is the loading
        // row.
        if (endlessScrollListener.isEnabled) {
            return getItems().size() + 1;
        }
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getItems().size()) {
            return TYPE_ITEM;
        }
        return TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOADING:
                View progressView = LayoutInflater.from(parent.getContext()).inflate(loadingLayout, parent, false);
                return new ProgressViewHolder(progressView);
            case TYPE_ITEM:
            default:
                // Any unknown view type also falls through to the subclass's item holder.
                return createViewHolder(parent);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new listener is built on each attach with a threshold of 5. clearOnScrollListeners
        // drops every other scroll listener on that RecyclerView, including ones added elsewhere.
        endlessScrollListener = new EndlessScrollListener(5, new LoadNextPageAction(this));
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind, so bindItem only ever sees positions below
        // getItems().size().
        if (!(holder instanceof ProgressViewHolder)) {
            bindItem(holder, position);
        }
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
