// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import io.objectbox.query.QueryBuilder;

/** The objects of one entity class, by id (ids start at 1; id 0 means "new"). */
public class Box<T> {
    final EntityInfo<T> info;
    final TreeMap<Long, T> objects = new TreeMap<>();
    BoxStore store;
    private long lastId;

    Box(EntityInfo<T> info) {
        this.info = info;
    }

    synchronized long assignId(long id) {
        if (id == 0) {
            return ++lastId;
        }
        lastId = Math.max(lastId, id);
        return id;
    }

    public long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), 0, store);
        synchronized (this) {
            long id = cursor.put(entity);
            objects.put(id, copy(entity));
            return id;
        }
    }

    public void put(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) {
            put(entity);
        }
    }

    @SafeVarargs
    public final void put(T... entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        return copy(objects.get(id));
    }

    public synchronized List<T> getAll() {
        return snapshot();
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized boolean isEmpty() {
        return objects.isEmpty();
    }

    public synchronized boolean remove(long id) {
        return objects.remove(id) != null;
    }

    public synchronized void remove(T entity) {
        objects.remove(info.getIdGetter().getId(entity));
    }

    public synchronized void remove(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) {
            remove(entity);
        }
    }

    public synchronized void removeAll() {
        objects.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Snapshot of the objects, in id order (for queries). */
    public synchronized List<T> snapshot() {
        List<T> list = new ArrayList<>();
        for (T o : objects.values()) {
            list.add(copy(o));
        }
        return list;
    }

    /** Like ObjectBox, reads give objects of their own, not the ones put (field-by-field copies). */
    @SuppressWarnings("unchecked")
    static <T> T copy(T entity) {
        if (entity == null) return null;
        try {
            Constructor<?> constructor = entity.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = (T) constructor.newInstance();
            for (Class<?> k = entity.getClass(); k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(entity));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return entity;
        }
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }
}
