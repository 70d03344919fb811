/*
 * Called by the adapter's EndlessScrollListener when more rows are wanted. If the adapter's paging
 * has a next link, it turns on the footer and passes that link to nextPageListener. With no paging
 * or no next link it does nothing, and the footer stays as it was.
 */
package app.injection;

import br.com.jalvenex.data.model.Paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadNextPageAction
extends Lambda
implements Function0 {
    public final ItemListAdapter adapter;

    @Override
    public Object invoke() {
        Paging paging = this.adapter.paging;
        if (paging != null) {
            String next = paging.getNext();
            if (next != null) {
                ItemListAdapter itemListAdapter = this.adapter;
                // The footer is turned on before the request, so it shows while the page loads;
                // the observer turns it off when the Success arrives.
                itemListAdapter.setLoading(true);
                Function1<String, Unit> nextPageListener = itemListAdapter.nextPageListener;
                if (nextPageListener != null) {
                    nextPageListener.invoke(next);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public LoadNextPageAction(ItemListAdapter itemListAdapter) {
        super(0);
        this.adapter = itemListAdapter;
    }
}
