/*
 * Converts room and play types into numeric codes and opens game or chat screens. enterGameRoom
 * and openWerewolfCard follow the same flow. Each returns early if an audio holder is active,
 * captures the top activity, and asks IWelneLorService to prepare room libraries. From the
 * callback it then launches the H5 game through IWebService on the main thread.
 * openReceptionistChat only routes to a chat page with two string extras, and the object keeps no
 * state between calls.
 */
package app.game

import android.app.Activity
import android.os.Looper
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import app.im3.JsonUtils
import kotlin.jvm.JvmStatic

object GameRoomLauncher {
    @JvmStatic
    fun toGameMode(roomType: Int?): Int {
        // Swaps the two known room types, so 0 gives 1 and 1 gives 0; null or any other value
        // gives -1.
        return when (roomType) {
            0 -> 1
            1 -> 0
            else -> -1
        }
    }

    @JvmStatic
    fun toGameIndex(playType: Int?): Int {
        // Null or any play type outside the four GameConstant codes gives -1.
        return when (playType) {
            GameConstant.WOLFGAME.code -> 0/*0 wolfgame 狼人*/
            GameConstant.WHOISSPY.code -> 1/*1 whoisthespy 谁是卧底*/
            GameConstant.WORDGUESS.code -> 2/*2 wordguess 你画我猜*/
            GameConstant.TURTLESOUP.code -> 3/*3 turtleSoup 海龟汤*/
            else -> -1
        }
    }

    @JvmStatic
    fun enterGameRoom(roomId: String?) {
        // When checkHolderActive reports true for the ChatRoom or WereWolf holder, the call ends
        // here and nothing is launched.
        if (AudioPlayUtil.checkHolderActive(true, HolderType.ChatRoom, HolderType.WereWolf)) return
        // The activity is captured now, before the asynchronous callback, so the game opens on
        // whatever activity was on top at call time.
        val topActivity = AppListenerHelper.getTopActivity()
        val service = SoulRouter.instance().service(
            IWelneLorService::class.java,
        ) ?: return
        service.handleRoomSo(topActivity, "", object : RoomSoReadyCallBack {
            override fun soLibReady(result: Boolean) {
                if (result) return
                // The callback may arrive on any thread, so the launch is posted to the main
                // handler when off the main looper; either way startH5Game runs on the main
                // thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        startH5Game(topActivity, roomId)
                    }
                } else {
                    startH5Game(topActivity, roomId)
                }
            }
        })
    }

    private fun startH5Game(topActivity: Activity, roomId: String?) {
        val bean = GameParamsBean()
        // A null roomId is sent as an empty string. This bean carries the room id, source 8 and
        // the room_list flag, while startGame's carries source 3 and an optional createGameRoom.
        bean.roomId = roomId ?: ""
        bean.source = 8
        bean.gameflag = "room_list"
        bean.isHuawei = DeviceUtils.isHuawei()

        // Both launchers open the same game id "1000001", using its name from gameName and the
        // bean as JSON; if IWebService is missing, the launch is skipped silently.
        SoulRouter.instance().service(IWebService::class.java)?.also { service ->
            service.launchH5Game(
                topActivity, "1000001",
                service.gameName("1000001"), JsonUtils.toJson2(bean), null
            )
        }
    }

    @JvmStatic
    fun openReceptionistChat(tuidEcpt: String?, signature: String?) {
        // The route gets both extras as given, including nulls.
        SoulRouter.instance().build("/chat/receptionistChatPage")
            .withString("tuidEcpt", tuidEcpt)
            .withString("signature", signature)
            .navigate()
    }

    /**
     * 狼人杀棋牌
     *
     * @param createRoom 是否打开创建房间
     */
    @JvmStatic
    fun openWerewolfCard(createRoom: Boolean = false) {
        // Only the ChatRoom holder is checked here, whereas enterGameRoom also checks WereWolf.
        if (AudioPlayUtil.checkHolderActive(true, HolderType.ChatRoom)) return
        val topActivity = AppListenerHelper.getTopActivity()
        val service = SoulRouter.instance().service(IWelneLorService::class.java) ?: return
        service.handleRoomSo(topActivity, "", object : RoomSoReadyCallBack {
            override fun soLibReady(result: Boolean) {
                if (result) return
                // This uses the same main-thread dispatch as enterGameRoom, so startGame always
                // runs on the main thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        startGame(topActivity, createRoom)
                    }
                } else {
                    startGame(topActivity, createRoom)
                }
            }
        })
    }

    /**
     * 进游
     */
    private fun startGame(topActivity: Activity, createRoom: Boolean) {
        // The click event is recorded before the launch, so it is counted even when IWebService
        // turns out to be missing.
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "WereWolfCard", HashMap<String, Any>())

        val bean = GameParamsBean()
        bean.source = 3
        bean.isHuawei = DeviceUtils.isHuawei()
        // createGameRoom is set to 1 only on request; otherwise it keeps the bean's default.
        if (createRoom) {
            bean.createGameRoom = 1
        }
        SoulRouter.instance().service(IWebService::class.java)?.also {
            it.launchH5Game(
                topActivity, "1000001", it.gameName("1000001"), JsonUtils.toJson2(bean), null
            )
        }
    }
}
