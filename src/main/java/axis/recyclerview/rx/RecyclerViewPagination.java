/*
 * Turns RecyclerView scrolling into an Observable of page indexes: each subscription adds its own
 * scroll listener, finds the page of the last visible item and emits it only when it changes.
 */
package axis.recyclerview.rx;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import rx.Observable;

public final class RecyclerViewPagination {

    private RecyclerViewPagination() {
    }

    public static Observable<Integer> onPageChange(@NonNull RecyclerView recyclerView, final int pageSize) {
        return Observable.create(subscriber -> {
            final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                // Starts at -1, so the first onScrolled emits for any last visible position of
                // zero or more.
                private int page = -1;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The listener is only removed on the first scroll after unsubscribing, and
                    // stays attached until then.
                    if (subscriber.isUnsubscribed()) {
                        recyclerView.removeOnScrollListener(this);
                        return;
                    }

                    int lastVisibleItemPosition = 0;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // GridLayoutManager is tested before its parent LinearLayoutManager, and both
                    // give the same method; any other manager leaves position 0, which is page 0.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition =
                                ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition =
                                ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // Passing null lets the staggered manager allocate an array with one
                        // position per span.
                        int[] ret = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                        lastVisibleItemPosition = resolveMaximumValue(ret);
                    }

                    // With pageSize 20 and last visible item 45, the remainder is 5 and the page
                    // is (45 - 5) / 20 = 2; a pageSize of 0 throws ArithmeticException here.
                    int positionInPage = lastVisibleItemPosition % pageSize;
                    int current = (lastVisibleItemPosition - positionInPage) / pageSize;

                    if (current != page) {
                        subscriber.onNext(current);
                        page = current;
                    }
                }
            };

            recyclerView.addOnScrollListener(onScrollListener);
        });
    }

    /**
     * Picks the furthest position across spans; the array must hold at least one element.
     */
    private static int resolveMaximumValue(int[] values) {
        int max = values[0];
        for (int ret : values) {
            if (ret > max) {
                max = ret;
            }
        }

        return max;
    }
}
