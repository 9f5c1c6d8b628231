/*
 * Detects an x86 CPU by reading the ro.product.cpu.abi system property through reflection.
 */
package cn.syvefen.android.lib.media;

import android.content.Context;

import java.lang.reflect.Method;

public class X86Util {
    public static boolean isX86(Context context) {
        try {
            Class localClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = localClass.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored. Any ABI containing x86,
            // such as x86_64, returns true, and any reflection failure yields false.
            String cpuAbi = (String) get.invoke(localClass, "ro.product.cpu.abi");
            if (cpuAbi != null) {
                if (cpuAbi.contains("x86")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
