/*
 * Reads and writes boolean startup flags in the "soul_startup" shared preferences, opened with
 * MODE_MULTI_PROCESS. An empty or null key is ignored: reads return false and writes do nothing.
 * apply() persists asynchronously.
 */
package app.prefs

import android.content.Context
import android.text.TextUtils
import app.context.AppHolder

object StartupPrefs {
    @JvmStatic
    fun getStartupFlag(key: String?): Boolean {
        if (TextUtils.isEmpty(key)) return false
        return AppHolder.getApplication()
            .getSharedPreferences("soul_startup", Context.MODE_MULTI_PROCESS)
            .getBoolean(key, false)
    }

    @JvmStatic
    fun setStartupFlag(key: String?, value: Boolean) {
        if (TextUtils.isEmpty(key)) return
        AppHolder.getApplication()
            .getSharedPreferences("soul_startup", Context.MODE_MULTI_PROCESS)
            .edit()
            .putBoolean(key, value)
            .apply()
    }
}
