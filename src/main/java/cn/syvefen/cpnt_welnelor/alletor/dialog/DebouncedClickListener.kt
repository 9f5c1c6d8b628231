package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.View
import android.widget.Checkable
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.alletor.data.PartyAssistantModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import web.UrlBuilder

// 防抖动监听器
/**
 * 防抖点击监听器实现类: one for each dialog of this package; [accept] says whether a click that
 * comes [elapsed] ms after the stored one goes through, [stampIgnored] whether ignored clicks also
 * move the stored time.
 */
class DebouncedClickListener private constructor(
    private val targetView: View,
    private val stampIgnored: Boolean,
    private val accept: (elapsed: Long) -> Boolean,
    private val action: () -> Unit
) : View.OnClickListener {

    /**
     * Opens the room board page; clicks that come within [delayMs] of the previous one are ignored.
     */
    constructor(
        targetView: View,
        delayMs: Long,
        dialog: PartyAssistantDialog,
        model: PartyAssistantModel
    ) : this(targetView, true, { it >= delayMs }, {
        dialog.dismissAllowingStateLoss()

        val params = hashMapOf(
            "roomId" to dialog.roomId,
            "role" to if (true == model.isManager) "1" else "0",
            "viewport" to "cover",
            "roomType" to "1",
            "pageAlpha" to "0"
        )

        ChatRoomRouter.openRouteUrl(
            UrlBuilder.buildUrl(
                Const.H5URL.board,
                params
            )
        )
    })

    // Clicks within interval ms of the last accepted one are dropped; the time is stored on
    // target.
    constructor(target: View, interval: Long, dialog: RoomMoreFunctionDialog) :
        this(target, false, { it > interval }, { dialog.dismiss() })

    // Checkable 的 View 不受点击间隔限制
    constructor(target: View, interval: Long, dialog: SpeedMatchUserApplyDialog) :
        this(target, false, { it > interval || target is Checkable }, {
            dialog.dismiss() // 处理点击事件
        })

    constructor(view: View, intervalMs: Long, dialog: UserInfoDialog) :
        this(view, true, { it >= intervalMs }, {
            //弹出选择歌曲弹框
            getAlleTorDriver(dialog.dataBus)?.getContainer()?.sendBlockMessageWithData(
                BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG,
                dialog.roomUser?.userId
            )
            dialog.dismiss()
        })

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // With delayMs 2000 and the last click at 1000, a click at 2500 is ignored and one at 3000
        // goes through.
        if (accept(now - targetView.lastClickTime)) {
            targetView.lastClickTime = now // 使用扩展函数设置上次点击时间
            action()
        } else if (stampIgnored) {
            // Ignored clicks also move the timestamp. Taps every 1500 ms keep being ignored until a
            // 2000 ms gap.
            targetView.lastClickTime = now
        }
    }
}
