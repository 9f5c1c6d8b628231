/*
 * Declares a component service contract: launching a URL with a boolean flag, handling an
 * activity, setting a user and an invite message, and a no-argument clear call.
 */
package cn.syvefen.android.square.compoentservice

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.IComponentService

interface H5Service : IComponentService {
    fun launch(url: String?, appendSou: Boolean)
    fun handleIsInWolfGame(activity: Activity)
    fun setToUser(user: ImUserBean?)
    fun clearPayFuntion()
    fun setInviteMsg(msg: ImMessage?)
}
