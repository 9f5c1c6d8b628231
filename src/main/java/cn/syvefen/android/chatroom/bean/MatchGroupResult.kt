/*
 * Serializable group-match outcome with prompt texts, ids and card data; buttonType starts at -1,
 * which is none of the listed 0–2 values.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class MatchGroupResult : Serializable {
    //是否成功
    var success: Boolean? = false

    //提示标题
    var title: String? = null

    //提示信息
    var message: String? = null

    //按钮类型
    //0 显示关闭
    //1 显示去看看
    //2 显示加入
    var buttonType = -1

    var groupId: String? = null
    var matchId: String? = null

    //错误码
    var code: Int? = 0

    //提示语
    var toast: String? = null

    var data: GroupMatchCardInfo? = null


}
