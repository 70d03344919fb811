package app.tracks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.ListItems;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A track row: its title, which opens the track's list when it has one, and a horizontal list of
 * the track's items drawn by the row's own adapter.
 */
public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public final Function1<CategoryEvent, Unit> clickListener;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;

    public TrackViewHolder(View itemView, Function1<? super CategoryEvent, Unit> clickListener, int recyclerViewId) {
        super(itemView);
        this.clickListener = (Function1<CategoryEvent, Unit>) clickListener;
        this.recyclerView = itemView.findViewById(recyclerViewId);
        this.layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void bind(Entries entries, TrackAdapterBase adapter, RecyclerView.RecycledViewPool pool) {
        TextView title = itemView.findViewById(R.id.bt_category);
        if (title != null) {
            title.setText(entries.getTitle());
            title.setVisibility(entries.getTitle() == null ? View.GONE : View.VISIBLE);
            ListItems list = entries.getList();
            String path = list == null ? null : list.getPath();
            title.setOnClickListener(path == null ? null : v -> new TrackClickAction(this, path, entries).invoke(v));
        }
        recyclerView.setRecycledViewPool(pool);
        // Attaching the adapter creates its scroll listener, which updateItems needs.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        adapter.updateItems(entries.getList(), entries.getTitle(), entries.getId());
    }

    /** The first item shown, kept when the row scrolls out of sight. */
    public final int getFirstVisiblePosition() {
        return Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
    }

    public final int getScrollPosition() {
        return getFirstVisiblePosition();
    }
}
