/*
 * Callbacks around a task's run, plus TaskAttachable for tasks that accept these hooks.
 */
package app.download.api.executor;

public interface TaskHooks {
    void onBeforeRun(Runnable runnable, Thread t);
    boolean onAfterRun(Runnable runnable, Throwable t);

    interface TaskAttachable {
        boolean isAttachable();
        void attach(TaskHooks hooks);
    }
}
