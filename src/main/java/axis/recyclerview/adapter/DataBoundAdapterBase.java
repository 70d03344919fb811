package axis.recyclerview.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import axis.recyclerview.dataprovider.DataProviderBase;
import axis.recyclerview.viewholder.DataBoundViewHolder;
import axis.recyclerview.viewholder.ViewHolderViewModel;

import rx.subscriptions.CompositeSubscription;

/**
 * <div>
 * <p>
 * Subclass this view adapter class to handle additional views i.e. headers, using the {@link #offset} param.
 * </p>
 * <p>
 * If the RecyclerView has additional headerViewModel views, {@link #offset} can be used to account for them
 * as in the following example:
 * </p>
 * <blockquote>
 * *
 * <pre>
 *     public class SampleAdapter extends DataBoundAdapterBase&lt;SampleItem, SampleItemBinding, SampleAdapterViewModel&gt; {
 *
 *          public SampleAdapter() {
 *              offset = 1;
 *          }
 *
 *          ...
 *
 *          &#64;Override
 *          protected void bind(int position, DataBoundViewHolder&lt;SampleItemBinding, SampleAdapterViewModel&gt; viewHolder, SampleItem data) {
 *              if (position == 0) {
 *                  SampleHeaderBinding headerBinding = SampleHeaderBinding.bind(viewHolder.itemView);
 *                  headerBinding.setViewModel(headerViewModel);
 *              } else {
 *                  viewHolder.getBinding().setItem(data);
 *                  viewHolder.getBinding().getRoot().setOnTouchListener(onTouchListener);
 *              }
 *          }
 *
 *          ...
 *
 *     }
 * </pre>
 * </blockquote>
 * </div>
 *
 * @param <T>  T the type of item data handled by the adapter
 * @param <V>  the type of ViewDataBinding
 * @param <VM> the type of ViewHolderViewModel
 */
public abstract class DataBoundAdapterBase<T, V extends ViewDataBinding, VM extends ViewHolderViewModel>
        extends RecyclerView.Adapter<DataBoundViewHolder<V, VM>> {

    /**
     * Cleared on every detach. Subclasses add subscriptions here that should last only while the
     * adapter is attached.
     */
    protected final CompositeSubscription compositeSubscription = new CompositeSubscription();
    @NonNull
    private final ViewModelFactory<VM> viewModelFactory;

    private @Nullable
    DataProviderBase<T> dataProvider;
    /**
     * Number of leading rows that have no provider item. For example, with offset 1 and 10 items
     * there are 11 rows, and row 5 shows item 4.
     */
    public int offset;

    public DataBoundAdapterBase(@NonNull ViewModelFactory<VM> viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
        // Must be set before any observer registers, so it is done in the constructor.
        setHasStableIds(true);
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A new provider is created on every attach, replacing the previous one. Until the first
        // attach, getItemCount is 0.
        this.dataProvider = createDataProvider();

        super.onAttachedToRecyclerView(recyclerView);
    }

    @CallSuper
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // clear unsubscribes but keeps the composite usable, so a later attach can add new
        // subscriptions.
        compositeSubscription.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    public abstract DataProviderBase<T> createDataProvider();

    @Nullable
    public DataProviderBase<T> getDataProvider() {
        return dataProvider;
    }

    @LayoutRes
    public abstract int resolveLayout();

    @Override
    public DataBoundViewHolder<V, VM> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets its own view model. The view is not attached to the parent because
        // RecyclerView adds it itself.
        return new DataBoundViewHolder<>(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), resolveLayout(), parent, false), viewModelFactory.build());
    }

    @Override
    public void onBindViewHolder(DataBoundViewHolder<V, VM> viewHolder, int position) {
        if (dataProvider != null) {
            // bind receives the adapter position, and the data index is that position minus
            // offset. Without a provider, bind is skipped but the view model is still bound.
            bind(position, viewHolder, dataProvider.getItemAt(position - offset));
        }

        viewHolder.getViewModel().bindToRecyclerView(position);
        // Applies the binding now, so the row is measured with its data rather than a frame later.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public void onViewRecycled(@NonNull DataBoundViewHolder<V, VM> holder) {
        // Holders marked not recyclable skip this cleanup and keep their view model bound.
        if (holder.isRecyclable()) {
            holder.recycle();
            holder.getBinding().executePendingBindings();
            holder.getViewModel().unbindToRecyclerView();
        }
        super.onViewRecycled(holder);
    }

    protected abstract void bind(int position,
                                 DataBoundViewHolder<V, VM> viewHolder, @Nullable T data);

    /**
     * If items in your adapter have `long` IDs (from an externally-assigned `int` or a `long id` field from the DB)
     * they need to be returned from this.
     *
     * @param position position
     * @return id for item at position
     */
    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it follows the row rather than the item.
        return position;
    }

    @Override
    public int getItemCount() {
        // Zero while no provider exists, even when offset is set.
        return dataProvider == null ? 0 : dataProvider.getSize() + offset;
    }

    public interface ViewModelFactory<VM> {
        VM build();
    }

}
