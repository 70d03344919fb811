package axis.recyclerview.dataprovider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import axis.recyclerview.diff.ListDiffResult;
import axis.recyclerview.diff.ListDiffUtilCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Keeps a list and publishes a DiffUtil result for each change. Subclasses supply the diff
 * callback and the paging members of DataProviderBase.
 */
public abstract class ArrayDataProvider<T> extends DataProviderBase<T> {

    private final BehaviorSubject<List<T>> listBehaviorSubject = BehaviorSubject.create();
    /**
     * Pairs each pushed list with the one before it, starting from the current data for each
     * subscriber. The size filter drops the single-list window
     * that buffer emits on completion. The diff and the data swap run once per subscriber.
     */
    private final Observable<ListDiffResult<T>> observable = Observable
            .defer(() -> listBehaviorSubject.startWith(Observable.just(ArrayDataProvider.this.data)))
            .buffer(2, 1)
            .filter(lists -> lists.size() >= 2)
            .map(lists -> {
                List<T> newData = lists.get(1);
                return new ListDiffResult<>(newData,
                        DiffUtil.calculateDiff(createListDiffCallback(lists.get(0), newData)));
            })
            .asObservable();
    private List<T> data = new ArrayList<>();


    public ArrayDataProvider() {
        super();
        // Seeds the subject so the first real update is diffed against an empty list.
        update(Collections.<T>emptyList());
    }

    public abstract ListDiffUtilCallback<T> createListDiffCallback(List<T> oldData, List<T> newData);

    public Observable<ListDiffResult<T>> getObservable() {
        return observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tListDiffResult -> ArrayDataProvider.this.updateData(tListDiffResult));
    }

    public void update(List<T> tList) {
        listBehaviorSubject.onNext(tList);
    }

    /**
     * Pads with nulls up to startPosition + size, then overwrites. For example, 3 items with start
     * 5 and two new items give 7 items, with nulls left at 3 and 4. It builds on the last pushed
     * list, which data shows only once its diff has reached the main thread.
     */
    public void updateRange(int startPosition, @NonNull Collection<T> tRange) {
        final ArrayList<T> tList = new ArrayList<>(listBehaviorSubject.getValue());
        final int maxEndIndexForInsertRangeOperation = startPosition + tRange.size();
        while (tList.size() < maxEndIndexForInsertRangeOperation) {
            tList.add(null);
        }
        for (final T t : tRange) {
            tList.set(startPosition, t);
            startPosition++;
        }
        listBehaviorSubject.onNext(tList);
    }

    @Override
    @Nullable
    public T getItemAt(int position) {
        return data.get(position);
    }

    private void updateData(@NonNull ListDiffResult<T> tListDiffResult) {
        this.data = tListDiffResult.getNewData();
    }
}
