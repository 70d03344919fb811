/*
 * Abstract source of items by position, with a size and hooks for page-by-page loading.
 */
package axis.recyclerview.dataprovider;

public abstract class DataProviderBase<T> {

    public abstract T getItemAt(int position);

    public abstract int getSize();

    public abstract int getPageSize();

    public abstract void loadPage(int page);
}
