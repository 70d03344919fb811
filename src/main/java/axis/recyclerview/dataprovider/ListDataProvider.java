/*
 * Serves items from one list given at construction, with no paging: getPageSize returns -1 and
 * loadPage does nothing.
 */
package axis.recyclerview.dataprovider;

import android.support.annotation.NonNull;

import java.util.List;

public class ListDataProvider<T> extends DataProviderBase<T> {

    /**
     * The list is kept by reference, so later changes to it show up in getSize and getItemAt.
     */
    private final List<T> list;

    public ListDataProvider(@NonNull List<T> list) {
        this.list = list;
    }

    @Override
    public T getItemAt(int position) {
        return list.get(position);
    }

    @Override
    public int getSize() {
        return list.size();
    }

    @Override
    public int getPageSize() {
        return -1;
    }

    @Override
    public void loadPage(int page) {
    }
}
