/*
 * Contract for the local side of content storage: save an entry, clear the cache and read the
 * category list, each as a suspending call.
 */
package app.content.repository;

import br.com.jalvenex.data.ResultState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LocalDataSource {
   Object clearCache(Continuation<? super Unit> continuation);

   Object saveEntry(String entry, Continuation<? super Unit> continuation);

   Object fetchCategories(Continuation<? super ResultState<? extends List<String>>> continuation);
}
