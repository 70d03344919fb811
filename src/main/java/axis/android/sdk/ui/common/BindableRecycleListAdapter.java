/*
 * Base RecyclerView adapter that inflates one data-binding layout per row. Subclasses fill each
 * row in bindItem, and the adapter then flushes the bindings.
 */
package axis.android.sdk.ui.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BindableRecycleListAdapter<Model, DataBinding extends ViewDataBinding>
        extends RecyclerView.Adapter<BindableViewHolder> {

    @LayoutRes
    private final int layoutId;

    /**
     * Held by reference; callers that change this list must notify the adapter.
     */
    protected final List<Model> items;

    public BindableRecycleListAdapter(@NonNull List<Model> items, @LayoutRes int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows may only be created under a RecyclerView; any other parent throws.
        if(parent instanceof RecyclerView == false) {
            throw new RuntimeException("Invalid.ViewGroup.RecyclerView");
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()), parent, layoutId);
    }


    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        bindItem(holder, position, items);
        // Applies the bindings now rather than on the next frame, so the row is measured with its
        // new data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.items.size();

    }

    protected abstract void bindItem(BindableViewHolder<DataBinding> holder, int position,
                                     List<Model> items);

    private BindableViewHolder createViewHolder(
            LayoutInflater inflater,
            ViewGroup viewGroup,
            @LayoutRes int layoutId) {
        // attachToParent is false because RecyclerView attaches rows itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
        return new BindableViewHolder<>(binding);
    }


}
