/*
 * Delivers a group modification check result, or signals an error without details.
 */
package cn.syvefen.android.chatroom.callback

import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel

interface CheckModifyCallback {
    fun getModifyStatus(model: GroupModifyCheckParentModel)
    fun getErrorStatus()
}
