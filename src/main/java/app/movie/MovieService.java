/*
 * Suspending movie lookup by string key and boolean flag; MovieRepositoryFactory supplies
 * MovieRepositoryImpl for it.
 */
package app.movie;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Movie;

import kotlin.coroutines.Continuation;

public interface MovieService {
    Object fetchMovie(String str, boolean z, Continuation<? super ResultState<Movie>> continuation);
}
