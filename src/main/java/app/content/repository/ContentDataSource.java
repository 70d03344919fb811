/*
 * Declares the combined content contract: save one entry, clear the cache, fetch entries for a key
 * and fetch the category list, all as suspending calls.
 */
package app.content.repository;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ContentDataSource {
   Object saveEntry(String entry, Continuation<? super Unit> continuation);

   Object clearCache(Continuation<? super Unit> continuation);

   /**
    * Like every member here, it returns either the value itself or the coroutine suspension
    * marker; when suspended, the ResultState arrives later through the continuation.
    */
   Object fetchEntries(String key, Continuation<? super ResultState<? extends List<Entries>>> continuation);

   Object fetchCategories(Continuation<? super ResultState<? extends List<String>>> continuation);
}
