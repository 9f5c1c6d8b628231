/*
 * Serializable result of a limit check, carrying a pass flag, user flags, a limit-type code, ban
 * and dialog texts, and a creation count.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class LimitCheckModel : Serializable {
    var checkPass = false

    var isAdult: Boolean = false

    var friendly: Boolean = false

    var registerFlag: Boolean = false

    /**
     * 当前用户不能开房的UI类型 0、默认 1、海外 2、中宝城市 3、青少年
     */
    var userLimitType: Int = NORMAL

    var onClose = false
    var onCloseContent: String? = null
    var unbanTime: String? = null // 解封时间
    var content: String? = null// 弹窗内容
    var supCreateCount // 密友房创建数
            = 0

    companion object {
        @JvmStatic
        var NORMAL: Int = 0

        @JvmStatic
        var ZHONG_BAO_CITY: Int = 2

        @JvmStatic
        var TEENAGER: Int = 3

        @JvmStatic
        var HAIWAI: Int = 1

        /**
         * Reads NORMAL when called, so reassigning that mutable property also changes this result.
         */
        @JvmStatic
        fun noLimitType(): Int = NORMAL
    }
}
