/*
 * Holds a sub-genre row's view. Its static type constant is what SubGenreClickListener puts into
 * each event.
 */
package app.tracks.genres;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.TrackType;

import kotlin.jvm.internal.Intrinsics;

public final class SubGenresHolder extends RecyclerView.ViewHolder {
    public static final TrackType subGenresType = TrackType.SUB_GENRES;
    /**
     * The same view as itemView, kept under its own name.
     */
    public final View rootView;

    public SubGenresHolder(View view) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");

        this.rootView = view;
    }
}
