/*
 * Abstract pager adapter that builds one data-bound page per list item. For each page it creates a
 * binding through createBinding, turns the item into a view model with the factory, and hands both
 * to bind. The binding's root view is the page object that the pager keys on. In infinite mode the
 * pager reports a huge count and every position wraps back onto the list.
 */
package jalvenex.widget.viewpager;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class DataBoundViewPagerAdapter<VM, T, V extends ViewDataBinding> extends PagerAdapter {
    @NonNull
    private final Context context;
    @NonNull
    private final List<T> data;
    private final boolean isInfinite;
    /**
     * Item count taken once in the constructor, and used for the empty check and for wrapping
     * positions.
     */
    private final int size;
    @NonNull
    private ViewPagerViewModelFactory<VM, T> viewModelFactory;

    public DataBoundViewPagerAdapter(@NonNull Context context, @NonNull List<T> data,
            @NonNull ViewPagerViewModelFactory<VM, T> viewModelFactory,
            boolean isInfinite) {
        this.context = context;
        this.data = data;
        this.isInfinite = isInfinite;
        this.viewModelFactory = viewModelFactory;
        size = data.size();
    }

    public abstract V createBinding(@NonNull Context context, @NonNull ViewGroup parent, int position);

    public abstract void bind(@NonNull V binding, @NonNull VM viewModel);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // With no items nothing is built, and null is returned as the page object.
        if (size > 0) {
            // For example, with 3 items, pager position 7 maps to index 1.
            int resolvedPosition = resolveModuloPosition(position);
            V binding = createBinding(context, container, resolvedPosition);
            T item = data.get(resolvedPosition);
            VM viewModel = viewModelFactory.build(item);
            bind(binding, viewModel);
            view = binding.getRoot();
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            // Drops any click listener before the view leaves the container.
            view.setOnClickListener(null);
            container.removeView(view);
        }
    }

    @Override
    public int getCount() { return isInfinite ? Integer.MAX_VALUE : data.size(); }

    // Maps a (possibly infinite) pager position onto an index into the data list.
    private int resolveModuloPosition(int position) { return size == 0 ? 0 : position % size; }
}
