/*
 * Keeps a string value per order ID in its own MMKV store. Each key is the current user ID
 * followed by the order ID, so users on one device do not share values.
 */
package cn.syvefen.android.chat.utils

import app.profile.UserSession
import cn.cynevel.insight.log.core.SLogHolder
import com.tencent.mmkv.MMKV

/**
 * 好礼订单ID的MMKV存储工具
 */
object GoodGiftOrderIdMMKVUtils {

    /**
     * get mmkv
     */
    val mmkv: MMKV? by lazy {
        // If opening the store throws, the error is logged and null is cached by lazy. Every later
        // read then returns the fallback and every write is dropped.
        try {
            MMKV.mmkvWithID(
                "good_gift_order_messageId",
            )
        } catch (t: Throwable) {
            SLogHolder.logger.e("GoodGiftOrderIdMMKVUtils getMMKV", t.message)
            null
        }
    }

    /**
     * 获取ordertId对应的value
     */
    @JvmStatic
    fun getOrderValue(orderId: String, defaultValue: String? = null): String {
        // With no default, both a missing key and a missing store yield "".
        if (defaultValue == null) {
            return mmkv?.decodeString(UserSession.getCurrentUserId() + orderId) ?: ""
        }

        if (mmkv == null) return defaultValue

        // The elvis fallback covers a null result from decodeString.
        return mmkv!!.decodeString(UserSession.getCurrentUserId() + orderId, defaultValue) ?: defaultValue
    }

    /**
     * 保存orderId对应的value
     */
    @JvmStatic
    fun saveOrderValue(orderId: String, value: String?){
        // Passing null as the value is accepted as-is.
        mmkv?.encode(UserSession.getCurrentUserId() + orderId, value)
    }
}
