/*
 * Reads app and device details: the app's version name and code from PackageManager, and the
 * device model and OS release from system properties or Build. System properties are read by
 * reflection on android.os.SystemProperties. The caught reflection errors fall back to a default
 * instead of propagating.
 */
package app.info

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object AppDeviceInfo {

    /**
     * 获取属性
     */
    private fun getSystemProperty(key: String, defaultValue: String): String {
        return try {
            // A missing class or method, or a failed invoke, yields defaultValue instead of an
            // exception.
            val spClz = Class.forName("android.os.SystemProperties")
            val method: Method = spClz.getMethod(
                "get",
                String::class.java,
                String::class.java
            )
            method.invoke(spClz, key, defaultValue) as String
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            defaultValue
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            defaultValue
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            defaultValue
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * 有无系统属性
     */
    private fun hasSystemProperty(): Boolean {
        // True only when the lookup of the empty key returns a non-empty string; a failed lookup
        // gives the empty default and so false.
        return !TextUtils.isEmpty(getSystemProperty("", ""))
    }

    /**
     * 版本名称
     */
    @SuppressLint("NewApi")
    fun getVersionName(context: Context): String {

        return try {
            // Returns "unknown" both when versionName is null and when the package lookup throws.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        } catch (e: Exception) {
            e.printStackTrace()
            "unknown"
        }
    }

    /**
     * 版本号
     */
    fun getVersionCode(context: Context): Int {

        return try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above the long version code is truncated to Int, dropping its
                // upper 32 bits.
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 设备型号
     */
    fun getDeviceModel(): String {
        var model: String? = ""
        try {
            // Order of preference: ro.product.marketname, then ro.product.model. Build.MODEL is
            // used only when hasSystemProperty is false.
            model = if (hasSystemProperty()) {
                val cls = Class.forName("android.os.SystemProperties")
                val method = cls.getDeclaredMethod("get", String::class.java, String::class.java)
                model = method.invoke(cls, "ro.product.marketname", "") as String
                // 市场名为空时改用 ro.product.model
                if (TextUtils.isEmpty(model)) {
                    val bestModel = method.invoke(cls, "ro.product.model", "")
                    bestModel as String
                } else {
                    model
                }
            } else {
                Build.MODEL
            }
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // If reflection fails partway, model keeps whatever was last assigned, possibly the empty
        // marketname; null becomes empty.
        return model ?: ""
    }

    /**
     * 系统版本号
     */
    fun getOsVersion(): String {
        return "" + Build.VERSION.RELEASE
    }

}
