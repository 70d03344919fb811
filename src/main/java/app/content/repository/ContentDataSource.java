package app.content.repository;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import java.util.List;

import kotlin.Unit;

/**
 * Holds the methods of LocalDataSource and RemoteDataSource with identical signatures. This is the
 * key ContentRepositoryModuleBuilder registers under.
 */
public interface ContentDataSource {
   Object saveEntry(String entry, d.v.d_2<? super Unit> continuation);

   Object clearCache(d.v.d_2<? super Unit> continuation);

   Object fetchEntries(String key, d.v.d_2<? super ResultState<? extends List<Entries>>> continuation);

   Object fetchCategories(d.v.d_2<? super ResultState<? extends List<String>>> continuation);
}
