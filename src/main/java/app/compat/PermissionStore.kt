package app.compat

import android.content.Context

/**
 * Stores boolean flags keyed by permission name in a private shared preferences file.
 */
object PermissionStore {

    private const val FILE_NAME = "soul_permission"

    /** Reports whether [key] has been registered in the store. Returns false for blank keys. */
    @JvmStatic
    fun hasPermission(context: Context?, key: String?): Boolean {
        if (key.isNullOrEmpty() || context == null) return false
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).also {
            // Only checks that the key exists, so a key stored with false still reports true.
            return it.contains(key)
        }
    }

    /**
     * Records [value] for [key]. Does nothing for blank keys or a missing context.
     */
    @JvmStatic
    fun setPermission(context: Context?, key: String?, value: Boolean) {
        if (key.isNullOrEmpty() || context == null) return
        val sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        // apply() writes to disk asynchronously, but a following read in this process already sees
        // the new value.
        sp.edit().putBoolean(key, value).apply()
    }
}
