/*
 * Holds a data binding and its view model for one RecyclerView row, using the binding's root as
 * the item view and passing recycle on to the view model.
 */
package axis.recyclerview.viewholder;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class DataBoundViewHolder<V extends ViewDataBinding, VM extends ViewHolderViewModel>
        extends RecyclerView.ViewHolder {
    @NonNull
    private final V binding;

    @NonNull
    private final VM viewModel;

    public DataBoundViewHolder(@NonNull V binding, @NonNull VM viewModel) {
        // The row view is the binding's root, so the binding must already be inflated.
        super(binding.getRoot());

        this.binding = binding;
        this.viewModel = viewModel;
    }

    @NonNull
    public V getBinding() {
        return binding;
    }

    @NonNull
    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Only the view model is told; the binding is kept.
     */
    public void recycle() {
        viewModel.recycle();
    }
}
