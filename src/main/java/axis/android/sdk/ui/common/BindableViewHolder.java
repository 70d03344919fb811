package axis.android.sdk.ui.common;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * A row holding its data binding; the holder's itemView is the binding root.
 */
public class BindableViewHolder<DataBinding extends ViewDataBinding> extends RecyclerView.ViewHolder {
    @NonNull
    private final DataBinding binding;

    public BindableViewHolder(@NonNull DataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public DataBinding getBinding() {
        return binding;
    }
}
