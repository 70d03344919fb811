package app.log.data;

import br.com.jalvenex.data.ResultState;

import kotlin.Unit;

/**
 * Takes the report as three separate strings, unlike LogApi.sendLog, which takes a LogReport.
 */
public interface LogDataSource {
  Object postLog(String token, String type, String json, d.v.d_2<? super ResultState<Unit>> continuation);
}
