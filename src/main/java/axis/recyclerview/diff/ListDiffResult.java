/*
 * Pairs a new list with the DiffUtil result computed against the list before it, so both reach the
 * main thread together and ArrayDataProvider adopts getNewData.
 */
package axis.recyclerview.diff;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class ListDiffResult<T> {

    private DiffUtil.DiffResult diffResult;
    private List<T> newData;

    public ListDiffResult(List<T> newData, DiffUtil.DiffResult result) {
        this.newData = newData;
        this.diffResult = result;
    }

    public List<T> getNewData() {
        return newData;
    }

    public DiffUtil.DiffResult getDiffResult() {
        return diffResult;
    }
}
