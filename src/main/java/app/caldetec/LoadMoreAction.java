/*
 * Run by the adapter's endless scroll listener when more rows are wanted. If the last page has a
 * next value, it shows the loading row and asks loadMoreListener for that page.
 */
package app.caldetec;

import br.com.jalvenex.data.model.Paging;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoadMoreAction extends Lambda<Unit> implements Function0<Unit> {
    public final CaldeTecAdapter adapter;

    public LoadMoreAction(CaldeTecAdapter adapter) {
        super(0);

        this.adapter = adapter;
    }

    @Override
    public final Unit invoke() {
        Paging moviesPaging = this.adapter.paging;
        // Nothing happens before the first appendPage, because paging is still null then.
        if (moviesPaging != null) {
            String next = moviesPaging.getNext();
            if (next != null) {
                CaldeTecAdapter adapter = this.adapter;
                // The loading row is added before the request starts, so a later appendPage finds
                // it present and removes it.
                adapter.setLoading(true);
                Function1<String, Unit> loadMoreListener = adapter.loadMoreListener;
                if (loadMoreListener != null) {
                    loadMoreListener.invoke(next);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
