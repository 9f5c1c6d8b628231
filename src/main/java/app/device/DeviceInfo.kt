/*
 * Gathers device and app facts: a display name built from the Build manufacturer and model, CPU
 * core count, OS release, and the app's version name and code. Hidden system properties are read
 * through reflection on android.os.SystemProperties, and each reflective helper returns a fallback
 * instead of throwing. Every property getter recomputes its value on each access, and nothing is
 * cached.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException

/**
 * 设备信息工具类（品牌、型号、系统版本、CPU、应用版本）
 */
object DeviceInfo {
    /**
     * Uppercases only the first character, so "abc" gives "Abc"; null or empty input yields "".
     */
    private fun capitalizeFirst(str: String?): String {
        return if (!str.isNullOrEmpty()) {
            val first = str[0]
            if (Character.isUpperCase(first)) {
                str
            } else {
                Character.toUpperCase(first) + str.substring(1)
            }
        } else ""
    }

    private fun getDeviceModel(): String {
        var model: String? = ""
        // When the ro.miui.ui.version.name property is set, the market name is read first, with
        // ro.product.model as the fallback when it is empty; any reflection failure leaves the
        // result as "".
        if (isMiui) {
            try {
                val clazz: Class<*> = Class.forName("android.os.SystemProperties")
                val getMethod =
                    clazz.getDeclaredMethod("get", String::class.java, String::class.java)
                model = getMethod.invoke(clazz, "ro.product.marketname", "") as String
                if (TextUtils.isEmpty(model)) {
                    model = getMethod.invoke(clazz, "ro.product.model", "") as String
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
        } else {
            model = Build.MODEL
        }
        return model ?: ""
    }

    private val isMiui: Boolean
        get() = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""))

    @SuppressLint("NewApi")
    fun getAppVersionName(context: Context): String = try {
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName becomes "", while a lookup failure returns "unknown", so callers can
        // tell the two cases apart.
        pi.versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        "unknown"
    }

    fun getAppVersionCode(context: Context): Int = try {
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the long code is truncated to Int, which drops its upper 32 bits.
        if (Build.VERSION.SDK_INT >= 28) pi.longVersionCode.toInt() else pi.versionCode
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    private fun getSystemProperty(property: String, defaultValue: String?): String? {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val getMethod =
                clz.getMethod("get", String::class.java, String::class.java)
            return getMethod.invoke(clz, property, defaultValue) as String
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // Reached only after a reflection failure, so the caller gets its own default back.
        return defaultValue
    }

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Case-sensitive prefix check: manufacturer "xyz" with model "xyz X1" gives "Xyz X1",
            // and with model "Z9" gives "Xyz Z9".
            var deviceName = if (model.startsWith(manufacturer)) {
                capitalizeFirst(model)
            } else {
                "${capitalizeFirst(manufacturer)} $model"
            }
            // Empty only when both model and manufacturer are empty, because the other branch
            // always adds a space.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = getDeviceModel()
            }
            return deviceName
        }
    val cpuCoreCount: Int
        get() {
            val availableProcessors = Runtime.getRuntime().availableProcessors()
            var cpuCore = availableProcessors
            // A non-positive count is replaced with 5.
            if (availableProcessors <= 0) {
                cpuCore = 5
            }
            return cpuCore
        }
    val androidVersion: String
        get() = ("" + Build.VERSION.RELEASE).toString()
}
