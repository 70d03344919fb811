/*
 * Runs when OrderByHost's endless scroll listener needs more rows. It marks the adapter as
 * loading, then passes the paging's next link to onNextPageListener, but only when both the link
 * and the listener are non-null.
 */
package app.tracks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreAction extends Lambda  implements Function0 {

	public final OrderByHost adapter;

	@Override
	public Object invoke() {
		adapter.setLoading(true);
		String currentPageNext = adapter.paging != null ? adapter.paging.getNext() : null;
		if (currentPageNext != null) {
			Function1<? super String, Unit> callback = adapter.onNextPageListener;
			if (callback != null) {
				callback.invoke(currentPageNext);
			}
		}
		return Unit.INSTANCE;
	}

	public LoadMoreAction(OrderByHost adapter) {
		super(0);
		this.adapter = adapter;
	}
}
