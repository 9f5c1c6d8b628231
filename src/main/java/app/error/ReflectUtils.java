/*
 * Finds the first method with the given name that getDeclaredMethods yields and makes it
 * accessible; returns null for a null class, an empty name or no match.
 */
package app.error;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method findMethod(Class cls, String name) {
        Method result = null;
        if (cls != null && !TextUtils.isEmpty(name))
            for (Method method : cls.getDeclaredMethods()) {
                if (name.equals(method.getName())) {
                    result = method;
                    break;
                }
            }
        if (null != result) {
            result.setAccessible(true);
        }
        return result;
    }
}
