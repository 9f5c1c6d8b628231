/*
 * On Android 9 (SDK P) ROMs that OSUtils.isAffectedRom reports, uses reflection to swap the
 * IActivityManager held in ActivityManager's hidden singleton for a dynamic proxy. The proxy
 * forwards every call to the original object. For reportSizeConfigurations it catches any failure,
 * prints it and kills the current process instead of letting the exception propagate. Code that
 * already holds a reference to the original instance keeps calling it directly, because only the
 * singleton's field is replaced.
 */
package cn.syvefen.android.client.component.middle.platform.push;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Process;

import cn.syvefen.android.utils.OSUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 为 IActivityManager 安装代理，处理 reportSizeConfigurations 调用异常
 */
public class ActivityManagerSizeFix {

    public static void installReportSizeFix() {
        // Both conditions must hold. Any other SDK level, or P on a ROM not reported as affected,
        // leaves ActivityManager untouched.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P || !OSUtils.isAffectedRom()) {
            return;
        }
        final Field activityManagerSingletonField;
        final Object activityManagerSingleton;
        final Class iActivityManagerClazz;
        try {
            // If any reflective step throws (missing field, access denied, class not found), the
            // catch below only prints it. The field is written only as the last step, so a failure
            // leaves the original instance in place.
            activityManagerSingletonField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            activityManagerSingletonField.setAccessible(true);
            // IActivityManagerSingleton
            activityManagerSingleton = activityManagerSingletonField.get(null);
            if (activityManagerSingleton == null) return;

            // get from Singleton#mInstance
            Class<?> singletonClazz = activityManagerSingleton.getClass().getSuperclass();
            if (singletonClazz == null) return;
            Field iActivityManagerField = singletonClazz.getDeclaredField("mInstance");
            iActivityManagerField.setAccessible(true);

            Object iActivityManager = iActivityManagerField.get(activityManagerSingleton); // mInstance
            // init proxy for IActivityManager#mInstance
            iActivityManagerClazz = Class.forName("android.app.IActivityManager");
            Class[] interfaces = {iActivityManagerClazz};

            // reset Singleton#mInstance field using proxy instance
            Object activityManagerInvocationHandlerProxy = Proxy.newProxyInstance(iActivityManagerClazz.getClassLoader(),
                    interfaces,
                    new ActivityManagerInvocationHandler(iActivityManager));

            // From here on, every read of mInstance returns the proxy, so calls made through the
            // singleton reach ActivityManagerInvocationHandler.invoke.
            iActivityManagerField.set(activityManagerSingleton, activityManagerInvocationHandlerProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * invoke Binder#IInterface#method()
     * proxy origin IActivityManager method, check method here
     */
    private static class ActivityManagerInvocationHandler implements InvocationHandler {

        private final Object target;

        public ActivityManagerInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The match is by name only, so every overload named reportSizeConfigurations gets the
            // kill-on-failure path.
            if ("reportSizeConfigurations".equals(method.getName())) {
                // Method.invoke wraps the target's exception in InvocationTargetException, which
                // this catch of Exception also takes.
                try {
                    //调用失败时结束当前进程
                    return method.invoke(target, args);
                } catch (Exception e) {
                    e.printStackTrace();
                    Process.killProcess(Process.myPid());
                    return null;
                }
            }
            // For all other methods, the wrapper is unwrapped so callers see the target's own
            // exception, for example a RemoteException, as if the proxy were absent.
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
