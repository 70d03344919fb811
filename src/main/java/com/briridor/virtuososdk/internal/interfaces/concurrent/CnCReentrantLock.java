package com.briridor.virtuososdk.internal.interfaces.concurrent;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A custom re-entrant lock that supports releasing conditions based on changes to a protected object. In these cases the
 * object should have its predicate conditions checked once the lock is held
 *
 */
public class CnCReentrantLock extends ReentrantLock {

    /**
     * Shared marker instance with no members, for callers that need a PredicateTag but have
     * nothing to tag.
     */
    public static final PredicateTag EMPTY_TAG = new PredicateTag() {

    };

    /**
     * Wraps a plain Condition from the enclosing lock. Only await() goes through the predicate;
     * the timed and uninterruptible waits and the signals go straight to the wrapped condition.
     * Like any Condition, every method must be called with the owning lock held.
     */
    public class PredicateCondition<T> implements PredicatedCondition<T> {
        public final Condition condition;
        public final ReleasePredicate<T> predicate;
        public final Finalizer finalizer;

        public PredicateCondition(Condition condition, ReleasePredicate<T> predicate, Finalizer finalizer) {
            this.condition = condition;
            this.predicate = predicate;
            this.finalizer = finalizer;
        }

        /**
         * Causes the current thread to wait for the predicate to be true or until signalled.
         *
         * @param checkPredicate local predicate copy
         * @param tag predicate tag
         * @throws InterruptedException
         */
        public void awaitPredicate(ReleasePredicate<T> checkPredicate, T tag) throws InterruptedException {
            // The predicate is tested again after each wake-up, because a signal or a spurious
            // wake-up does not mean it has become true. If it is already true, the method returns
            // without waiting at all.
            while (checkPredicate != null && !checkPredicate.test(tag)) {
                CnCLogger.Log.dev("Awaiting on predicate");
                condition.await();
            }
            // With no predicate there is nothing to re-test, so the thread waits exactly once and
            // returns on the first signal or spurious wake-up.
            if (checkPredicate == null) {
                CnCLogger.Log.dev("Awaiting on unknown predicate");
                condition.await(); // allow unconditional await if no predicate set
            } else {
                CnCLogger.Log.dev("predicate released");
            }
        }

        @Override
        public void await() throws InterruptedException {
            // The tag passed to the stored predicate is always null here, so predicates used
            // through await() must accept a null tag.
            awaitPredicate(predicate, null);
        }

        @Override
        public void awaitUninterruptibly() {
            condition.awaitUninterruptibly();
        }

        @Override
        public long awaitNanos(long nanos) throws InterruptedException {
            return condition.awaitNanos(nanos);
        }

        @Override
        public boolean await(long time, TimeUnit unit) throws InterruptedException {
            return condition.await(time, unit);
        }

        @Override
        public boolean awaitUntil(Date deadline) throws InterruptedException {
            return condition.awaitUntil(deadline);
        }

        /**
         * Runs the finalizer, if any, and then signals one waiting thread.
         */
        public void finalizeAndSignal() {
            // The finalizer runs before the signal, while the caller still holds the lock, so the
            // woken thread sees whatever the finalizer changed.
            if (finalizer != null) {
                CnCLogger.Log.dev("finalizing predicate");
                finalizer.onRelease();
            } else {
                CnCLogger.Log.dev("no predicate to finalize");
            }
            condition.signal();
        }

        @Override
        public void signal() {
            condition.signal();
        }

        @Override
        public void signalAll() {
            condition.signalAll();
        }
    }

    /**
     * Predicate evaluation object that is used to conditionally release threads from its internal blocking conditions.
     *
     * @param <T> type of tag to evaluate
     */
    public interface ReleasePredicate<T> {
        boolean test(T tag);
    }

    /**
     * Finalizer function that is used when a predicate is released
     */
    public interface Finalizer {
        void onRelease();
    }

    /**
     * Extended condition that holds a predicate, and a finalizer.
     *
     */
    public interface PredicatedCondition<T> extends Condition, PredicateTag {

    }

    /**
     * Tag type for objects associated with predicates.
     */
    public interface PredicateTag {

    }

    /**
     * Creates a new condition as per {@link ReentrantLock#newCondition()} with a bypass predicate
     *
     * @return new predicate condition
     */
    @Override
    public Condition newCondition() {
        // Conditions made this way have no predicate, so their await() acts as a single plain
        // await.
        return newPredicateCondition(null);
    }

    /**
     * Creates a new predicate condition. This functions similar to {@link ReentrantLock#newCondition()} but the conditions
     * are allowed to check if the context has changed after the lock is held.
     *
     * @return new predicate condition
     */
    public PredicateCondition newPredicateCondition(ReleasePredicate predicate) {
        // The finalizer is always null here, so finalizeAndSignal on these conditions only logs
        // and signals.
        return new PredicateCondition(super.newCondition(), predicate, null);
    }

}
