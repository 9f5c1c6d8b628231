/*
 * Join-room aspect that opens the chat room list page when joining a room fails.
 */
package chatroom.join

import cn.syvefen.cpnt_welnelor.ui.chatroom.JoinRoomAspectParams
import cn.syvefen.cpnt_welnelor.ui.chatroom.aspect.IJoinRoomAspect
import cn.cynevel.android.component.SoulRouter

/**
 * 聊天室列表跳转切面
 * 加入失败后跳转到聊天室列表页
 */
class ChatRoomListRedirectAspect : IJoinRoomAspect {
    
    override fun canHandle(params: JoinRoomAspectParams): Boolean {
        // joinType 为 37，且不是滑动切换进入的房间
        val joinType = params.intentData.joinType
        // A null joinType fails the first check, and a room flagged by either callFromSlide or
        // isSlideRoom is not handled.
        return joinType != null && 
               joinType == 37 &&
               !params.intentData.callFromSlide &&
               !params.intentData.isSlideRoom
    }
    
    override fun onJoinFailed(params: JoinRoomAspectParams) {
        // Opens the list on its 全部 tab and passes the failed room's id as placeTopRoomId.
        SoulRouter.instance().build("/chat/chatRoomList")
            .withString("firstTabName", "全部")
            .withString("placeTopRoomId", params.intentData.roomId)
            .navigate()
    }
}
