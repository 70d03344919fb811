package app.download.api.executor;

/**
 * A function from one value to a result, given by the caller of the engine queues.
 */
public interface TaskCallback<TResult, TArgs> {

    /** Maps one value to a result: a match test, or a replacement for a queued task. */
    TResult apply(TArgs value);
}
