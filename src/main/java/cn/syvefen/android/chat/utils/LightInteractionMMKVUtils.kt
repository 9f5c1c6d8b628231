/*
 * Writes chat light-interaction strings to a dedicated MMKV store, keyed per current user by
 * prefixing the user ID.
 */
package cn.syvefen.android.chat.utils

import app.profile.UserSession
import cn.cynevel.insight.log.core.SLogHolder
import com.tencent.mmkv.MMKV

/**
 * 聊天轻互动的MMKV存储工具
 */
object LightInteractionMMKVUtils {

    /**
     * get mmkv
     */
    val mmkv: MMKV? by lazy {
        // A failure while opening is logged and cached as null, after which saveValue does
        // nothing.
        try {
            MMKV.mmkvWithID(
                "chat_light_interaction",
            )
        } catch (t: Throwable) {

            SLogHolder.logger.e("LightInteractionMMKVUtils getMMKV", t.message)
            null
        }
    }

    /**
     * 写入值
     *
     * @param key   键
     * @param value 值
     */
    @JvmStatic
    fun saveValue(key: String, value: String?) {
        // The key is the current user ID followed by `key`.
        mmkv?.encode(UserSession.getCurrentUserId() + key, value)
    }
}
