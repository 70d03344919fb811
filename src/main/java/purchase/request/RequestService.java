/*
 * Request contract: execute takes parameters P and reports either a result R or a ScreenMessage
 * through Callback.
 */
package purchase.request;

import com.selvoro.globovendassdk.data.model.ScreenMessage;

public interface RequestService<P, R> {
    void execute(P parameters, RequestService.Callback<R> callback);

    interface Callback<R> {
        void requestSuccess(R response);

        void requestError(ScreenMessage screenMessage);
    }
}
