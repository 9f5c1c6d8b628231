package cn.syvefen.android.chat.bean

import cn.syvefen.android.user.api.bean.UserBean
import java.io.Serializable

/**
 * Serializable holder that pairs a user list with a cursor string. Both default to null.
 */
class RelationShipUserInfoBean : Serializable {
    /**
     * 用户列表
     */
    var list: List<UserBean>? = null

    /**
     * 指针
     */
    var cursor: String? = null
}
