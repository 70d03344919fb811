package app.page;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.data.model.PagingList;

import kotlin.coroutines.Continuation;

/**
 * Suspend calls. Each returns its result or the coroutine suspension marker.
 */
public interface PageRemoteSource {
    Object fetchPage(String str, Continuation<? super ResultState<PageContainer>> continuation);

    Object fetchPagingList(Integer num, String str, Continuation<? super ResultState<PagingList>> continuation);

    Object fetchPages(String str, String str2, Continuation<? super ResultState<PageContainer>> continuation);
}
