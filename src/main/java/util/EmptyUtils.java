/*
 * Static emptiness checks for collections, maps and text in which null counts as empty; the
 * private constructor keeps the class from being instantiated.
 */
package util;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks. */
public class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
