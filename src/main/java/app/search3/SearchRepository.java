/*
 * LocalDataSource for recent search terms backed by SearchDao: saveEntry stores one term,
 * clearCache deletes them all, and fetchCategories returns up to five terms taken from the
 * reversed DAO list, wrapped in ResultState. Each method calls the blocking DAO directly and
 * returns without suspending, ignoring its continuation.
 */
package app.search3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.local.search.Terms;

import app.content.repository.LocalDataSource;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class SearchRepository implements LocalDataSource {
    public final SearchDao searchDao;

    public SearchRepository(SearchDao searchDao) {
        Intrinsics.checkNotNullParameter(searchDao, "searchDao");
        this.searchDao = searchDao;
    }

    @Override // app.content.repository.LocalDataSource
    public Object fetchCategories(Continuation<? super ResultState<? extends List<String>>> continuation) {
        try {
            // Lets the IOException handler below compile; never runs
            if (false) {
                throw (IOException) null;
            }
            ArrayList recentTerms = new ArrayList();
            // Newest terms first, at most five
            for (Terms terms : CollectionsKt.asReversed(this.searchDao.getAll())) {
                // The loop still visits rows past the fifth; with terms a, b, c, d, e, f, g
                // returned in that order, the result is g, f, e, d, c.
                if (recentTerms.size() < 5) {
                    recentTerms.add(terms.getTerm());
                }
            }
            // toList copies into a new list; with no stored rows the result is Success holding an
            // empty list.
            return new ResultState.Success(CollectionsKt.toList(recentTerms));
        } catch (IOException e) {
            return new ResultState.Error(e, null);
        }
    }

    @Override // app.content.repository.LocalDataSource
    public Object clearCache(Continuation<? super Unit> continuation) {
        // The delete runs synchronously inside the DAO's own transaction, and the method returns
        // Unit without suspending.
        this.searchDao.clearAll();
        return Unit.INSTANCE;
    }

    @Override // app.content.repository.LocalDataSource
    public Object saveEntry(String term, Continuation<? super Unit> continuation) {
        // Each call adds one row, and a term clashing with a table constraint is dropped by the
        // DAO's INSERT OR IGNORE.
        this.searchDao.insert(new Terms(term));
        return Unit.INSTANCE;
    }
}
