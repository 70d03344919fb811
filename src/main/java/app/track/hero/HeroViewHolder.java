/*
 * Wraps a row view for RecyclerView and keeps that same view in its own public field, beside the
 * inherited itemView.
 */
package app.track.hero;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HeroViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public HeroViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}
