// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/** A named store of boxes, one box per entity class. Stores with the same name share their data. */
public class BoxStore {
    private static final Map<String, Map<Class<?>, Box<?>>> FILES = new HashMap<>();

    private final String name;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        this.name = builder.name;
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (FILES) {
            Map<Class<?>, Box<?>> boxes = FILES.computeIfAbsent(name, k -> new HashMap<>());
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity");
                }
                box = new Box<>(info);
                boxes.put(entityClass, box);
            }
            box.store = this;
            return box;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** Drops all data of this store; only allowed once it is closed. */
    public boolean deleteAllFiles() {
        if (!closed) {
            throw new IllegalStateException("Store must be closed");
        }
        synchronized (FILES) {
            FILES.remove(name);
        }
        return true;
    }
}
