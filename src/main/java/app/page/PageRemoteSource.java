/*
 * Remote counterpart with the same three suspending page calls as PageDataSource;
 * PageRepositoryFactory resolves it and hands it to PageRepositoryImpl.
 */
package app.page;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.data.model.PagingList;

import kotlin.coroutines.Continuation;

public interface PageRemoteSource {
    Object fetchPage(String url, Continuation<? super ResultState<PageContainer>> continuation);

    Object fetchPagingList(Integer position, String pagingPath, Continuation<? super ResultState<PagingList>> continuation);

    Object fetchPages(String path, String orderBy, Continuation<? super ResultState<PageContainer>> continuation);
}
