/*
 * Emptiness checks for collections, maps and arrays that treat null as empty.
 */
package app.util2;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils2 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * For a List this gives the same answer as isEmpty(Collection).
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
