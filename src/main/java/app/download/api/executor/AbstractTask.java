/*
 * Base for named runnable tasks. The name given at construction is the identity that the executors
 * log, and isAttachable answers false, so BaseThreadPoolExecutor.submit never attaches its hooks
 * to these tasks.
 */
package app.download.api.executor;

public abstract class AbstractTask<IMPL extends AbstractTask> implements Identified<IMPL>, Runnable, TaskHooks.TaskAttachable {
    public final String name;
    public final Object lock = new Object();

    public AbstractTask(String name, int priority, Version version, Dependency dependency) {
        this.name = name;
    }

    @Override
    public String getIdentity() {
        return name;
    }

    @Override
    public boolean isAttachable() {
        return false;
    }

    @Override
    public void attach(TaskHooks hooks) {
        synchronized (lock) {
        }
    }
}
