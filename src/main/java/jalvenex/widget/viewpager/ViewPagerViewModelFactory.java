/*
 * Turns one data item into the view model that binds a pager page.
 */
package jalvenex.widget.viewpager;

public interface ViewPagerViewModelFactory<M, T> {
    M build(T item);
}
