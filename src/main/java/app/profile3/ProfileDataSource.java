package app.profile3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;

/**
 * Same four methods as ProfileRemoteDataSource, declared in a different order. Each takes an id
 * and yields a ResultState.
 */
public interface ProfileDataSource {
   Object fetchEntry(String id, d.v.d_2<? super ResultState<Entries>> continuation);

   Object updateEntry(String id, d.v.d_2<? super ResultState<Unit>> continuation);

   Object deleteEntry(String id, d.v.d_2<? super ResultState<Unit>> continuation);

   Object fetchEntryDetails(String id, d.v.d_2<? super ResultState<Entries>> continuation);
}
