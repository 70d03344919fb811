/*
 * Contract for fetching the entry list for a key as a suspending call, with the outcome wrapped in
 * ResultState.
 */
package app.content.repository;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
   Object fetchEntries(String key, Continuation<? super ResultState<? extends List<Entries>>> continuation);
}
