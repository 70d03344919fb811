package app.profile3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This type, not ProfileDataSource, is the key under which ProfileModuleBuilder registers
 * ProfileRepositoryFactory.
 */
public interface ProfileRemoteDataSource {
   Object fetchEntryDetails(String id, Continuation<? super ResultState<Entries>> continuation);

   Object fetchEntry(String id, Continuation<? super ResultState<Entries>> continuation);

   Object updateEntry(String id, Continuation<? super ResultState<Unit>> continuation);

   Object deleteEntry(String id, Continuation<? super ResultState<Unit>> continuation);
}
