package app.profile3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Same four methods as ProfileRemoteDataSource, declared in a different order. Each takes an id
 * and yields a ResultState.
 */
public interface ProfileDataSource {
   Object fetchEntry(String id, Continuation<? super ResultState<Entries>> continuation);

   Object updateEntry(String id, Continuation<? super ResultState<Unit>> continuation);

   Object deleteEntry(String id, Continuation<? super ResultState<Unit>> continuation);

   Object fetchEntryDetails(String id, Continuation<? super ResultState<Entries>> continuation);
}
