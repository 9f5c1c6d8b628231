/*
 * Handles the two create chat room routes, matched without regard to letter case. A mask chat
 * conflict reported by VoiceRtcEngine stops the request. Otherwise groupId and tagName, each
 * defaulting to an empty string, go to a new CreateChatRoomRouter's doCheckWork, and the route is
 * interrupted so the router opens no page itself.
 */
package app.chatroom.interceptor

import app.router2.RouterInterceptor
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.cpnt_welnelor.ui.CreateChatRoomRouter
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.android.component.RouteRequest

/**
 * 路由："/im/createChatRoomActivity"、"/chat/createChatRoom"
 */
@Interceptor(name = "create_chat_room", priority = 3)
class CreateChatRoomInterceptor : RouterInterceptor() {

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/im/createChatRoomActivity".equals(request?.path, ignoreCase = true)
            || "/chat/createChatRoom".equals(request?.path, ignoreCase = true)
        ) {
            // Checked before any parameter is read, so a conflict leaves doCheckWork uncalled.
            if (VoiceRtcEngine.getInstance().checkMaskChatConflict()) {
                callback?.onInterrupt(RouterException("create_chat_room interrupt for media conflict"))
                return
            }
            val groupId = request?.bundle?.getString("groupId") ?: ""
            val chatRoomName = request?.bundle?.getString("tagName") ?: ""
            CreateChatRoomRouter().doCheckWork(groupId, chatRoomName)
            callback?.onInterrupt(RouterException("create_chat_room Interrupt"))
        } else {
            callback?.onContinue(request)
        }
    }

}
