package app.log.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.LogReport;

import kotlin.Unit;

/**
 * The only dependency LogServiceFactory resolves for LoggingRepositoryImpl.
 */
public interface LogApi {
  Object sendLog(LogReport report, d.v.d_2<? super ResultState<Unit>> continuation);
}
