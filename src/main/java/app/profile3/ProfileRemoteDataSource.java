/*
 * Remote profile contract with the same four suspending operations as ProfileDataSource: page and
 * pagination fetches of a user's list by id, and single or bulk deletion.
 */
package app.profile3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileRemoteDataSource {
   Object getUserListPage(String id, Continuation<? super ResultState<Entries>> continuation);

   Object getUserListPagination(String id, Continuation<? super ResultState<Entries>> continuation);

   Object deleteItem(String id, Continuation<? super ResultState<Unit>> continuation);

   Object deleteAllItems(String id, Continuation<? super ResultState<Unit>> continuation);
}
