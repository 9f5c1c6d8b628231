/*
 * Runs the turtle-soup play mode of a room. It fetches the current soup state from the server,
 * shows or removes the mode view, and answers that view's button callbacks with dialogs and
 * requests. loadTurtleSoupInfo stores the fetched SoupResult in soupResult, hands it to the view,
 * then syncs the shared RoomInfo block and the view from its status. Callback handlers read
 * soupResult for ids and texts, and owner-only actions are gated by isOwner. Every request
 * subscription is passed to register, and uninstall detaches the callback and drops soupResult.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.SoupInfo
import cn.syvefen.cpnt_welnelor.bean.SoupResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleClueOwnerFragment
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleClueTenantFragment
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleSoupBaseDialog
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleSoupDialog
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleSoupFinishDialog
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleSoupView
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomMode
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import web.UrlBuilder
import app.monitor.SLogReporter
import app.party.api.AlleTorRequests
import app.profile.UserSession
import playmode.view.TurtleSoupModeProxy

/**
 * The parent block supplies the fragment manager that every dialog and clue fragment here is shown
 * on.
 */
class TurtleSoupPlugin(
    private val dataBus: DataBus,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock
) : HotPlugin() {

    private var turtleSoupView: TurtleSoupView? = null
    /**
     * Holds the last result from loadTurtleSoupInfo; it is null before the first success and after
     * uninstall, so readers fall back to empty strings or 0.
     */
    private var soupResult: SoupResult? = null
    /**
     * Read once at construction from the container's own user info; it decides the owner-only
     * actions and which clue fragment opens.
     */
    private var isOwner: Boolean = container.myInfoInRoom.isOwner

    /**
     * 初始化 海龟汤View
     */
    fun initTurtleSoupView() {
        // The view comes from the RTC helper's mode loader, cast to TurtleSoupModeProxy; if either
        // is absent the view stays null and the calls below do nothing.
        turtleSoupView =
            (container.getAlleTorRtc()?.loadModeView(PlayMode.TurtleSoup) as TurtleSoupModeProxy?)?.turtleSoupView

        turtleSoupView?.callback =callback
        turtleSoupView?.updateSelectSoupButton(isOwner)
    }

    /**
     * Handlers for the view's buttons; initTurtleSoupView assigns it and uninstall clears it.
     */
    private val callback = object : TurtleSoupView.ITurtleSoupCallback {

        override fun openReportDialog() {
            val params = hashMapOf<String, String>()
            // The report id and the H5 page both switch on ApiEnv.isProd, so the two must be
            // changed together.
            params["id"] = if (ApiEnv.isProd()) "119" else "49"
            params["targetId"] = container.roomId
            params["targetUserId"] = container.roomOwner.owner.userId
            params["authorId"] = UserSession.getCurrentUserId()
            params["targetUserIdEcpt"] = UserSession.encryptUserIdValue(container.roomOwner.owner.userId)
            // Joins game id and soup type with a comma; with no soupResult the template gives
            // "null,null".
            params["gameInfo"] = "${soupResult?.gameId},${soupResult?.soupInfo?.type}"
            val report = if (ApiEnv.isProd()) Const.H5URL.report else Const.H5URL.reportDreamyland
            SoulRouter.instance().build(UrlBuilder.buildUrl(report, params)).navigate()
        }

        override fun openTurtleSoupBaseDialog() {
            // Only the owner may read the soup base; a tap from anyone else is ignored.
            if (!isOwner) return
            TurtleSoupBaseDialog.newInstance(soupResult?.soupInfo?.soupBase ?: "").show(parentBlock.fragmentManager)
        }

        override fun openTurtleSoupDialog() {
            if (!isOwner) return
            dataBus.let {
                TurtleSoupDialog.newInstance(it).show(parentBlock.fragmentManager, "TurtleSoupDialog")
            }
        }

        override fun openClueDialog(soupInfo: SoupInfo?) {
            // The soupInfo argument only gates the call; the ids sent come from soupResult, with 0
            // when it is missing.
            if (soupInfo == null) return
            turtleSoupView?.setCluePointVisible(false)
            loadClueList(
                getAlleTorDriver(dataBus)?.roomId ?: "",
                soupResult?.gameId ?: 0,
                soupResult?.soupInfo?.soupId ?: 0,
                1
            )
        }

        override fun onFinishTurtleSoup(gameId: Long) {
            // When the server marks the round as endable, the user confirms first; otherwise the
            // end request goes out at once.
            if (soupResult?.canEnd == true) {
                val dialogConfig = RingThemeDialog.AttributeConfig().apply {
                    setTitle("是否确认结束本轮游戏？")
                    setMessageOnly(true)
                    setCancelText("我再想想")
                    setConfirmText("确认结束")
                    setDismissOnCancel(true)
                    setDismissOnConfirm(true)
                    setConfirmListener { requestEndGame(gameId) }
                }
                RingThemeDialog.create(dialogConfig).showDialog(parentBlock.fragmentManager)
            } else {
                requestEndGame(gameId)
            }
        }
    }

    /**
     * Fetches the clue list and opens the owner or tenant fragment by isOwner; a null list opens
     * nothing, but an empty list still opens the fragment.
     */
    private fun loadClueList(roomId: String?, gameId: Long, soupId: Long, type: Int) {
        register(AlleTorRequests.clueList(roomId, gameId, soupId, type).subscribeWith(object :
            HttpSubscriber<ArrayList<ClueItem>>() {
            override fun success(l: ArrayList<ClueItem>?) {
                if (l != null)
                    if (isOwner)
                        TurtleClueOwnerFragment.newInstance(dataBus, soupResult?.soupInfo?.soupId, l).show(parentBlock.fragmentManager, "TurtleClueOwnerFragment")
                    else
                        TurtleClueTenantFragment.newInstance(dataBus, soupResult?.soupInfo?.soupId, l).show(parentBlock.fragmentManager, "TurtleClueTenantFragment")
            }

            override fun error(code: Int, message: String?) {
                toast(message ?: "")
                SLogHolder.api.e("WelneLor_Turtle_Soup", "getClueList error, roomId = $roomId gameId = $gameId soupId = $soupId type = $type code = $code message = $message")
            }
        }))
    }

    private fun requestEndGame(gameId: Long) {
        register(AlleTorRequests.endTurtleSoupGame(getAlleTorDriver(dataBus)?.roomId ?: "", gameId).subscribeWith(object : HttpSubscriber<OperationResult>() {

            // Only a result of false is surfaced, as a toast of failedDesc; a null body is
            // ignored.
            override fun success(operationResult: OperationResult?) {
                if (operationResult != null) {
                    if (operationResult.result.not()) {
                        toast(operationResult.failedDesc)
                    }
                }
            }

            override fun error(code: Int, message: String?) {
                toast(message ?: "")
                SLogHolder.api.e("WelneLor_Turtle_Soup", "requestEndTurtleSoupGame error, roomId = ${getAlleTorDriver(dataBus)?.roomId} code = $code message = $message")
            }
        }))
    }

    /**
     * Loads the soup state for the driver's room, using an empty room id when no driver is found.
     */
    fun loadTurtleSoupInfo() {
        val roomId = getAlleTorDriver(dataBus)?.roomId ?: ""
        register(AlleTorRequests.loadTurtleSoupInfo(roomId).subscribeWith(object : HttpSubscriber<SoupResult>() {
            override fun success(soupResult: SoupResult?) {
                // Stored even when null, which clears the previous result for the callbacks and
                // the view.
                this@TurtleSoupPlugin.soupResult = soupResult
                this@TurtleSoupPlugin.turtleSoupView?.soupResult = this@TurtleSoupPlugin.soupResult
                soupResult?.apply {
                    // Any non-zero status opens the mode in RoomInfo before the view is updated;
                    // status 0 closes it.
                    applyRoomState(status != 0)
                    applySoupStatus(this)
                }
                SLogReporter.setSceneType2("海龟汤模式")
            }

            override fun error(code: Int, message: String?) {
                toast(message ?: "")
                SLogHolder.api.e(
                    "WelneLor_Turtle_Soup",
                    "loadTurtleSoupInfo error, roomId = ${getAlleTorDriver(dataBus)?.roomId} code = $code message = $message"
                )
            }
        }))
    }

    private fun applySoupStatus(soup: SoupResult) {
        // Status 1 shows the view; 2 also shows the in-game controls and binds the result; 0
        // removes the view. Any other value changes nothing.
        when (soup.status) {
            1 -> bindTurtleSoupViewState(true)
            2 -> {
                bindTurtleSoupViewState(true)
                turtleSoupView?.updateViewVisibility(true, isOwner)
                turtleSoupView?.bindSoupResult()
            }
            0 -> bindTurtleSoupViewState(false)
        }
    }

    /**
     * 同步房间的玩法状态
     */
    private fun applyRoomState(enable: Boolean) {
        // Writes into the shared RoomInfo block, and does nothing if the container has no such
        // block.
        container.getX<RoomInfo>(RoomBlocks.roomInfoBlock)?.apply {
            curGameId = if (enable) "400001" else ""
            curModeOpen = enable
            // Written even when disabling; a missing result turns into the string "null".
            curGameStartId = soupResult?.gameId.toString()
            roomMode = if (enable) RoomMode.NATIVE_GAME else RoomMode.NORMAL
            // The round counts as started only for status 2 with showAskButton true. For example,
            // status 1 gives false.
            curModeStart = soupResult?.status == 2 && soupResult?.soupInfo?.showAskButton == true
        }
    }

    /**
     * Resets the room to chat mode. The explicit curModeStart reset below is needed because
     * applyRoomState recomputes that flag from soupResult, which may still hold status 2.
     */
    fun onCloseTurtleSoup() {
        applyRoomState(false)

        turtleSoupView?.soupResult = null
        container.getX<RoomInfo>(RoomBlocks.roomInfoBlock)?.curModeStart = false

        bindTurtleSoupViewState(false)
        turtleSoupView?.updateViewVisibility(false, isOwner)
        SLogReporter.setSceneType2("聊天模式")
    }

    /**
     * The payload matters only for the finish dialog, which opens only for a Map whose source is
     * "OWNER". Hiding the view, clearing the clues, tracking and resetting the scene happen for
     * any payload.
     */
    fun onEndTurtleSoupGame(userId: Any?) {
        turtleSoupView?.updateViewVisibility(false, isOwner)
        getAlleTorDriver(dataBus)?.clueItems?.clear()
        trackGameEndEvent()
        SLogReporter.setSceneType2("聊天模式")
        val map = userId as? Map<*, *> ?: return
        if (map["source"] == "OWNER") {

            val soupInfo = soupResult?.soupInfo

            TurtleSoupFinishDialog.newInstance(soupInfo?.soupText ?: "", soupInfo?.soupBase ?: "").apply {
                setOnConfirm {
                    if (isOwner) {
                        // On confirm, the owner gets the soup picker again on the main thread
                        // after 200 ms.
                        LightExecutor.runOnMainDelayed(200) {
                            TurtleSoupDialog.newInstance(dataBus).show(parentBlock.fragmentManager, "TurtleSoupDialog")
                        }
                    }
                }
                show(parentBlock.fragmentManager)
            }
        }
    }

    /**
     * 海龟汤 显隐
     */
    fun bindTurtleSoupViewState(isShow: Boolean) {
        // Showing reloads the view from the RTC helper. Hiding removes it there and drops the
        // reference, so later view calls do nothing until it is shown again.
        if (isShow) {
            turtleSoupView = (container.getAlleTorRtc()?.loadModeView(PlayMode.TurtleSoup) as TurtleSoupModeProxy?)?.turtleSoupView
        } else {
            container.getAlleTorRtc()?.removeModeView(PlayMode.TurtleSoup)
            turtleSoupView = null
        }
    }

    fun bindFinishState() {
        turtleSoupView?.updateFinishButton(true)
    }

    fun updateRedPointStatus() {
        // The clue red dot is shown only to non-owners.
        turtleSoupView?.setCluePointVisible(!isOwner)
    }

    /**
     * Detaches the view's callback and click listeners so its buttons stop calling into this
     * plugin.
     */
    override fun uninstall() {
        super.uninstall()
        turtleSoupView?.callback = null
        turtleSoupView?.clearClickListeners()
        this.soupResult = null
    }

    private fun trackGameEndEvent() {
        val traceInfo = mutableMapOf<String, Any>()
        // The same fixed game id that applyRoomState writes to curGameId when the mode is open.
        traceInfo["game_id"] = "400001"
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_GamesEnd", traceInfo)
    }
}
