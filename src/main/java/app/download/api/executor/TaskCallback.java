package app.download.api.executor;

/**
 * Has type parameters only and declares no methods.
 */
public interface TaskCallback<TResult, TArgs> {
}
