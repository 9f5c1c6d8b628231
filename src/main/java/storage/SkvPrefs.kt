/*
 * Wraps SKV.single() as typed get, put and remove calls. Each key gets
 * UserSession.getCurrentUserIdEcpt() appended, and that value is looked up again on every call. So
 * the same key reaches a separate slot for each logged-in user, and a user switch between a put
 * and a get changes which slot is read. Getters fall back to the given default, which is 0, false
 * or an empty string where one is not passed.
 */
package storage

import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.mmkv.SKV

object SkvPrefs {
    @JvmStatic
    fun putInt(key: String, value: Int) {
        SKV.single().putInt(key + UserSession.getCurrentUserIdEcpt(), value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        SKV.single().putLong(key + UserSession.getCurrentUserIdEcpt(), value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        SKV.single().putBoolean(key + UserSession.getCurrentUserIdEcpt(), value)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        SKV.single().putString(key + UserSession.getCurrentUserIdEcpt(), value)
    }

    /**
     * Removes only the entry under the current user's suffix.
     */
    @JvmStatic
    fun remove(key: String) {
        SKV.single().remove(key + UserSession.getCurrentUserIdEcpt())
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        return SKV.single().getInt(key + UserSession.getCurrentUserIdEcpt(), defaultValue)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return SKV.single().getLong(key + UserSession.getCurrentUserIdEcpt(), defaultValue)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return SKV.single().getBoolean(key + UserSession.getCurrentUserIdEcpt(), defaultValue)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String? = ""): String? {
        return SKV.single().getString(key + UserSession.getCurrentUserIdEcpt(), defaultValue)
    }
}
