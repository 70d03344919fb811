/*
 * Holds an item row's root view; onBindViewHolder looks up its child views by id on every bind.
 */
package app.injection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder
extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }
}
