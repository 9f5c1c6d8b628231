/*
 * A no-argument function object that, when invoked, shows the model's
 * createRoomInvisibilityCloakOpenStatusMsg as a toast, or an empty string when that message is
 * null.
 */
package cn.syvefen.cpnt_welnelor

import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.lib.common.utils.toast

@Suppress("unused")
internal class InvisibilityCloakToastAction(
    private val createRoomModel: CreateRoomModel
) : (() -> Unit){
    override fun invoke() {
        // 显示 Toast 消息
        showInvisibilityCloakMessage()
    }
    
    private fun showInvisibilityCloakMessage() {
        // 显示 Toast，消息为空时显示空字符串
        (createRoomModel.createRoomInvisibilityCloakOpenStatusMsg ?: "").toast()
    }
}
