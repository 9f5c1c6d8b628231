/*
 * Serializable close-group prompt model: whether to show text to the user, the message, an on
 * flag, a friendly flag and the user's limit type.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class CloseGroupModel : Serializable {
    /**
     * 是否需要提示用户文案
     */
    var show = false

    var onFlag: Int = 0

    /**
     * 用户所属群组类型
     */
    var userLimitType: Int = NORMAL

    var friendly = false

    /**
     * 提示文案
     */
    var msg: String? = null

    /**
     * NORMAL, HAIWAI and ZHONG_BAO_CITY are mutable static properties backed by private vars
     * starting at 0, 1 and 2; a reassignment affects every later read.
     */
    companion object {
        private var normalType = 0
        @JvmStatic
        var NORMAL: Int
            get() = normalType
            set(normal) {
                normalType = normal
            }
        private var zhongBaoCityType = 2
        @JvmStatic
        var ZHONG_BAO_CITY: Int
            get() = zhongBaoCityType
            set(zhongBaoCityType) {
                // The setter parameter shadows the backing field, so the class qualifier is needed
                // to assign the field.
                CloseGroupModel.zhongBaoCityType = zhongBaoCityType
            }
        private var haiwaiType = 1
        @JvmStatic
        var HAIWAI: Int
            get() = haiwaiType
            set(haiWaiType) {
                haiwaiType = haiWaiType
            }
    }
}
