package app.engine.core.server;

import java.util.concurrent.Executor;

import app.server.ParsedRequest;

/**
 * The request handler the local HTTP server (internal.sdk.core.server.CoroutineTask) calls for each
 * request it reads. The executor runs the handler's background work (storing a segment that is
 * being passed through).
 */
public abstract class BaseServer {
    public abstract HttpResponse serve(ParsedRequest request, Executor executor);
}
