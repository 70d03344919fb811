/*
 * A thread-safe Set whose elements are the keys of a ConcurrentHashMap, each mapped to the shared
 * PRESENT object. Null elements are refused because ConcurrentHashMap throws NullPointerException
 * on null keys, and iteration is weakly consistent.
 */
package app.download.api.executor;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashSet<E> extends AbstractSet<E> implements Set<E> {

    public static final Object PRESENT = new Object();
    public transient ConcurrentHashMap<E, Object> map;

    //Constructor that initializes the map variable
    public ConcurrentHashSet() {
        map = new ConcurrentHashMap<>();
    }

    public boolean add(E e) {
        // True only when e was absent; adding an element a second time leaves the set unchanged.
        return map.put(e, PRESENT) == null;
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Iterator<E> iterator() {
        // keySet() through AbstractMap yields a plain Set view
        return ((AbstractMap<E, Object>) map).keySet().iterator();
    }

    public boolean remove(Object o) {
        // Every stored value is PRESENT, so this is true exactly when o was in the set.
        return map.remove(o) == PRESENT;
    }

    public int size() {
        return map.size();
    }
}
