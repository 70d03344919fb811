/*
 * RecyclerView holder whose only state is the row view, stored in a public field that mirrors the
 * inherited itemView.
 */
package app.track.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorialImageHolder extends RecyclerView.ViewHolder {
    public final View view;

    public EditorialImageHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}
