/*
 * Looks up a field declared directly on a class through reflection and returns null instead of
 * throwing.
 */
package app.textspan;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class ReflectUtils {

    public static Field getField(Class<?> clazz, String fieldName, boolean isFouce) {
        if (clazz == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            // Superclass fields are not searched. A missing field, or a failing setAccessible,
            // prints the stack trace and yields null.
            Field field = clazz.getDeclaredField(fieldName);
            if (!isPublicNonSynthetic(field)) {
                // Non-public or synthetic fields are returned only when isFouce is true, after
                // being made accessible; otherwise the result is null.
                if (isFouce) {
                    field.setAccessible(true);
                } else {
                    return null;
                }
            }
            return field;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isPublicNonSynthetic(Member field) {
        return field != null &&
                Modifier.isPublic(field.getModifiers()) &&
                !field.isSynthetic();
    }

}
