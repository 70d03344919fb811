package app.profile3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;

/**
 * This type, not ProfileDataSource, is the key under which ProfileModuleBuilder registers
 * ProfileRepositoryFactory.
 */
public interface ProfileRemoteDataSource {
   Object fetchEntryDetails(String id, d.v.d_2<? super ResultState<Entries>> continuation);

   Object fetchEntry(String id, d.v.d_2<? super ResultState<Entries>> continuation);

   Object updateEntry(String id, d.v.d_2<? super ResultState<Unit>> continuation);

   Object deleteEntry(String id, d.v.d_2<? super ResultState<Unit>> continuation);
}
