/*
 * Guards the two chat room list routes. When a werewolf media holder is active, the request is
 * stopped. Otherwise RoomResUtil.checkRoomRes is started with a RoomSoReadyListener and the route
 * is interrupted at once. The list activity opens later from soLibReady, on the main thread, over
 * whatever activity is on top, carrying the original bundle as extras.
 */
package app.chatroom.interceptor

import cn.syvefen.cpnt_welnelor.alletor.logError
import android.content.Intent
import android.os.Looper
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity
import cn.syvefen.cpnt_welnelor.util.RoomResUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest

/**
 * 聊天室大厅的路由入口拦截：
 * 1. 狼人杀占用媒体时无法进大厅
 * 2. 房间so准备好后再打开大厅
 *
 * 路由："/chat/chatRoomList"、"/chatroom/ChatRoomListActivity"
 */
@Interceptor(name = "chat_room_list", priority = 234)
class ChatRoomListInterceptor : RouterInterceptor() {

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/chat/chatRoomList" == request?.path || "/chatroom/ChatRoomListActivity" == request?.path) {
            val active = AudioPlayUtil.checkHolderActive(true, HolderType.WereWolf)
            if (active) {
                callback?.onInterrupt(RouterException("chatRoomDetail interrupt for media conflict"))
                return
            }
            RoomResUtil.checkRoomRes(ChatRoomModule.getApplication(), "", RoomSoReadyListener(request))
            // Interrupting here keeps the router from opening the list itself, so only the
            // listener starts ChatRoomListActivity.
            callback?.onInterrupt(RouterException("chatRoomList opened after room resources check"))
        } else {
            callback?.onContinue(request)
        }
    }

    /**
     * Holds the request so its bundle can be copied into the intent once resources are checked.
     * isSuccess is not consulted, so the list opens on either outcome.
     */
    class RoomSoReadyListener(private val request: RouteRequest?) : RoomSoReadyCallBack {
        override fun soLibReady(isSuccess: Boolean) {
            // startActivity has to run on the main thread, so calls from other threads repost the
            // same work to the main handler, while main-thread calls run it inline.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post {
                    logError(this@RoomSoReadyListener, "ChatRoomListInterceptor", "soLibReady")
                    val topActivity = AppListenerHelper.getTopActivity()
                    // With no top activity, nothing is opened and the request is dropped.
                    topActivity?.let {
                        val intent = Intent(it, ChatRoomListActivity::class.java)
                        intent.putExtras(request?.bundle)
                        it.startActivity(intent)
                    }
                }
            } else {
                logError(this, "ChatRoomListInterceptor", "soLibReady")
                val topActivity = AppListenerHelper.getTopActivity()
                topActivity?.let {
                    val intent = Intent(it, ChatRoomListActivity::class.java)
                    intent.putExtras(request?.bundle)
                    it.startActivity(intent)
                }
            }
        }
    }

}
