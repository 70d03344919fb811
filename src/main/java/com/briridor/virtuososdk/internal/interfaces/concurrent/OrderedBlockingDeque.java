/*
 * Holds runnable tasks in one LinkedList that stays sorted by the tasks' own comparison, guarded
 * by a single lock, and offers it through the BlockingQueue and BlockingDeque contracts. Every
 * insert goes through insertSorted, whether it is called as first, last, push, put or offer, and
 * insertSorted picks the position by binary search and signals notEmpty. Head and tail removals go
 * through extractFirst or extractLast, which signal notFull. Blocking takes wait on notEmpty and
 * blocking puts wait on notFull; both conditions belong to the same lock, so the helpers must run
 * with it held. Iteration reads an array copy, so it never sees later changes.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.download.api.executor.TaskCallback;

/**
 * Variant of PriorityBlockingQueue that adds support for BlockingDeque. Unlike a priority
 * queue, this has no fixed ordering of items but instead we insert the item into a position
 * in the deque based on its comparison to items already inside it.
 */
public class OrderedBlockingDeque<T extends Comparator<? super T>&Comparable<? super T>&Runnable> extends AbstractQueue<T> implements BlockingQueue<T>, BlockingDeque<T>, Serializable {

    private static final long serialVersionUID = -327911658671998398L;

    /**
     * Set only by the no-argument constructor, to Integer.MAX_VALUE, so insertSorted reports the
     * deque as full only when it reaches that many items.
     */
    public final int capacity;

    /**
     * Its newCondition returns a PredicateCondition with no predicate, so await() on notEmpty or
     * notFull waits unconditionally like a plain Condition, and awaitNanos delegates directly.
     */
    public final CnCReentrantLock lock = new CnCReentrantLock();

    /**
     * Condition for blocking when empty
     */
    public final Condition notEmpty = lock.newCondition();

    /**
     * Condition for blocking when full
     */
    public final Condition notFull = lock.newCondition();

    /**
     * The backing LinkedList, guarded by the internal lock
     */
    public final LinkedList<T> items;

    /**
     * Extract the first element. Must be called with the lock held.
     * @return item extracted
     */
    public final T extractFirst()  {
        // pollFirst returns null on an empty list, so an empty deque gives null here and sends no
        // signal.
        T item = items.pollFirst();
        if(item != null) {
            // One removal frees one slot, so waking a single blocked putter is enough.
            notFull.signal();
            CnCLogger.Log.dev("CnCThreadPoolExecutor.QUEUE took first from queue: " + item.toString());
        }

        return item;
    }

    /**
     * Extract the last element. Must be called with the lock held.
     * @return item extracted
     */
    public final T extractLast() {
        // Mirrors extractFirst from the tail; it returns null on an empty list and does not log.
        T item = items.pollLast();
        if(item != null) {
            notFull.signal();
        }

        return item;
    }

    /**
     * Insert an item in sorted order. Must be called with the lock held.
     *
     * @param x item
     * @return true if item inserted (false if at capacity)
     */
    public final boolean insertSorted(T x) {
        // With capacity at Integer.MAX_VALUE this check only fails at that size; the blocking put
        // and timed offer loops depend on the false result to wait on notFull.
        if (items.size() >= capacity) {
            return false;
        }
        // The item serves as its own Comparator, so its compare method decides the order. A miss
        // returns -(insertion point) - 1: with items ordered 1, 3, 5 and x = 4, the search returns
        // -3, i becomes 2, and x goes before 5. A hit returns the index of an equal item, and x
        // goes in front of that item.
        int i = Collections.binarySearch(items, x, x);
        if (i < 0) {
            i = -i - 1;
        }
        items.add(i, x);
        // Wakes one waiter blocked in takeFirst, takeLast or a timed poll.
        notEmpty.signal();
        CnCLogger logger = CnCLogger.Log;
        // At verbose level every insert logs the whole queue with the lock still held, so this
        // costs time proportional to the queue length.
        if (logger.isLevel(CommonUtil.CnCLogLevel.VERBOSE)) {
            logger.dev("CnCThreadPoolExecutor.QUEUE Start print.");
            int ii = 0;
            for(final ListIterator<T> it = items.listIterator(); it.hasNext();) {

                final T element = it.next();
                CnCLogger.Log.dev("CnCThreadPoolExecutor.QUEUE ThreadId(" +Thread.currentThread().getId() + ") Item at index ["+ ii++ + "] : " + element.toString());
            }
            logger.dev("CnCThreadPoolExecutor.QUEUE End print.");
        }
        return true;
    }

