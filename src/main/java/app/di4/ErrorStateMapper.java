/*
 * Converts a failed call's throwable into a ResultState. A cancellation is rethrown first;
 * otherwise the branch is chosen by exception type, and for HTTP errors the error body is parsed
 * with Moshi into an ErrorModel. Parsing problems are caught and logged, leaving the model null.
 */
package app.di4;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;

import app.page.PageException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class ErrorStateMapper extends ResultStateMapper {

    /**
     * IOException maps to NetworkError. HttpException maps to ErrorState, carrying the parsed
     * error body when possible. Anything else maps to ErrorState without a model. Every path logs
     * the throwable before returning. A cancellation, bare or in a PageException, is thrown on so
     * that the cancelled coroutine stops.
     */
    public final <T> ResultState<T> mapToResultState(Throwable throwable, Moshi moshi) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A PageException is unwrapped one level so that its cause is tested; any other throwable
        // is tested as it is. A PageException whose cause is not a cancellation goes on to be
        // mapped by its own type below.
        Throwable cancellation = throwable instanceof PageException ? throwable.getCause() : throwable;
        if (cancellation instanceof CancellationException) {
            throw (CancellationException) cancellation;
        }
        ResultState state;

        if (throwable instanceof IOException) {
            state = new ResultState.NetworkError(throwable);
        } else if (throwable instanceof HttpException) {
            // Example: an HTTP error whose body parses as ErrorModel yields Error(throwable,
            // model); a missing response, a missing body or an unparseable body yields
            // Error(throwable, null).
            HttpException httpException = (HttpException) throwable;
            ErrorModel error_model = null;
            try {
                retrofit2.Response networkResponse = httpException.response();
                if (networkResponse != null) {
                    ResponseBody responseBody = networkResponse.errorBody();
                    if (responseBody != null) {
                        BufferedSource source = responseBody.source();
                        if (source != null) {
                            JsonAdapter adapter = moshi.adapter(ErrorModel.class);
                            JsonReader reader = JsonReader.of(source);
                            // the reader flag is switched on only while parsing, then restored
                            boolean previousFlag = reader.isLenient();
                            reader.setLenient(true);
                            Object parsed;
                            try {
                                // A malformed body throws here, and control passes to the catch
                                // below, so neither the URL log nor the model assignment happens
                                // and the model stays null.
                                parsed = adapter.fromJson(reader);
                            } finally {
                                reader.setLenient(previousFlag);
                            }
                            ErrorModel parsedModel = (ErrorModel) parsed;
                            // The log tag is the simple name of the concrete subclass, taken
                            // through Kotlin reflection on getClass().
                            Timber.Tree tree = Timber.tag(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName());
                            retrofit2.Response errorResponse = httpException.response();
                            Response rawResponse;
                            Request request;
                            HttpUrl url;
                            // Walks the response, the raw response and the request with null
                            // checks; when any link is missing the logged message is the string
                            // "null", since String.valueOf prints that for a null reference.
                            if (errorResponse != null && (rawResponse = errorResponse.raw()) != null
                                    && (request = rawResponse.request()) != null) {
                                url = request.url();
                            } else {
                                url = null;
                            }
                            tree.e(httpException, String.valueOf(url));
                            error_model = parsedModel;
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Faled to convert errorBody to ErrorModel", new Object[0]);
            }
            state = new ResultState.Error(throwable, error_model);
        } else {
            state = new ResultState.Error(throwable, null);
        }

        // Runs after every branch, so an HTTP error whose body parsed is logged twice: once with
        // its URL above and once here.
        Timber.e(throwable, "HTTP request failed", new Object[0]);
        return state;
    }
}
