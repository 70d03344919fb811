/*
 * Row view model that is bound, unbound and recycled with its row.
 */
package axis.recyclerview.viewholder;

public interface ViewHolderViewModel<P> {

    void bindToRecyclerView(int position);

    void unbindToRecyclerView();

    void recycle();
}
