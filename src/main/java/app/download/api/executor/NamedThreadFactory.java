/*
 * Creates non-daemon threads at a fixed priority, in the security manager's thread group or else
 * the creating thread's group. Each thread is named from the factory's pool number, its sequence
 * string and a per-factory counter.
 */
package app.download.api.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolCount = new AtomicInteger(1);

    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String sequence, int priority) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // poolCount is shared by all factories. With sequence io, the first factory names its
        // threads pool-1-io-1 and pool-1-io-2, and the second factory starts at pool-2-io-1.
        this.namePrefix = "pool-" + poolCount.getAndIncrement() + "-" + sequence + "-";
        this.priority = priority;
    }

    public Thread newThread(Runnable runnable) {
        // A stack size of 0 lets the platform choose its default stack size.
        Thread t = new Thread(this.group, runnable, this.namePrefix + this.threadCount.getAndIncrement(), 0L);
        if(t.isDaemon()) {
            t.setDaemon(false);
        }
        if(t.getPriority() != this.priority) {
            t.setPriority(this.priority);
        }
        return t;
    }
}
