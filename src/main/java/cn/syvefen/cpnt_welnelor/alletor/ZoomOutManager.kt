/*
 * Keeps process-wide state for the party's floating ball and shows, hides and wires the ball in
 * the levitate window. showLevitate places the ball near the right edge. When
 * WelneLorConfig.isCharMatchA() holds, it replaces the ball's default tap action with an exit
 * flow: a direct exit, an auction warning, or an owner or seated-member confirmation dialog. Every
 * exit path goes through exitRoom, which asks RoomExitManager to leave, clears the driver's data
 * and resets the shown flag. isLevitateAttached asks the window whether the ball is showing, while
 * the two flags only record what these methods set, so the two answers can differ.
 */
package cn.syvefen.cpnt_welnelor.alletor

import app.analytics.ChatRoomAnalytics
import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.levitate.ChatRoomLevitate
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import density.DensityUtils
import app.room.exit.ExitParamModel
import app.levitate.LevitateWindowManager

object ZoomOutManager {
    /**
     * Set by showLevitate and setLevitateShown, and cleared by dismissLevitate and exitRoom;
     * nothing here reads the window to keep it in step.
     */
    private var levitateShown = false
    /**
     * Changed only through setLevitateShown; dismissLevitate leaves it as it is.
     */
    private var levitateMinimized = false

    var lastRoomId: String? = null

    var lastLevitateTag: String? = null

    /**
     * 是否显示悬浮球
     */
    fun isLevitateShown(): Boolean {
        return levitateShown
    }

    /**
     * 悬浮球是否是最小化状态
     */
    fun isLevitateMinimized(): Boolean {
        return levitateMinimized
    }

    fun isLevitateAttached(): Boolean {
        return LevitateWindowManager
            .getWindow(1101)
            .isProviderShowing(ChatRoomLevitate::class.java)
    }

    /**
     * The driver is looked up on each use, so the param and clearData act on whatever
     * getAlleTorDriver returns at that moment; roomId is null when there is no driver.
     */
    private fun exitRoom() {
        val param = ExitParamModel(
            driver = getAlleTorDriver(),
            roomId = getAlleTorDriver()?.let { it.roomId },
        )
        RoomExitManager.exitRoom(param)
        getAlleTorDriver()?.clearData()
        levitateShown = false
    }

    private fun showExitRoomConfirmDialog(
        callback: ((Boolean) -> Unit)?,
        levitate: ChatRoomLevitate
    ) {
        val mySeatStatusInR = getAlleTorDriver()?.let { it.myInfoInRoom }
        val isOwner = mySeatStatusInR?.isOwner() ?: false
        // An owner is offered a way back to the room instead of an exit, while anyone else is
        // warned that leaving takes them off the mic.
        val title = if (isOwner) "是否返回房间？" else "是否退出派对？"
        val contentText = if (isOwner) "房主需返回房间内解散派对" else "当前在麦上，退出房间将自动下麦"
        val confirmText = if (isOwner) "暂不退出" else "再聊聊吧"
        val cancelBtnText = if (isOwner) "返回房间" else "退出房间"
        val dialog = RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            this.title = title
            this.content = contentText
            this.cancelText = cancelBtnText
            this.confirmText = confirmText
            // The cancel button carries the main action: for an owner it reports false and reopens
            // the room, and for anyone else it reports true and exits.
            cancelListener = {
                if (isOwner) {
                    callback?.invoke(false)
                    levitate.returnToRoom()
                } else {
                    callback?.invoke(true)
                    ChatRoomAnalytics.trackExitPopClick(2, 1)
                    exitRoom()
                }
            }
            // Confirm keeps the user in the room and reports false.
            confirmListener = {
                callback?.invoke(false)
                ChatRoomAnalytics.trackExitPopClick(2, 2)
            }
        })
        val activity = AppListenerHelper.getTopActivity() as FragmentActivity
        dialog.showDialog(activity.supportFragmentManager)
    }

    /**
     * 隐藏派对小球
     */
    fun dismissLevitate() {
        logInfo(this, "alleTor", "ZoomOutManager dismissLevitate,关闭小球")
        LevitateWindowManager
            .getWindow(1101)
            .dismissProvider(ChatRoomLevitate::class.java)
        // Only removes the ball and clears the shown flag; the room itself is not exited.
        levitateShown = false
    }

    /**
     * 设置是否显示悬浮球
     *
     * @param show      是否展示
     * @param isMimined 是否展示为最小化状态
     */
    fun setLevitateShown(show: Boolean, isMimined: Boolean = false) {
        logInfo(this, "alleTor", "ZoomOutManager setShowLevitate，设置小球状态 ：$show")
        // Only records state; the window itself is neither shown nor hidden here.
        levitateShown = show
        levitateMinimized = isMimined
    }

    fun showLevitate(chatroomInfo: ChatRoomInfo?, driver: AlleTorDriver?) {
        logInfo(this, "alleTor", "ZoomOutManager showLevitate,显示小球，chatroomInfo = $chatroomInfo")
        levitateShown = true
        val levitateWindow =
            LevitateWindowManager.getWindow(1101)
        val levitate = levitateWindow.showProviderAt(
            ChatRoomLevitate::class.java,
            DensityUtils.getScreenWidth() - dp(74),
            dp(420)
        )
        levitate.setChatRoomInfo(chatroomInfo)
        if (WelneLorConfig.isCharMatchA()) {
            // The default ball action is turned off only in this branch; otherwise the ball keeps
            // its own tap behavior and no callback is set.
            levitate.setDefaultActionEnabled(false)
            levitate.setLevitateCallback(object : ChatRoomLevitate.IChatRoomLevitateCallback {
                override fun onLevitateActionUp(callback: ((Boolean) -> Unit)?) {
                    // 处理点击事件
                    if (driver == null || driver.mySeatState != 1) {
                        exitRoom()
                        callback?.invoke(true)
                        return
                    }

                    // Auction winners and owners get the auction warning instead; its confirm
                    // block exits and reports true, and closing it reports false.
                    if (CommonUtil.isAuctionWinnerOrOwner(driver)) {
                        val activity = AppListenerHelper.getTopActivity() as FragmentActivity
                        CommonUtil.showAuctionWarningDialog(
                            driver,
                            true,
                            activity.supportFragmentManager,
                            block = {
                                exitRoom()
                                ChatRoomAnalytics.trackExitPopClick(2, 1)
                                callback?.invoke(true)
                            },
                            cancelCloseBlock = {
                                callback?.invoke(false)
                            }
                        )
                    } else {
                        showExitRoomConfirmDialog(callback, levitate)
                    }
                }

                override fun onAddTrackLevitate(add: Boolean) {
                    ChatRoomAnalytics.trackMiniBallClick(add)
                }
            })
        }
        // Shows the window only after the ball has been placed and configured.
        levitateWindow.show()
    }
}
