/*
 * Deprecated per-user key-value helper over SharedPrefs. Every key has the current user id from
 * UserSession appended, so key "k" is stored as "k" followed by that id. Values written under one
 * user are not visible once the session belongs to another user.
 */
package app.prefs

import app.profile.UserSession
import app.util2.SharedPrefs

/**
 * 按当前用户区分的键值存储
 * @deprecated 新增 跟用户绑定 的存储都使用 cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
 */
@Deprecated(message = "新增 跟用户绑定 的存储都使用 cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt")
class UserSpStore {
    companion object{
        // 键名后拼接当前用户 ID 进行读写
        fun putBoolean(key: String, value: Boolean) {
            SharedPrefs.putBoolean(key + UserSession.getCurrentUserIdEcpt(), value)
        }

        fun putString(key: String, value: String?) {
            SharedPrefs.putString(key + UserSession.getCurrentUserIdEcpt(), value)
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return SharedPrefs.getBooleanOr(key + UserSession.getCurrentUserIdEcpt(), defaultValue);
        }
    }
}
