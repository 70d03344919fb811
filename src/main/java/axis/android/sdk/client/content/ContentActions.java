/*
 * Base for content request classes: holds the session manager and a ContentApi service built once
 * from the given ApiHandler, which subclasses call.
 */
package axis.android.sdk.client.content;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.service.api.ContentApi;

public abstract class ContentActions {

    protected SessionManager sessionManager;
    protected ContentApi contentApi;

    public ContentActions(ApiHandler apiHandler, SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        this.contentApi = apiHandler.createService(ContentApi.class);
    }

}
