/*
 * Null-tolerant emptiness checks for arrays, collections, maps and text, plus helpers that turn a
 * null CharSequence into "".
 */
package app.util2;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isTextEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Never returns null: a null input yields "", and any other input yields its toString().
     */
    public static String convert(CharSequence cs) {
        return nullToEmpty(cs).toString();
    }

    public static CharSequence nullToEmpty(CharSequence cs) {
        return cs == null ? "" : cs;
    }

}
