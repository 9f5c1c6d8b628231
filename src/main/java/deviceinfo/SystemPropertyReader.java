/*
 * Reads Android system properties by name through reflection on the android.os.SystemProperties
 * class, loaded with the given context's class loader. getProperty is the tolerant entry point: it
 * logs any lookup failure and returns null, while getSystemProperty lets the exceptions through.
 */
package deviceinfo;

import android.content.Context;
import android.util.NoSuchPropertyException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import common.LogUtils;

public class SystemPropertyReader {

    private final Context context;

    public SystemPropertyReader(Context context) {
        this.context = context;
    }


    public String getProperty(String propertyName) {
        String propertyValue = null;
        try {
            propertyValue = getSystemProperty(propertyName);
        } catch (NoSuchPropertyException | InvocationTargetException | NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            // Failures are logged, not thrown, so callers must handle a null result.
            LogUtils.error(e.getMessage());
        }
        return propertyValue;

    }


    /*
     * reads the requested property through android.os.SystemProperties via reflection
     */
    public String getSystemProperty(final String propertyName) throws NoSuchPropertyException, ClassNotFoundException, InvocationTargetException, NoSuchMethodException, IllegalAccessException {
        String value = null;
        // The class and its get(String) method are looked up again on every call; nothing is
        // cached.
        ClassLoader cl = context.getClassLoader();
        @SuppressWarnings("rawtypes")
        Class SystemProperties = cl.loadClass("android.os.SystemProperties");
        //Parameters Types
        @SuppressWarnings("rawtypes")
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        @SuppressWarnings("unchecked")
        Method get = SystemProperties.getMethod("get", paramTypes);
        //Parameters
        Object[] params = new Object[1];
        params[0] = propertyName;
        // get is static, so the receiver passed to invoke is ignored; the result is cast to
        // String.
        value = (String) get.invoke(SystemProperties, params);

        return value;
    }
}
