/*
 * Router-registered startup hook. Its init does nothing, and initChatPlugin starts the web game
 * card module and the chat room plugin.
 */
package startup

import android.app.Application
import android.content.Context
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService
import cn.syvefen.android.utils.IH5Interface
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

/**
 * H5 启动服务
 */
@Router(path = "/service/startupH5Service")
class H5StartupService : IH5Interface{
    override fun init(context: Context?) = Unit


    override fun initChatPlugin(application: Application) {
        // Each service lookup may return null, in which case that init is skipped without
        // affecting the other.
        SoulRouter.instance().service(IWebService::class.java)?.initGameCardModule()
        SoulRouter.instance().service(ChatRoomService::class.java)?.initChatRoomPlugin()
    }

}
