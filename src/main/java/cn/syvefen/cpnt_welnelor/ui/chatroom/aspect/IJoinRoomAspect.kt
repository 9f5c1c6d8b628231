/*
 * Declares a pluggable join-room handler: a predicate that checks JoinRoomAspectParams, and a
 * callback that receives the same params type when joining fails.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.aspect

import cn.syvefen.cpnt_welnelor.ui.chatroom.JoinRoomAspectParams

/**
 * 加入房间流程中的切面，用于动态分层流程
 */
interface IJoinRoomAspect {
    /**
     * 是否能处理这个切面
     */
    fun canHandle(params: JoinRoomAspectParams): Boolean

    fun onJoinFailed(params: JoinRoomAspectParams)
}
