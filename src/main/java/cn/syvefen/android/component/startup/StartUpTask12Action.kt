/*
 * Fetches ChatService through SoulRouter and calls initLevitateWindow. The !! throws if the lookup
 * returns null.
 */
package cn.syvefen.android.component.startup

import cn.syvefen.android.component.square.service.ChatService
import cn.cynevel.android.component.SoulRouter

internal val StartUpTask12Action = {
    val chatService = SoulRouter.instance().service(ChatService::class.java)!!
    chatService.initLevitateWindow()
    Unit
}
