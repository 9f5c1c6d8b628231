/*
 * Map from keys to collections of values. Every operation locks on the map object and forwards to
 * the delegate given at construction. addValue does the whole multimap step under one lock: it
 * fetches the key's collection, creates one through the subclass's createCollection if absent, and
 * adds the value.
 */
package app.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class SynchronizedMultiMap<K, V, C extends Collection<V>> implements Map<K, C> {
    /**
     * All locking uses this object's monitor, so any use of the delegate outside these methods
     * isn't guarded by it.
     */
    protected Map<K, C> delegate;

    protected SynchronizedMultiMap(Map<K, C> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized C get(Object key) {
        return delegate.get(key);
    }

    @Override
    public synchronized C put(K key, C value) {
        return delegate.put(key, value);
    }

    @Override
    public synchronized void clear() {
        delegate.clear();
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public synchronized boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    /**
     * Adds the given value to the collection mapped by the given key
     * and returns the new size of that collection.
     */
    public synchronized int addValue(K key, V v) {
        C c = delegate.get(key);
        // The first value for a key creates and stores its collection, and later adds reuse that
        // same collection.
        if (c == null) {
            c = createCollection();
            delegate.put(key, c);
        }
        c.add(v);
        // This is the collection's own size after the add, so a duplicate added to a set-backed
        // collection returns the unchanged size.
        return c.size();
    }

    @Override
    public synchronized C remove(Object key) {
        return delegate.remove(key);
    }

    /**
     * Called only from addValue, with the lock held, once for each key that has no collection yet.
     */
    protected abstract C createCollection();

    /**
     * Returns the delegate's own view; iterating it after this method returns happens outside the
     * lock, so callers should hold the map's monitor while doing so.
     */
    @Override
    public synchronized Set<Map.Entry<K, C>> entrySet() {
        return delegate.entrySet();
    }

    /**
     * Compares the delegate, not this wrapper, with obj.
     */
    @Override
    public synchronized boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    @Override
    public synchronized int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public synchronized boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public synchronized Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    public synchronized void putAll(Map<? extends K, ? extends C> map) {
        delegate.putAll(map);
    }

    @Override
    public synchronized int size() {
        return delegate.size();
    }

    @Override
    public synchronized Collection<C> values() {
        return delegate.values();
    }

}
