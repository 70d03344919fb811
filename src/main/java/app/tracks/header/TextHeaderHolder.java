/*
 * Wraps a header row's view and exposes it as rootView, so the adapter can find the title text.
 */
package app.tracks.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TextHeaderHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public TextHeaderHolder(View view) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");

        this.rootView = view;
    }
}
