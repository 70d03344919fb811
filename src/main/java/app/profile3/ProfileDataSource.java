/*
 * Profile list contract: fetch a page or the pagination of a user's list by id, delete one item or
 * all items, each returning a ResultState through its continuation.
 */
package app.profile3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileDataSource {
   Object getUserListPagination(String id, Continuation<? super ResultState<Entries>> continuation);

   Object deleteItem(String id, Continuation<? super ResultState<Unit>> continuation);

   Object deleteAllItems(String id, Continuation<? super ResultState<Unit>> continuation);

   Object getUserListPage(String id, Continuation<? super ResultState<Entries>> continuation);
}
