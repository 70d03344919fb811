package app.session;

import kotlin.coroutines.Continuation;

public interface SessionTokenProvider {

    /**
     * Suspend function: the download policy text is delivered through the continuation once it
     * is available.
     */
    Object readDownloadPolicy(Continuation<? super String> continuation);
}
