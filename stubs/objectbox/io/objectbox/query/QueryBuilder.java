// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

/** Conditions (all must hold) and sort orders over a box. */
public class QueryBuilder<T> {
    public static final int DESCENDING = 1;

    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private Comparator<T> comparator;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> where(Predicate<T> p) {
        conditions.add(p);
        return this;
    }

    static Long number(Object v) {
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        if (v instanceof java.util.Date) return ((java.util.Date) v).getTime();
        return null;
    }

    private static boolean same(Object v, String value, StringOrder order) {
        if (v == null) return false;
        return order == StringOrder.CASE_SENSITIVE ? v.toString().equals(value) : v.toString().equalsIgnoreCase(value);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        Long x = number(a);
        Long y = number(b);
        if (x != null && y != null) return Long.compare(x, y);
        return a.toString().compareTo(b.toString());
    }

    public QueryBuilder<T> equal(Property<T> p, String value, StringOrder order) {
        return where(o -> same(p.valueOf(o), value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> p, String value, StringOrder order) {
        return where(o -> !same(p.valueOf(o), value, order));
    }

    public QueryBuilder<T> contains(Property<T> p, String value, StringOrder order) {
        return where(o -> {
            Object v = p.valueOf(o);
            if (v == null) return false;
            return order == StringOrder.CASE_SENSITIVE ? v.toString().contains(value)
                    : v.toString().toLowerCase().contains(value.toLowerCase());
        });
    }

    public QueryBuilder<T> startsWith(Property<T> p, String value, StringOrder order) {
        return where(o -> {
            Object v = p.valueOf(o);
            if (v == null) return false;
            return order == StringOrder.CASE_SENSITIVE ? v.toString().startsWith(value)
                    : v.toString().toLowerCase().startsWith(value.toLowerCase());
        });
    }

    public QueryBuilder<T> in(Property<T> p, String[] values, StringOrder order) {
        return where(o -> {
            for (String s : values) if (same(p.valueOf(o), s, order)) return true;
            return false;
        });
    }

    public QueryBuilder<T> equal(Property<T> p, long value) {
        return where(o -> Long.valueOf(value).equals(number(p.valueOf(o))));
    }

    public QueryBuilder<T> equal(Property<T> p, boolean value) {
        return equal(p, value ? 1L : 0L);
    }

    public QueryBuilder<T> notEqual(Property<T> p, long value) {
        return where(o -> !Long.valueOf(value).equals(number(p.valueOf(o))));
    }

    public QueryBuilder<T> greater(Property<T> p, long value) {
        return where(o -> { Long v = number(p.valueOf(o)); return v != null && v > value; });
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> p, long value) {
        return where(o -> { Long v = number(p.valueOf(o)); return v != null && v >= value; });
    }

    public QueryBuilder<T> less(Property<T> p, long value) {
        return where(o -> { Long v = number(p.valueOf(o)); return v != null && v < value; });
    }

    public QueryBuilder<T> lessOrEqual(Property<T> p, long value) {
        return where(o -> { Long v = number(p.valueOf(o)); return v != null && v <= value; });
    }

    public QueryBuilder<T> between(Property<T> p, long from, long to) {
        return where(o -> { Long v = number(p.valueOf(o)); return v != null && v >= from && v <= to; });
    }

    public QueryBuilder<T> in(Property<T> p, int[] values) {
        return where(o -> { Long v = number(p.valueOf(o)); if (v != null) for (int x : values) if (x == v) return true; return false; });
    }

    public QueryBuilder<T> in(Property<T> p, long[] values) {
        return where(o -> { Long v = number(p.valueOf(o)); if (v != null) for (long x : values) if (x == v) return true; return false; });
    }

    public QueryBuilder<T> notIn(Property<T> p, int[] values) {
        return where(o -> { Long v = number(p.valueOf(o)); if (v != null) for (int x : values) if (x == v) return false; return true; });
    }

    public QueryBuilder<T> notIn(Property<T> p, long[] values) {
        return where(o -> { Long v = number(p.valueOf(o)); if (v != null) for (long x : values) if (x == v) return false; return true; });
    }

    public QueryBuilder<T> isNull(Property<T> p) {
        return where(o -> p.valueOf(o) == null);
    }

    public QueryBuilder<T> notNull(Property<T> p) {
        return where(o -> p.valueOf(o) != null);
    }

    public QueryBuilder<T> order(Property<T> p) {
        return order(p, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> p) {
        return order(p, DESCENDING);
    }

    /**
     * Only the DESCENDING bit of flags is read here. ObjectBox's other order flags, such as
     * CASE_SENSITIVE or NULLS_LAST, change nothing, and string values always compare
     * case-sensitively through compareTo. ObjectBox instead orders strings case-insensitively
     * unless CASE_SENSITIVE is set.
     */
    public QueryBuilder<T> order(Property<T> p, int flags) {
        Comparator<T> c = (a, b) -> compare(p.valueOf(a), p.valueOf(b));
        if ((flags & DESCENDING) != 0) c = c.reversed();
        comparator = comparator == null ? c : comparator.thenComparing(c);
        return this;
    }

    /**
     * This copies the conditions and leaves the builder open, so more conditions can follow and
     * build can be called again. In ObjectBox, build closes the builder and rejects later use.
     */
    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), comparator);
    }
}
