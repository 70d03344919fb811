/*
 * Adapts two lists to DiffUtil.Callback: the sizes come from the lists, and the position-based
 * checks fetch the items at those positions and hand them to the abstract item-level checks that a
 * subclass supplies. DiffUtil calls areContentsTheSame only for pairs where areItemsTheSame
 * returned true.
 */
package axis.recyclerview.diff;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * A DiffUtil callback over two lists that compares items by value; subclasses decide what makes
 * two items the same.
 */
public abstract class ListDiffUtilCallback<T> extends DiffUtil.Callback {
    /**
     * Both lists are held by reference, not copied, so neither may change while DiffUtil runs.
     */
    private final List<T> oldItems;
    private final List<T> newItems;

    public ListDiffUtilCallback(@NonNull List<T> oldItems, @NonNull List<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
