/*
 * Shows a list of plain strings as text headers. ListAdapter diffs each submitted list using the
 * string-equality callback below.
 */
package app.tracks.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public final class TextHeaderAdapter extends ListAdapter<String, TextHeaderHolder> {
    public TextHeaderAdapter() {
        // One stateless callback instance is shared by every adapter.
        super(HeaderDiffCallback.instance);
    }

    @Override
    public TextHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated without attaching to parent; RecyclerView adds the view when the holder is
        // placed.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.track_text_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n            .inflate(R.layout.track_text_header, parent, false)");

        return new TextHeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(TextHeaderHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // getItem reads from the most recently submitted list, and the title view is looked up on
        // every bind.
        String header = getItem(position);
        ((TextView) holder.rootView.findViewById(R.id.text_header_title)).setText(header);
    }

    /**
     * Both checks use string equality, so an edited header counts as one item removed and another
     * inserted. Two equal strings are treated as the same item.
     */
    public static final class HeaderDiffCallback extends DiffUtil.ItemCallback<String> {
        public static final HeaderDiffCallback instance = new HeaderDiffCallback();

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
