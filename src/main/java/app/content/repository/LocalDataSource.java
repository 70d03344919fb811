package app.content.repository;

import br.com.jalvenex.data.ResultState;

import java.util.List;

import kotlin.Unit;

/**
 * Each method takes a continuation last and returns Object, suspend-style.
 */
public interface LocalDataSource {
   Object clearCache(d.v.d_2<? super Unit> continuation);

   Object saveEntry(String entry, d.v.d_2<? super Unit> continuation);

   Object fetchCategories(d.v.d_2<? super ResultState<? extends List<String>>> continuation);
}
