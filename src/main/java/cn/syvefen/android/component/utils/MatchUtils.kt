/*
 * Holds the callback for a group match: success with its result, or failure.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.chatroom.bean.MatchGroupResult

class MatchUtils {
    interface IMatchGroupCallBack {
        fun matchGroupSuccess(userList: MatchGroupResult)

        fun matchGroupFailed()
    }
}
