/*
 * A ThreadPoolExecutor with a 60-second keep-alive that logs the identity of Identified tasks. An
 * optional ExecutorHooks object in the public hooks field can refuse submissions, attach itself to
 * tasks that accept it, and see each task before and after it runs. Rejected tasks go to
 * RetryRejectionHandler, which waits 500 ms on the calling thread and hands the task back to
 * execute.
 */
package app.download.api.executor;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseThreadPoolExecutor extends ThreadPoolExecutor {
    public BaseThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory threadFactory) {
        // The work queue is an unbounded LinkedBlockingQueue, so the pool never grows past
        // corePoolSize, and tasks are rejected only after shutdown.
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        setRejectedExecutionHandler(new RetryRejectionHandler());
    }

    public BaseThreadPoolExecutor(int corePoolSize, int maximumPoolSize, ThreadFactory threadFactory, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, workQueue, threadFactory);
        setRejectedExecutionHandler(new RetryRejectionHandler());
        // Core threads also end after 60 idle seconds, so a pool with no work holds no threads.
        allowCoreThreadTimeOut(true);
    }

    public <T> RunnableFuture<T> newDependencyTask(FutureTask<T> task, Runnable r, Object identity, List dependencies) {
        return null;
    }

    public ExecutorHooks hooks;

    /**
     * Runs on the worker thread after each task, with the hooks seeing the task before the log
     * lines. Tasks queued through submit arrive wrapped by newTaskFor, and that wrapper is not
     * Identified and catches the task's exception itself. For those tasks the identity lines are
     * skipped and t is null.
     */
    @Override
    public void afterExecute(Runnable r, Throwable t) {
        if(hooks != null)
            hooks.onAfterExecute(r, t);
        super.afterExecute(r, t);
        if((r instanceof Identified))
            CnCLogger.Log.dev("CnCThreadPoolExecutor Finished Execution for " + ((Identified)r).getIdentity());
        if(t != null) {
            if((r instanceof Identified))
                CnCLogger.Log.dev("CnCThreadPoolExecutor Finished Execution for " + ((Identified)r).getIdentity());
            CnCLogger.Log.e("CnCThreadPoolExecutor Execution Finished with Error ", t);
        }
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        if(hooks != null)
            hooks.onBeforeExecute(t, r);
        if((r instanceof Identified))
            CnCLogger.Log.dev("CnCThreadPoolExecutor Starting Execution for " + ((Identified)r).getIdentity());
        super.beforeExecute(t, r);
    }

    @Override
    public long getTaskCount() {
        return super.getTaskCount();
    }

    @Override
    public void purge() {
        super.purge();
    }

    @Override
    public boolean remove(Runnable task) {
        return super.remove(task);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // A hook that refuses the task makes submit return null instead of a Future, so callers
        // must allow for null.
        if(hooks != null && !hooks.acceptSubmit(task))
            return null;
        // Hooks are attached only to tasks that report isAttachable.
        if(hooks != null && (task instanceof TaskHooks.TaskAttachable)) {
            TaskHooks.TaskAttachable ta = (TaskHooks.TaskAttachable) task;
            if(ta.isAttachable()) {
                ta.attach(hooks);
            }
        }
        // super.submit wraps the task through newTaskFor and passes it to execute, so a subclass's
        // overrides of both methods apply here.
        Future<?> f = super.submit(task);
        if(hooks != null)
            hooks.onSubmitted(task, f);
        return f;
    }

    public interface ExecutorHooks extends TaskHooks {
        boolean acceptSubmit(Runnable task);
        void onSubmitted(Runnable task, Future<?> future);
        boolean acceptExecute(Runnable task);
        void onBeforeExecute(Thread t, Runnable r);
        void onAfterExecute(Runnable r, Throwable t);
    }

    public static class RetryRejectionHandler implements RejectedExecutionHandler {
        public RetryRejectionHandler() { }

        /**
         * Waits a moment and hands the task back to the executor, unless it is shutting down
         * or the calling thread is interrupted.
         *
         * @param r the runnable task requested to be executed
         * @param e the executor attempting to execute this task
         */
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // A task rejected after shutdown is dropped with no log line and no exception.
            if (!e.isShutdown() && !e.isTerminating()){
                CnCLogger.Log.dev("CnCThreadPoolExecutor.Rejection Rejected Execution for " + r.toString() + " waiting a moment");
                try {
                    // The wait blocks the thread that called execute. The call to execute that
                    // follows can be rejected again and come back here.
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag for the caller and drops the task instead of
                    // retrying it.
                    Thread.currentThread().interrupt();
                    return;
                }
                CnCLogger.Log.dev("CnCThreadPoolExecutor.Rejection Retrying rejected Execution for " + r.toString() + ".");
                e.execute(r);
            }
        }
    }
}
