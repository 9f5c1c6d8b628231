// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import io.objectbox.Property;

/** The values of one property over a query's results (nulls left out). */
public class PropertyQuery {
    private final Query<?> query;
    private final Property<?> property;
    private boolean distinct;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    public PropertyQuery distinct() {
        distinct = true;
        return this;
    }

    public String[] findStrings() {
        List<String> values = new ArrayList<>();
        for (Object o : query.find()) {
            Object v = property.valueOf(o);
            if (v != null) values.add(v.toString());
        }
        if (distinct) values = new ArrayList<>(new LinkedHashSet<>(values));
        return values.toArray(new String[0]);
    }
}
