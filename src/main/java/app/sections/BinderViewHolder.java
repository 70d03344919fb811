/*
 * Holds a row view plus the model the adapter last bound to it.
 */
package app.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BinderViewHolder<M> extends RecyclerView.ViewHolder {
    public M item;

    public BinderViewHolder(View itemView) {
        super(itemView);
    }
}
