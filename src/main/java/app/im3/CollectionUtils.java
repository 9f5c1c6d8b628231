package app.im3;

import java.util.Collection;

public class CollectionUtils {
    /**
     * Returns true if the given collection is null or empty
     */
    public static boolean isEmpty(Collection pCollection) {
        return (pCollection == null || pCollection.isEmpty());
    }
}
