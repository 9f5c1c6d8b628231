/*
 * Forwards a user card operation type with an optional model and extra key-value data.
 */
package cn.syvefen.android.chatroom.callback

interface UserInfoCardCallback {
    fun onOperateCLick(operateType: Int, model: IUserInfoModel?, extra: Map<String, Any>)
}
