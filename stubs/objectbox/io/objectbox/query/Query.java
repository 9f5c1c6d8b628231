// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;

/** A built query; each call looks at the box's current objects. */
public class Query<T> {
    private final Box<T> box;
    private final List<Predicate<T>> conditions;
    private final Comparator<T> comparator;

    Query(Box<T> box, List<Predicate<T>> conditions, Comparator<T> comparator) {
        this.box = box;
        this.conditions = conditions;
        this.comparator = comparator;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T o : box.snapshot()) {
            boolean ok = true;
            for (Predicate<T> c : conditions) {
                if (!c.test(o)) {
                    ok = false;
                    break;
                }
            }
            if (ok) result.add(o);
        }
        if (comparator != null) result.sort(comparator);
        return result;
    }

    /** limit 0 means no limit. */
    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        List<T> all = find();
        box.remove(all);
        return all.size();
    }

    public PropertyQuery property(io.objectbox.Property<T> property) {
        return new PropertyQuery(this, property);
    }

    public void close() {
    }
}