    /**
     * Moves the elements accepted by the predicate (all elements if it is null) to the given collection.
     *
     * @return the number of elements moved
     */
    public int drainMatching(final Collection<? super T> c, final TaskCallback<Boolean, T> predicate) {
        // Refuses to drain into itself, because adding to this deque while iterating its list
        // under the same lock would corrupt the walk.
        Objects.requireNonNull(c);
        if (c == this) {
            throw new IllegalArgumentException();
        }
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int i = 0;
            for (java.util.Iterator<T> it = items.iterator(); it.hasNext(); ) {
                T e = it.next();
                // A null predicate accepts every element. Matches are moved in queue order from
                // front to back, and each one leaves through the list iterator so the walk stays
                // valid.
                if ( predicate == null || predicate.apply(e)) {
                    c.add(e);
                    it.remove();
                    i++;
                }
            }

            // Several slots may have opened at once, so every blocked putter is woken.
            notFull.signalAll();
            return i;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Replaces the first element for which the replacer returns a non-null runnable.
     *
     * @return true if an element was replaced
     */
    public boolean replaceMatching(final T item, final TaskCallback<Runnable, Runnable> replacer) {
        Objects.requireNonNull(item);
        boolean replaced = false;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ListIterator<T> it = items.listIterator();
            while(it.hasNext()) {
                T e = it.next();
                // The replacer is asked about each element in order, and the first non-null answer
                // ends the search.
                Runnable r = replacer.apply(e);
                if(r != null) {
                    // The replacement is cast unchecked to T and keeps the old element's position;
                    // it is not re-sorted against its neighbours.
                    it.set((T) r);
                    replaced = true;
                    break;
                }
            }
        } finally {
            lock.unlock();
        }
        return replaced;
    }

    /**
     * Constructor
     */
    public OrderedBlockingDeque() {
        capacity = Integer.MAX_VALUE;
        this.items = new LinkedList<>();
    }

    @Override
    public boolean add(T t) {
        // offerLast only fails when insertSorted finds the deque full, so add turns that case into
        // IllegalStateException as the Queue contract requires.
        if (offerLast(t)) {
            return true;
        }
        throw new IllegalStateException("Deque full");    }

    @Override
    public void addFirst(T t) {
        if (offerFirst(t)) {
            return;
        }
        throw new IllegalStateException("Deque full");
    }

    @Override
    public void addLast(T t) {
        if (offerLast(t)) {
            return;
        }
        throw new IllegalStateException("Deque full");
    }

