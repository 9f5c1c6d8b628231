/*
 * Exposes three group-chat switches, each read fresh on every access. The first two look up the
 * "group_chat_limit" map from ConfigCenter and are true only when their key holds Boolean true; a
 * missing map, a missing key or any other value yields false. The third is true only when the A/B
 * value equals 'a'.
 */
package cn.syvefen.android.component.utils

import app.abtest.ABTestManager
import app.config.ConfigCenter
import app.abtest.config.ConfigDefaultProvider

/**
 * @Description 群聊相关开关
 *
 */
object GroupChatFeatures {
    @JvmStatic
    val isGroupDetailPreviewEnabled: Boolean
        get() {
            val config = ConfigCenter.getObj(
                HashMap::class.java,
                "group_chat_limit"
            )
            return if (config != null) {
                config["group_detail_preview"] == true
            } else false
        }

    @JvmStatic
    val isGroupSquareCreateEnabled: Boolean
        get() {
            val config = ConfigCenter.getObj(
                HashMap::class.java,
                "group_chat_limit"
            )
            return if (config != null) {
                config["group_square_create"] == true
            } else false
        }

    @JvmStatic
    val isCharFlagEnabled: Boolean
        get() = ABTestManager.getValue(
            "210389",
            Char::class,
            ConfigDefaultProvider.defaultValue(Char::class)
        ) == 'a'
}
