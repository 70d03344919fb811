/*
 * Checks how ArrayDataProvider delivers list updates through its observable. Titles is a four-item
 * provider with two-item pages whose loadPage does nothing, so only the test's update and
 * updateRange calls put data in. Each test records the size of every result the observable emits
 * and waits with Settle.until for the expected count.
 */
package axis.recyclerview.dataprovider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import axis.android.sdk.app.Settle;
import axis.recyclerview.diff.ListDiffUtilCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArrayDataProviderTest {

    /**
     * Items are compared by string equality for both identity and content. String.valueOf turns a
     * null old item into "null" instead of throwing.
     */
    private static class Titles extends ArrayDataProvider<String> {
        @Override
        public ListDiffUtilCallback<String> createListDiffCallback(List<String> oldData, List<String> newData) {
            return new ListDiffUtilCallback<String>(oldData, newData) {
                @Override
                public boolean areItemsTheSame(String oldItem, String newItem) {
                    return String.valueOf(oldItem).equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(String oldItem, String newItem) {
                    return String.valueOf(oldItem).equals(newItem);
                }
            };
        }

        /**
         * Four items in pages of two give two pages, starting at positions 0 and 2, the offsets
         * the second test fills.
         */
        @Override
        public int getSize() {
            return 4;
        }

        @Override
        public int getPageSize() {
            return 2;
        }

        @Override
        public void loadPage(int page) {
        }
    }

    @Test
    public void aListPushedBeforeTheAdapterSubscribesIsShown() throws Exception {
        Titles titles = new Titles();
        // The list is pushed before anyone subscribes, yet the subscriber is expected to get
        // exactly one result of two items.
        titles.update(Arrays.asList("Last Light", "Night Harbour"));
        List<Integer> sizes = new ArrayList<>();
        titles.getObservable().subscribe(result -> sizes.add(result.getNewData().size()));
        Settle.until(() -> !sizes.isEmpty());

        assertEquals(Arrays.asList(2), sizes);
        assertEquals("Night Harbour", titles.getItemAt(1));
    }

    @Test
    public void twoPagesArrivingTogetherAreBothKept() throws Exception {
        Titles titles = new Titles();
        List<Integer> sizes = new ArrayList<>();
        titles.getObservable().subscribe(result -> sizes.add(result.getNewData().size()));
        // Waits for the result emitted on subscription before pushing pages, so that result counts
        // as the first of the three expected.
        Settle.until(() -> !sizes.isEmpty());

        titles.updateRange(0, Arrays.asList("Last Light", "Night Harbour"));
        // The second range is pushed without waiting for the first to be delivered. Items at
        // positions 0 and 3 show that neither range overwrote the other.
        titles.updateRange(2, Arrays.asList("The Long Road", "Harbour Tales"));
        Settle.until(() -> sizes.size() == 3);

        assertEquals("Last Light", titles.getItemAt(0));
        assertEquals("Harbour Tales", titles.getItemAt(3));
    }
}
