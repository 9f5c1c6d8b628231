/*
 * Drives the room buff area from block messages: an advance-tip timer that counts up, a room-buff
 * countdown shown in tvBuff, and a guide dialog that can ask the server to open the buff. Each
 * timer has its own Disposable field and seconds counter. Starting a timer first disposes the one
 * already held, so at most one of each kind runs. Ticks are observed on the Android main thread,
 * and onDestroy disposes and nulls every field. MSG_SHOW_OWNER_TASK_DONE leads to the dialog, and
 * its open button leads to requestOpenBuff.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.party.api.WelneLorApi
import java.util.concurrent.TimeUnit

/**
 * 房间Buff
 */
class BuffBlock(
    private val blockContainer: Container,
) : AlleTorBlock(blockContainer) {

    private var doubleBuffDisposable: Disposable? = null
    private var roomBuffAdvanceTipDisposable: Disposable? = null
    private var roomBuffDisposable: Disposable? = null
    private var myDoubleBuffTime: Long = 0L
    /**
     * Seconds counted up since the advance-tip timer started; zeroed on each start and reset.
     */
    private var roomBuffAdvanceTipTime: Long = 0L
    /**
     * Seconds left on the room-buff countdown, shown in tvBuff as "<n>S".
     */
    private var roomBuffTime: Long = 0L

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType in arrayOf(
            BlockMessage.MSG_UPDATE_OWNER_RANK_TITLE,           // 房主排行榜
            BlockMessage.MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER,// 开启buff提前提示倒计时
            BlockMessage.MSG_SYNC_SERVER_BUFF_STATE,        // 设置buf状态
            BlockMessage.MSG_SHOW_OWNER_TASK_DONE,            // 房主任务完成
            BlockMessage.MSG_ROOM_BUFF_START                  // 房间加成开始
        )
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onReceiveMessage(msgType: BlockMessage, message: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_OWNER_RANK_TITLE -> {   // 房主排行榜
                runOnUIThread {
                    // Empty or null text is dropped in handleBuffNotice.
                    val text = message as String? ?: ""
                    handleBuffNotice(text)
                }
            }
            
            BlockMessage.MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER -> {    // 开启buff提前提示倒计时
                // A null payload becomes 0, which resets the tip immediately with no timer.
                val leftTime = message as Long? ?: 0L
                startAdvanceTipTimer(leftTime)
                runOnUIThread {
                    setBuffState(0)
                }
            }

            BlockMessage.MSG_SHOW_OWNER_TASK_DONE -> {  // 房主任务完成
                // Order: the description is hidden, the state set, and then the dialog is offered.
                runOnUIThread {
                    hideBuffDescription()
                    setBuffState(1)
                    showBuffGuideDialog()
                }

            }

            BlockMessage.MSG_ROOM_BUFF_START -> {   // 房间加成开始
                runOnUIThread {
                    hideBuffDescription()
                    // A null payload defaults to "300"; a non-numeric string makes toLong throw
                    // NumberFormatException. For "120", tvBuff shows "120S" and reaches "0S" about
                    // 120 s later.
                    val countDown = message as String? ?: "300"

                    setBuffState(2)
                    startRoomBuffCountdown(countDown.toLong())
                }
            }

            else -> {}
        }
    }

    /**
     * 处理buff显示开始
     */
    private fun handleBuffNotice(text: String) {
        if (TextUtils.isEmpty(text)) return
        setBuffVisible(true)
    }

    /**
     * 设置buff状态
     */
    private fun setBuffState(state: Int) {
    }

    /**
     * 设置buff显示隐藏
     */
    private fun setBuffVisible(visible: Boolean) {
    }

    /**
     * 开启提前提示计时器
     */
    private fun startAdvanceTipTimer(leftTime: Long) {
        roomBuffAdvanceTipDisposable?.dispose()
        roomBuffAdvanceTipTime = 0L
        // A zero or negative time resets at once, and the disposed timer is not replaced.
        if (leftTime <= 0) {
            resetAdvanceTip()
            return
        }
        roomBuffAdvanceTipDisposable =
            Flowable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Counts up from the stored value, which is zeroed when a timer starts. With
                    // leftTime 5 and a zero start, the reset happens on the sixth tick, about 6 s
                    // later.
                    roomBuffAdvanceTipTime++
                    if (roomBuffAdvanceTipTime > leftTime) {
                        resetAdvanceTip()
                    }
                }
    }

    /**
     * 开启房间加成倒计时
     */
    private fun startRoomBuffCountdown(leftTime: Long) {
        // The old countdown is disposed before the check, so a non-positive time also stops a
        // running countdown.
        roomBuffDisposable?.dispose()
        if (leftTime <= 0) {
            stopRoomBuffCountdown()
            return
        }
        roomBuffTime = leftTime
        rootView.findViewById<TextView>(R.id.tvBuff)?.visibleOrGone(true)
        rootView.findViewById<ImageView>(R.id.ivBuff)?.visibleOrGone(false)
        // The starting value is shown before the first tick. For 3 it shows "3S", then "2S", "1S"
        // and "0S" at 1, 2 and 3 s, and the stop runs on the last of these.
        rootView.findViewById<TextView>(R.id.tvBuff)?.text = "${roomBuffTime}S"
        roomBuffDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                roomBuffTime--
                rootView.findViewById<TextView>(R.id.tvBuff)?.text = "${roomBuffTime}S"
                if (roomBuffTime <= 0) {
                    stopRoomBuffCountdown()
                }
            }
    }

    /**
     * 重置buff状态
     */
    private fun resetAdvanceTip() {
        // Only the view changes are posted. The counter reset and dispose run on the calling
        // thread, so a call from inside the timer's subscriber ends that subscriber's own
        // subscription.
        runOnUIThread {
            setBuffVisible(true)
            rootView.findViewById<TextView>(R.id.tvBuffDes)?.visibleOrGone(false)
        }
        roomBuffAdvanceTipTime = 0L
        roomBuffAdvanceTipDisposable?.dispose()
    }

    /**
     * 停止房间加成倒计时
     */
    private fun stopRoomBuffCountdown() {
        // Same split as resetAdvanceTip: state change posted, counter and dispose immediate.
        runOnUIThread {
            setBuffState(0)
        }
        roomBuffTime = 0
        roomBuffDisposable?.dispose()
    }

    /**
     * 隐藏buff文案
     */
    private fun hideBuffDescription() {
        // Both callers already run this inside runOnUIThread.
        setBuffVisible(true)
        rootView.findViewById<TextView>(R.id.tvBuffDes)?.visibleOrGone(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivBuffRect)?.setOnClickListener(null)
        rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.setOnClickListener(null)
        // Each field is disposed and then nulled, which also covers a timer still running at
        // destroy.
        doubleBuffDisposable?.dispose()
        doubleBuffDisposable = null
        roomBuffAdvanceTipDisposable?.dispose()
        roomBuffAdvanceTipDisposable = null
        roomBuffDisposable?.dispose()
        roomBuffDisposable = null
    }

    private fun requestOpenBuff(){
        // Success and error are both ignored, and the subscription is handed to register.
        val disposable = WelneLorApi.openBuff2(blockContainer.roomId)
            .subscribe({ }, { })
        register(disposable)
    }

    /**
     * 显示buff引导弹窗
     */
    private fun showBuffGuideDialog(){
        // With cannotShowDialog true, no dialog appears and requestOpenBuff is never reached.
        if(cannotShowDialog()){
            return
        }
        val buffBean = getX(RoomBlocks.buffStateBlock)
        // The dialog appears only when the buffStateBlock value exists; its title and content fill
        // the dialog text.
        if(buffBean != null){
            val dialog = CommonGuideDialog(context, R.layout.c_vp_dialog_hour_band)
            dialog.setBgTransparent()
            dialog.setConfig({
                it.findViewById<TextView>(R.id.tv_title).text = buffBean.title
                it.findViewById<TextView>(R.id.tv_content).text = buffBean.content

                // Retract only records the click and dismisses.
                it.findViewById<View>(R.id.tv_retract).setOnClickListener { v->
                    RoomChatEventUtilsV2.trackPutAwayNowClick();
                    it.dismiss()
                }

                // Open records the click, sends the open request and dismisses without waiting for
                // the response.
                it.findViewById<View>(R.id.tv_open_now).setOnClickListener { v->
                    RoomChatEventUtilsV2.trackOpenRightNowClick();
                    requestOpenBuff();
                    it.dismiss()
                }

            }, false)
            dialog.show()
        }
    }
}
