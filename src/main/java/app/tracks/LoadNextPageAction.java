/*
 * Runs when TrackAdapterBase's scroll listener needs more rows. When no next-page token is stored
 * it does nothing. Otherwise it sets the listener's isLoading flag and calls onPageRequested with
 * the adapter's pageNumber and the token. updateItems later clears that flag when the next page is
 * delivered.
 */
package app.tracks;

import app.ui.common.EndlessScrollListener;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoadNextPageAction extends Lambda  implements Function0 {
    public final TrackAdapterBase adapter;

    public LoadNextPageAction(TrackAdapterBase adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Object invoke() {
        String pageToken = this.adapter.nextPageToken;
        if (pageToken != null) {
            TrackAdapterBase trackAdapterBase = this.adapter;
            EndlessScrollListener endlessScrollListener = trackAdapterBase.endlessScrollListener;
            // The listener is only created in onAttachedToRecyclerView, so running this before the
            // adapter is attached throws instead of dereferencing null.
            if (endlessScrollListener == null) {
                throw new UninitializedPropertyAccessException("endlessScrollListener");
            }
            endlessScrollListener.isLoading = true;
            Function2<Integer, String, Unit> onPageRequested = trackAdapterBase.onPageRequested;
            if (onPageRequested != null) {
                onPageRequested.invoke(this.adapter.pageNumber, pageToken);
            }
        }
        return Unit.INSTANCE;
    }
}
