/*
 * Keeps a fixed list of join-room aspects, filled once at first use, and hands each join failure
 * to them in list order.
 */
package chatroom.join

import cn.syvefen.cpnt_welnelor.ui.chatroom.JoinRoomAspectParams
import cn.syvefen.cpnt_welnelor.ui.chatroom.aspect.IJoinRoomAspect

/**
 * 加入房间切面调度器
 * 统一管理所有加入房间切面逻辑，按顺序执行
 */
object JoinRoomAspectDispatcher {
    
    private val aspects: MutableList<IJoinRoomAspect> = ArrayList()
    
    init {
        // 注册切面
        // 1. 跳转聊天室列表（只处理加入失败的情况）
        aspects.add(ChatRoomListRedirectAspect())
    }
    
    /**
     * 分发加入失败事件到所有切面
     * @param params 切面参数
     */
    fun dispatchJoinFailed(params: JoinRoomAspectParams) {
        // Each aspect whose canHandle returns true runs; a match does not stop later aspects from
        // being asked.
        for (aspect in aspects) {
            if (aspect.canHandle(params)) {
                aspect.onJoinFailed(params)
            }
        }
    }
}