    @Override
    public void clear() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            items.clear();
            // Emptying frees every slot, so all blocked putters are woken.
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean contains(Object o) {
        // Matching uses equals under the lock; the deque never holds null, so null is answered at
        // once.
        if (o == null) return false;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return items.contains(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public java.util.Iterator<T> descendingIterator() {
        // The copy is read from the end, which matches descending priority order at the moment of
        // the copy.
        return snapshotIterator(true);
    }

    @Override
    public int drainTo(Collection<? super T> c, int maxElements) {
        Objects.requireNonNull(c);
        if (c == this) {
            throw new IllegalArgumentException();
        }
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int i = 0;
            // Moves at most maxElements items from the front. A maxElements of zero or less moves
            // nothing but still signals notFull.
            for (java.util.Iterator<T> it = items.iterator(); i < maxElements && it.hasNext(); i++) {
                c.add(it.next());
                it.remove();
            }

            notFull.signalAll();
            return i;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super T> c) {
        // Passing a null predicate drains every element.
        return drainMatching(c, null);
    }

    @Override
    public T element() {
        // peekFirst returns null only when the deque is empty, since nulls are rejected on insert.
        T x = peekFirst();
        if (x != null) {
            return x;
        }
        throw new NoSuchElementException();
    }

    @Override
    public boolean offerFirst(T element, long timeout, TimeUnit unit) throws InterruptedException {
        Objects.requireNonNull(element);
        // The timeout is converted once; awaitNanos returns the nanoseconds still left, so
        // spurious wakeups do not extend the total wait. A timeout of zero or less gives a single
        // attempt.
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        // Taken interruptibly, so a thread blocked waiting for the lock can be interrupted.
        lock.lockInterruptibly();
        try {
            while (!insertSorted(element)) {
                if (nanos <= 0L) {
                    return false;
                }
                nanos = notFull.awaitNanos(nanos);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T getFirst() {
        T x = peekFirst();
        if (x == null) {
            throw new NoSuchElementException();
        }
        return x;
    }

    @Override
    public T getLast() {
        T x = peekLast();
        if (x == null) {
            throw new NoSuchElementException();
        }
        return x;
    }

    @Override
    public boolean offerFirst(T element) {
        Objects.requireNonNull(element);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Despite the name the element is not placed at the head; insertSorted puts it where
            // its comparison says.
            return insertSorted(element);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offerLast(T element) {
        Objects.requireNonNull(element);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Same sorted insert as offerFirst; first and last differ only in name.
            return insertSorted(element);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offerLast(T element, long timeout, TimeUnit unit)
        throws InterruptedException {
        Objects.requireNonNull(element);
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            while (!insertSorted(element)) {
                if (nanos <= 0) {
                    return false;
                }
                nanos = notFull.awaitNanos(nanos);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public java.util.Iterator<T> iterator() {
        return snapshotIterator(false);
    }

    /**
     * Iterates over a copy of the items taken under the lock; remove() deletes that exact
     * element from the deque under the lock.
     */
    private java.util.Iterator<T> snapshotIterator(final boolean descending) {
        final Object[] snapshot;
        // The copy is made under the lock so it is consistent, and the lock is released before
        // iteration starts.
        lock.lock();
        try {
            snapshot = items.toArray();
        } finally {
            lock.unlock();
        }
        return new Iterator<T>() {
            private int index = 0;
            private T last;

            @Override
            public boolean hasNext() {
                return index < snapshot.length;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T next() {
                if (index >= snapshot.length) {
                    throw new NoSuchElementException();
                }
                // Descending iteration reads the copy from its end, so index 0 gives the last
                // element.
                last = (T) snapshot[descending ? snapshot.length - 1 - index : index];
                index++;
                return last;
            }

            @Override
            public void remove() {
                // last is null before the first next() and after each remove(), so a second remove
                // without a next() throws.
                if (last == null) {
                    throw new IllegalStateException();
                }
                lock.lock();
                try {
                    for (Iterator<T> it = items.iterator(); it.hasNext(); ) {
                        // Identity, not equals, picks the element, so an equal but distinct task
                        // is left alone; if the element already left the deque, nothing is
                        // removed.
                        if (it.next() == last) {
                            it.remove();
                            notFull.signal();
                            break;
                        }
                    }
                } finally {
                    lock.unlock();
                }
                last = null;
            }
        };
    }

    @Override
    public T peekFirst() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // LinkedList.peekFirst already returns null on an empty list, so the size check only
            // makes the empty case explicit.
            return (items.size() == 0) ? null : items.peekFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T peekLast() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return (items.size() == 0) ? null : items.peekLast();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T pollFirst() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return extractFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T pollFirst(long timeout, TimeUnit unit)
        throws InterruptedException {
        // Same countdown as the timed offers: the remaining nanoseconds from awaitNanos bound the
        // total wait, and null comes back once the time runs out.
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            for (;;) {
                T x = extractFirst();
                if (x != null) {
                    return x;
                }
                if (nanos <= 0) {
                    return null;
                }
                // An insert signals notEmpty, and the loop then retries the extraction.
                nanos = notEmpty.awaitNanos(nanos);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T pollLast() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return extractLast();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(T t) {
        return offerLast(t);
    }

    @Override
    public T peek() {
        return peekFirst();
    }

    @Override
    public T poll() {
        return pollFirst();
    }

    @Override
    public T pop() {
        return removeFirst();
    }

    @Override
    public void push(T t) {
        // A push is also placed by comparison rather than at the head.
        if (offerFirst(t)) {
            return;
        } else {
            throw new IllegalStateException("Deque full");
        }
    }

    @Override
    public void put(T t) throws InterruptedException {
        putLast(t);
    }

    @Override
    public void putFirst(T t) throws InterruptedException {
        Objects.requireNonNull(t);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Uses lock() rather than lockInterruptibly, so only the wait on notFull responds to
            // interruption.
            while (!insertSorted(t)) {
                notFull.await();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void putLast(T t) throws InterruptedException {
        Objects.requireNonNull(t);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            while (!insertSorted(t)) {
                notFull.await();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T removeFirst() {
        // pollFirst returns null only on empty, which becomes NoSuchElementException for pop,
        // remove and removeFirst.
        T x = pollFirst();
        if (x != null) {
            return x;
        }
        throw new NoSuchElementException();
    }

    @Override
    public int remainingCapacity() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // With capacity at Integer.MAX_VALUE this is Integer.MAX_VALUE minus the current size.
            return capacity - items.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T remove() {
        return removeFirst();
    }

    @Override
    public boolean removeFirstOccurrence(Object o) {
        if (o == null) return false;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (java.util.Iterator<T> it = items.iterator(); it.hasNext(); ) {
                // equals decides the match, unlike the snapshot iterator's remove, which matches
                // by identity.
                if (o.equals(it.next())) {
                    it.remove();
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T removeLast() {
        T x = pollLast();
        if (x != null) {
            return x;
        }
        throw new NoSuchElementException();
    }

    @Override
    public boolean removeLastOccurrence(Object o) {
        if (o == null) return false;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Walks from the tail, so the last of several equal elements is removed.
            for (java.util.Iterator<T> it = items.descendingIterator(); it.hasNext();) {
                if (o.equals(it.next())) {
                    it.remove();
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T takeFirst() throws InterruptedException {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            T x;
            // Loops because a wakeup does not guarantee an item; another taker may get there
            // first. Interruption is observed only during the wait, not while acquiring the lock.
            while ((x = extractFirst()) == null){
                notEmpty.await();
            }
            return x;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return items.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T take() throws InterruptedException {
        return takeFirst();
    }

    @Override
    public T takeLast() throws InterruptedException {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            T x;
            // Same wait as takeFirst, but the item comes from the tail, the end with the lowest
            // priority.
            while ((x = extractLast()) == null) {
                notEmpty.await();
            }
            return x;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object[] toArray() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return items.toArray();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String toString() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The inherited toString walks iterator(), which locks again for its copy; the lock is
            // reentrant, so this works on the same thread.
            return super.toString();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T poll(long timeout, TimeUnit unit) throws InterruptedException {
        return pollFirst(timeout, unit);
    }

    @Override
    public T pollLast(long timeout, TimeUnit unit)
        throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        // Like the timed pollFirst, but it takes from the tail.
        lock.lockInterruptibly();
        try {
            for (;;) {
                T x = extractLast();
                if (x != null) {
                    return x;
                }
                if (nanos <= 0) {
                    return null;
                }
                nanos = notEmpty.awaitNanos(nanos);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean remove(Object o) {
        // remove(Object) follows the Collection contract by removing the first equal element.
        return removeFirstOccurrence(o);
    }

    @Override
    public boolean offer(T t, long timeout, TimeUnit unit) throws InterruptedException {
        return offerLast(t, timeout, unit);
    }

    @Override
    public <A> A[] toArray(A[] a) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The list fills or allocates the typed array under the lock, so the result is a
            // consistent copy.
            return items.toArray(a);
        } finally {
            lock.unlock();
        }
    }

}
