/*
 * Scroll listener for endless lists. On each forward scroll it finds the last and first visible
 * adapter positions from a linear or staggered-grid layout manager. It calls loadNextPage once the
 * last visible position plus visibleThreshold reaches the item count. The two public flags gate it
 * and the listener never changes them itself, so the caller must set isLoading while a page loads
 * and clear it afterwards; otherwise every further scroll near the end calls loadNextPage again.
 */
package app.ui.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The caller clears this to stop all further load requests, whatever the scroll position.
     */
    public boolean isEnabled = true;
    public boolean isLoading;
    public final Function0<Unit> loadNextPage;
    public final int visibleThreshold;

    public EndlessScrollListener(int visibleThreshold, Function0<Unit> loadNextPage) {
        super();
        Intrinsics.checkNotNullParameter(loadNextPage, "loadNextPage");
        this.visibleThreshold = visibleThreshold;
        this.loadNextPage = loadNextPage;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // Only rightward or downward movement counts; scrolling back, or a call with both deltas
        // zero, never triggers a load.
        if (dx > 0 || dy > 0) {
            if (this.isEnabled && !this.isLoading) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisiblePosition = 0;
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int spanCount = staggeredLayoutManager.getSpanCount();
                        int[] lastPositions = new int[spanCount];
                        // Last visible position of every span
                        for (int index = 0; index < staggeredLayoutManager.getSpanCount(); index++) {
                            lastPositions[index] = staggeredLayoutManager.findLastVisibleItemPositions(null)[index];
                        }
                        Intrinsics.checkNotNullExpressionValue(lastPositions, "layoutManager.findLastVisibleItemPositions(null)");
                        Intrinsics.checkNotNullParameter(lastPositions, "$this$last");
                        // With zero spans there is no entry and NoSuchElementException is thrown;
                        // otherwise the entry of the last span is used as the last visible
                        // position.
                        if (spanCount == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        Intrinsics.checkNotNullParameter(lastPositions, "$this$lastIndex");
                        lastVisiblePosition = lastPositions[spanCount - 1];
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // Example: a last visible position of 17, a threshold of 3 and 20 items give
                    // 20 >= 20, so the next page is requested; a last visible position of 15 gives
                    // 18 and nothing happens.
                    int thresholdPosition = lastVisiblePosition + this.visibleThreshold;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    Integer adapterItemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
                    // The adapter's count is preferred; the layout manager's count is used only
                    // when no adapter is attached.
                    int itemCount = adapterItemCount == null ? layoutManager.getItemCount() : adapterItemCount.intValue();
                    // Any other kind of layout manager leaves both positions at 0, so the check
                    // reduces to visibleThreshold >= itemCount.
                    int firstVisiblePosition = 0;
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredLayoutManager2 = (StaggeredGridLayoutManager) layoutManager;
                        int spanCount2 = staggeredLayoutManager2.getSpanCount();
                        int[] firstPositions = new int[spanCount2];
                        // First visible position of every span
                        for (int index = 0; index < staggeredLayoutManager2.getSpanCount(); index++) {
                            firstPositions[index] = staggeredLayoutManager2.findFirstVisibleItemPositions(null)[index];
                        }
                        Intrinsics.checkNotNullExpressionValue(firstPositions, "layoutManager.findFirstVisibleItemPositions(null)");
                        Intrinsics.checkNotNullParameter(firstPositions, "$this$first");
                        if (firstPositions.length != 0) {
                            firstVisiblePosition = firstPositions[0];
                        } else {
                            throw new NoSuchElementException("Array is empty.");
                        }
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    }
                    // LinearLayoutManager reports RecyclerView.NO_POSITION (-1) as the first
                    // visible position when nothing is laid out, and the non-negative test keeps
                    // that case from loading.
                    if (thresholdPosition >= itemCount && firstVisiblePosition >= 0) {
                        this.loadNextPage.invoke();
                    }
                }
            }
        }
    }
}
