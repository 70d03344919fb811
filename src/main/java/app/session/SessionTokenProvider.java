package app.session;

import kotlin.coroutines.Continuation;

public interface SessionTokenProvider {

    /**
     * Suspend function: the token string is delivered through the continuation once it is
     * available.
     */
    Object getSessionToken(Continuation<? super String> continuation);
}
