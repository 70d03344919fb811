/*
 * A Runnable ordered by priority and wait time, comparable with other Prioritizables.
 */
package app.download.api.executor;

import java.util.Comparator;

public interface Prioritizable extends Runnable, Comparator<Prioritizable>, Comparable<Prioritizable> {
    int getPriority();
    int getWaitTime();
}
