/*
 * Extends the base executor so that every task handed to submit is wrapped in a DependencyTask
 * carrying a sequence number, an identifier, a dependency list and, for DependencyRunnable work, a
 * completion callback. The newTaskFor overloads build these wrappers, and execute lets the hooks
 * refuse a task before it is queued. Once a task finishes, afterExecute runs on the worker thread
 * and reports an add-asset DownloadMessage to DownloadManager while holding the manager's lock.
 * The caller supplies the work queue, and both task types compare through
 * HttpUtil.comparePriority.
 */
package app.download.api.executor;

import app.download.AssetBinding;
import app.download.DownloadManager;
import app.hls.playlist.HttpUtil;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DependencyThreadPoolExecutor extends BaseThreadPoolExecutor {
    /**
     * Counts down from Integer.MAX_VALUE, so each new task gets a lower number than the one
     * before: the first gets 2147483647 and the next 2147483646. After 2^32 tasks the values wrap
     * round and repeat.
     */
    public final AtomicInteger sequence = new AtomicInteger(Integer.MAX_VALUE);

    public <D, IMPL> DependencyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory threadFactory, BlockingQueue<? extends Prioritizable> workQueue) {
        super(corePoolSize, maximumPoolSize, threadFactory, workQueue);
    }

    /**
     * Rebuilds a task for runnable r with the given identity and dependency list. It keeps the old
     * task's priority when that task is a DependencyTask. The new task has no callback and a null
     * result, so the completion branch of afterExecute never fires for it. Any other task gets a
     * fresh wrapper from newTaskFor, which carries a new sequence number.
     */
    @Override
    public <T> RunnableFuture<T> newDependencyTask(FutureTask<T> task, Runnable r, Object identity, List dependencies) {
        if(task instanceof DependencyTask) {
            DependencyTask<?, T> t = (DependencyTask) task;
            return new DependencyTask<>(t.priority, r, null, null, identity, dependencies);
        }
        return newTaskFor(r, null);
    }

    /**
     * The callback branch is reached only by tasks built from a DependencyRunnable, because only
     * that path stores a callback. A non-null callback is cast to AssetBinding, so any other
     * CompletionCallback type would throw ClassCastException here.
     */
    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if(r instanceof DependencyTask) {
            DependencyTask<?, ?> dt = (DependencyTask) r;
            CnCLogger.Log.dev("Calling complete on %s with id of %s.", dt.runnable instanceof Identified ? ((Identified)dt.runnable).getIdentity() : null, dt.identifier);
            Runnable run = dt.runnable;
            CnCLogger.Log.dev("+complete");
            CompletionCallback callback = dt.callback;
            Object result = dt.runnable;
            if(result == null)
                result = dt.callable;
            CnCLogger.Log.dev("+do callback T,R");
            if(callback != null) {
                AssetBinding binding = (AssetBinding) callback;
                CnCLogger.Log.dev("COMPLETION CALLBACK - add asset sanity check");
                // Only a DownloadMessage payload is reported; other payloads that have a callback
                // are ignored.
                if(result instanceof DownloadManager.DownloadMessage) {
                    try {
                        // The manager's lock is held across both the stopped check and
                        // onAddAssetComplete, so the state read and the report cannot interleave
                        // with other holders of that lock.
                        binding.manager.lock.lock();
                        DownloadManager.DownloadMessage.Result messageResult = ((DownloadManager.DownloadMessage) result).result;
                        // 517 while the manager is stopped, otherwise the message's own code or 514 when it has none
                        int code = binding.manager.state.stopped ? 517
                                : messageResult != null && ((Integer) messageResult.value).intValue() != -1 ? ((Integer) messageResult.value).intValue() : 514;
                        // For a running manager, a result value of 200 gives code 200, and a value
                        // of -1 or a missing result gives 514. A stopped manager gives 517
                        // whatever the value. The value must be an Integer, or the cast throws.
                        CnCLogger.Log.dev("ADD ASSET COMPLETE");
                        DownloadManager.onAddAssetComplete(binding.manager, binding.asset, code, binding.observer);
                    } finally {
                        binding.manager.lock.unlock();
                    }
                }
            }
        }
    }

    /**
     * Returns the current value and then lowers it; the counter is atomic, so concurrent
     * submissions never share a number before the wrap-around.
     */
    public int nextSequence() {
        return sequence.getAndDecrement();
    }

    /**
     * Lets the hooks refuse a task before it reaches the queue, and with no hooks every task goes
     * straight to the base executor. A refused task goes to the rejection handler. With the
     * default RetryRejectionHandler, the caller's thread waits 500 ms and calls this method again.
     * This repeats until the hook accepts, the executor shuts down or the thread is interrupted.
     */
    public void execute(Runnable command) {
        //if null then allowed
        if(hooks != null) {
            if (!hooks.acceptExecute(command)) {
                CnCLogger.Log.dev("CnCThreadPoolExecutor.Dependancy Execution rejected for  " + command.toString());
                getRejectedExecutionHandler().rejectedExecution(command, this);
                return;
            }
        }
        super.execute(command);
    }

    /**
     * Wraps a Callable with the next sequence number. A Callable that is also Dependent keeps its
     * identifier and dependencies, and any other gets identifier -1 and no dependencies. Callable
     * tasks never carry a completion callback.
     */
    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        if(callable instanceof Dependent) {
            Dependent<?> dep = (Dependent) callable;
            return new DependencyTask(nextSequence(), callable, null, dep.getIdentifier(), dep.getDependencies().toArray());
        }
        return new DependencyTask(nextSequence(), callable, null, -1, new Integer[0]);
    }

    /**
     * Wraps a Runnable the same way, and a DependencyRunnable also passes on its callback, which
     * is what later lets afterExecute report the asset. The task's priority is the new sequence
     * number, not the DependencyRunnable's own priority field.
     */
    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        if(runnable instanceof DependencyRunnable) {
            DependencyRunnable<?, ?> dep = (DependencyRunnable) runnable;
            return new DependencyTask<>(nextSequence(), runnable, dep.callback, value, dep.getIdentifier(), dep.getDependencies());
        }
        return new DependencyTask<>(nextSequence(), runnable, null, value, -1, new Integer[0]);
    }


    /**
     * Base for work items that state their identifier, dependencies and completion callback, and
     * subclasses supply run and getIdentity. The dependency list is a read-only view over the
     * varargs array and is empty when no dependants are given. The wait time is always 0.
     */
    public static abstract class DependencyRunnable<D, IMPL> implements Prioritizable, Dependent<D>, Identified<IMPL> {
        public final int priority;
        public final List<D> dependencies;
        public final D identifier;
        public final CompletionCallback callback;

        public DependencyRunnable(int position, CompletionCallback callback, D identifier, D... dependants) {
            this.priority = position;
            this.dependencies = Collections.unmodifiableList(Arrays.asList(dependants));
            this.identifier = identifier;
            this.callback = callback;
        }

        @Override
        public int getWaitTime() {
            return 0;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        public int compare(Prioritizable varOne, Prioritizable valueTwo) {
            return HttpUtil.comparePriority(varOne, valueTwo);
        }

        @Override
        public int compareTo(Prioritizable o) {
            return HttpUtil.comparePriority(this, o);
        }

        @Override
        public D getIdentifier() {
            return identifier;
        }

        public List<D> getDependencies() {
            return dependencies;
        }

        @Override
        public String toString() {
            return "DependantRunnable={" +
                    "_identifier=" + identifier +
                    ",\r\n _dependancies=" + dependencies +
                    ",\r\n _priority=" + priority + '}';
        }
    }

    /**
     * The FutureTask that the pool actually queues and runs, tagged with its sequence priority,
     * identifier, dependencies and optional callback. createdAt is taken at construction so that
     * getWaitTime can report how long the task has waited.
     */
    public static class DependencyTask<D, T> extends FutureTask<T> implements Dependent<D>, Prioritizable {
        public final List<D> dependencies;
        public final D identifier;
        public final long createdAt;
        public final int priority;
        public final CompletionCallback callback;
        public Runnable runnable;
        public final Callable<T> callable;

        public DependencyTask(int priority, Runnable runnable, CompletionCallback callback, T result, D identifier, D... dependants) {
            super(runnable, result);
            this.dependencies = Collections.unmodifiableList(Arrays.asList(dependants));
            this.identifier = identifier;
            this.runnable = runnable;
            callable = null;
            createdAt = System.currentTimeMillis();
            this.priority = priority;
            this.callback = callback;
        }

        public DependencyTask(int priority, Runnable runnable, CompletionCallback callback, T result, D identifier, List<D> dependants) {
            super(runnable, result);
            this.dependencies = Collections.unmodifiableList(dependants);
            this.identifier = identifier;
            this.runnable = runnable;
            callable = null;
            createdAt = System.currentTimeMillis();
            this.priority = priority;
            this.callback = callback;
        }

        public DependencyTask(int priority, Callable<T> callable, CompletionCallback callback, D identifier, D... dependants) {
            super(callable);
            this.dependencies = Collections.unmodifiableList(Arrays.asList(dependants));
            this.identifier = identifier;
            this.runnable = null;
            this.callable = callable;
            createdAt = System.currentTimeMillis();
            this.priority = priority;
            this.callback = null;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int getWaitTime() {
            // Milliseconds since construction, narrowed to int: a task created at 1000 and read at
            // 1250 gives 250. The cast overflows after about 24.8 days, and every call writes a
            // log line.
            int delta = (int) (System.currentTimeMillis() - this.createdAt);
            CnCLogger.Log.dev("CnCThreadPoolExecutor.DependantTask unEqualizer of " + (this.runnable instanceof Identified ? ((Identified)this.runnable).getIdentity() : null) + " = " + delta);
            return delta;
        }

        @Override
        public int compare(Prioritizable varOne, Prioritizable valueTwo) {
            return HttpUtil.comparePriority((Prioritizable) varOne, (Prioritizable) valueTwo);
        }

        @Override
        public int compareTo(Prioritizable o) {
            return HttpUtil.comparePriority(this,(Prioritizable) o);
        }

        @Override
        public D getIdentifier() {
            return identifier;
        }

        @Override
        public List<D> getDependencies() {
            return dependencies;
        }

        @Override
        public String toString() {
            return "DependantTask{" +
                    "_identifier=" + identifier +
                    ", _dependancies=" + dependencies +
                    ", runnable=" + runnable +
                    ", _position=" + priority +
                    '}';
        }
    }


    /**
     * Declares no methods; the completion work is done in afterExecute, which treats the callback
     * as an AssetBinding.
     */
    public interface CompletionCallback {
    }
}
