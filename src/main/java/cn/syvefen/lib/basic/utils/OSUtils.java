/*
 * Reports device traits from android.os.Build. The vendor checks lowercase Build.MANUFACTURER and
 * test it for a substring, and a reflection probe looks for a hasSmartBar method on Build.
 */
package cn.syvefen.lib.basic.utils;

import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

public class OSUtils {
    /**
     * 系统类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface System {
    }

    /**
     * 判断当前系统是否为华为EMUI
     */
    public static boolean isHuawei() {
        // A substring match, so any manufacturer string containing the name, in any letter case,
        // counts. The other vendor checks work the same way.
        return Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    /**
     * 是否包含smartBar
     */
    public static boolean hasSmartBar() {
        try {
            // getMethod throws NoSuchMethodException when Build has no public hasSmartBar method,
            // and the catch turns that into false. The method is only looked up, never invoked.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断当前系统是否为小米MIUI
     */
    public static boolean isXiaomi() {
        return Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }

    /**
     * 判断当前系统是否为魅族Flyme
     */
    public static boolean isMeizu() {
        return Build.MANUFACTURER.toLowerCase().contains("meizu");
    }

    /**
     * 判断当前系统是否为OPPO ColorOS
     */
    public static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    /**
     * 判断当前系统是否为VIVO FuntouchOS(OriginOS)
     */
    public static boolean isVivo() {
        return Build.MANUFACTURER.toLowerCase().contains("vivo");
    }
}
