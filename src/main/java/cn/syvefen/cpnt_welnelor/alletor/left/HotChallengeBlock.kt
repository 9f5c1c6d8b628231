/*
 * A room block that drives the hot challenge strip and its lucky bag and fortune bag popups. Block
 * messages arrive in onReceiveMessage, which reads each payload and then, mostly on the UI thread,
 * updates the AlleTorHotChallengeLayout, starts the lucky bag timer or opens a dialog. The loadX
 * methods fetch bag data through AlleTorRequests and pass the results back into the same layout.
 * initView gives the layout the data bus and a callback whose clicks lead back into these loaders.
 * luckBagPackDialog is the only mutable state: showLuckBagPackDialog sets it, UPDATE_HOT_LUCKY_BAG
 * reads it and onDestroy clears it. Rooms flagged by isExcludedRoom skip most of this work.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChallengeInput
import cn.syvefen.cpnt_welnelor.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_welnelor.bean.FortuneBagInfo
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagPackModel
import cn.syvefen.cpnt_welnelor.dialog.LuckBagLevelNewDialog
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.luckybag.FortuneBagDialog
import cn.syvefen.cpnt_welnelor.alletor.luckybag.RoomLuckyBagDialog
import cn.syvefen.cpnt_welnelor.alletor.widget.AlleTorHotChallengeLayout
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.widget.FlowCountDialog
import cn.syvefen.cpnt_welnelor.widget.FlowHotMedal
import cn.syvefen.lib.utils.ext.stringToBoolean
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.utils.ext.stringToLong
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Takes all shared room data, such as roomId, myInfoInRoom, dataBus and other blocks' inputs, from
 * blockContainer.
 */
internal class HotChallengeBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Null until showLuckBagPackDialog runs, so an UPDATE_HOT_LUCKY_BAG that arrives before then
     * changes nothing.
     */
    var luckBagPackDialog: RoomLuckyBagDialog? = null

    /**
     * Its branches match the eight types that canReceiveMessage accepts. Payload casts happen
     * before runOnUIThread, so a payload of the wrong type fails on the calling thread.
     */
    override fun onReceiveMessage(msgType: BlockMessage, objValue: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE -> {
                runOnUIThread {
                    refreshHotChallenge()
                }
            }
            BlockMessage.MSG_PLAY_CHALLENGE_COMPLETE -> {
                // The payload must be a non-null Int rank, and the layout animation later receives
                // it unchanged.
                val rank = objValue as Int
                runOnUIThread {
                    updateProgressDelayed(rank)
                }
                // Only the room owner reloads the pack info when a challenge completes.
                if (blockContainer.myInfoInRoom.isOwner) {
                    loadLuckBagPackInfo()
                }
            }
            BlockMessage.MSG_UPDATE_LUCKY_BAG_NEW -> {
                // A null payload drops the message, and any other payload must be a Boolean.
                val isResume = objValue ?: return
                loadLuckBagInfo(isResume as Boolean)
            }
            BlockMessage.UPDATE_HOT_LUCKY_BAG -> {
                if (isExcludedRoom()) return
                val time = objValue as Long
                runOnUIThread {
                    // Passes the interval only to the dialog that showLuckBagPackDialog stored.
                    // The dialog opened from the reward popup is never stored, so it does not get
                    // it.
                    luckBagPackDialog?.setDebounceInterval(time)
                }
            }
            BlockMessage.UPDATE_LUCKY_BAG_TIME -> {
                if (isExcludedRoom()) return
                val time = objValue as Long
                runOnUIThread {
                    (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))
                        ?.setLuckyBagTimeCount(time)
                    // The count label is shown only while time remains. For example, 0 hides it
                    // and 30 shows it.
                    updateLuckBagCount(time > 0)
                }
            }
            BlockMessage.FORTUNE_BAG_AWARD_RESULT -> {
                if (isExcludedRoom()) return

                runOnUIThread {
                    val activity = AppListenerHelper.getTopActivity() ?: return@runOnUIThread
                    val map = objValue as Map<*, *>? ?: return@runOnUIThread
                    // A missing "success" key counts as "false" and leads to the plain no-win
                    // dialog.
                    val success = map["success"] as String? ?: "false"
                    if (success.stringToBoolean()) {
                        val entity = FetchLuckBagResultModel().apply {

                            // A missing price becomes "0" before parsing.
                            luckyBagPrice = (map["luckyBagPrice"] as String? ?: "0").stringToInt()
                            luckyBagName = map["luckyBagName"] as String?
                            luckyBagUrl = map["luckyBagUrl"] as String?
                        }
                        val dialog = LuckBagLevelNewDialog(blockContainer.dataBus, activity, null, entity)
                        dialog.setNeedReload(true)
                        dialog.show()
                    } else {
                        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                            type = RingDialogType.P1
                            title = "没有抽中福袋哦"
                            content = "听说多参与派对互动可以增加Buff"
                            confirmText = "确定"
                            isFullWidth = true
                        }).showDialog(fragmentManager)
                    }
                }
            }
            BlockMessage.MSG_USER_FLOR_CARD -> {
                if (isExcludedRoom()) return
                // A null map drops the message. Both fields are strings, and each defaults to "0"
                // when absent.
                val map = objValue as Map<*, *>? ?: return
                val remainTime = map["recRemainTime"] as String? ?: "0"
                val beginFlag = map["beginFlag"] as String? ?: "0"
                runOnUIThread {
                    // The count dialog appears only for the exact string "1". For example,
                    // beginFlag "1" with recRemainTime "0" shows the dialog but starts no timer.
                    if (beginFlag == "1") {
                        FlowCountDialog.newInstance().show(this.fragmentManager)
                    }
                    // Only a positive remaining time starts the timer, and then only when a driver
                    // is found on the data bus.
                    if (remainTime.stringToLong() > 0)
                        getAlleTorDriver(blockContainer.dataBus)?.startLuckyBagTimer(remainTime.stringToLong())
                }
            }
            BlockMessage.REACH_FLOW_REWARD -> {
                if (isExcludedRoom()) return
                runOnUIThread {
                    // The reward popup appears only inside AlleTorActivity or when the room was
                    // entered from the chat list. Otherwise the message is dropped.
                    if (getActivity() is AlleTorActivity || CommonUtil.isInRoomFromChatList()) {
                        val map = objValue as Map<*, *>? ?: return@runOnUIThread
                        val titleIcon = map["titleIcon"] as String?
                        val centerIcon = map["centerIcon"] as String?
                        val content = map["content"] as String?
                        val dialog = FlowHotMedal.newInstance(titleIcon, centerIcon, content)
                        // Confirming the medal opens a new lucky bag dialog with 1 as its second
                        // argument. That dialog is not assigned to luckBagPackDialog.
                        dialog.confirmCallback = {
                            RoomLuckyBagDialog.newInstance(blockContainer.dataBus, 1).show(
                                fragmentManager, "showLuckBagPack"
                            )
                        }
                        dialog.show(fragmentManager)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Looks the layout up on every call, and a missing layout skips the animation.
     */
    private fun updateProgressDelayed(rank: Int) {
        if (isExcludedRoom()) return
        (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.apply {
            // Posting on the layout runs the animation 100 ms later on its message queue.
            postDelayed({
                playCompleteAnimation(rank)
            }, 100)
        }
    }

    /**
     * An empty roomId shows nothing. Each call creates a fresh dialog and replaces the stored
     * reference.
     */
    private fun showLuckBagPackDialog() {
        if (blockContainer.roomId.isEmpty()) return
        luckBagPackDialog = RoomLuckyBagDialog.newInstance(blockContainer.dataBus)
        luckBagPackDialog?.show(this.fragmentManager, "showLuckBagPack")
    }

    private fun updateLuckBagCount(visibility: Boolean) {
        // The count comes from the challenge input block's data. A missing input counts as 0,
        // which shows the fallback text.
        val info = blockContainer.getX<ChallengeInput>(RoomBlocks.challengeInputBlock)
        val count = info?.recommendCount ?: 0
        rootView.findViewById<TextView>(R.id.tv_count)?.apply {
            visibleOrGone(visibility)
        }
        rootView.findViewById<TextView>(R.id.tv_count)?.apply {
            text = if (count > 0) {
                "流量卡已召集${count}人"
            } else {
                "推荐召集中"
            }
        }
    }

    /**
     * Pushes the recommend count into the layout. It calls setState with stepSix only when the
     * input's step is something other than stepSix.
     */
    private fun applyChallengeState(info: ChallengeInput) {
        (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.apply {
            setRecommendCount(info.recommendCount)
        }
        if (info.step != AlleTorHotChallengeLayout.stepSix) {
            (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.apply {
                setState(AlleTorHotChallengeLayout.stepSix)
            }
        }
    }


    /**
     * The result, which can be null, is handed to the layout together with isResume. initView
     * passes true, and MSG_UPDATE_LUCKY_BAG_NEW passes its payload.
     */
    private fun loadLuckBagInfo(isResume: Boolean) {
        if (isExcludedRoom()) return
        // The subscription is registered with the block rather than held in a field.
        register(AlleTorRequests.getUseLuckyBagNow(blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<LuckBagModel>() {
                override fun onNext(t: LuckBagModel?) {
                    (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.updateLuckyBag(t, isResume)
                }
            })))
    }

    private fun loadLuckBagPackInfo() {
        if (isExcludedRoom()) return
        register(AlleTorRequests.getFlowLuckyBagList(blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<LuckBagPackModel>() {
                override fun onNext(result: LuckBagPackModel?) {
                    // A null result or null count leaves the layout untouched.
                    val luckyBagCount = result?.luckyBagCount ?: return
                    rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout)?.apply {
                        // Pack data is applied only while the layout is visible, so a layout
                        // hidden by updateHotBar ignores it.
                        if (visibility == View.VISIBLE) {
                            (this@HotChallengeBlock.rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.apply {
                                // A positive count binds the pack, and zero or less shows the
                                // normal label.
                                if (luckyBagCount > 0) {
                                    bindLuckBagPack(result)
                                } else {
                                    showNormalPackLabel()
                                }
                            }
                        }
                    }
                }
            })))
    }

    /**
     * Has no exclusion check of its own. It is reached only through the callback that initView
     * installs for rooms that are not excluded.
     */
    private fun loadFortuneBagInfo(pageId: String?) {
        register(AlleTorRequests.getFortuneBagPopInfo(pageId, blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<FortuneBagInfo>() {
                override fun onNext(result: FortuneBagInfo?) {
                    // A null result opens no dialog.
                    result?.let {
                        FortuneBagDialog.createDialog(blockContainer.dataBus, it).show(fragmentManager, "LuckyBagDialog")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // A null message produces a toast with an empty string.
                    toast(msg ?: "")
                }
            })))
    }

    // Rooms whose createFrom is 4 skip the hot challenge features
    private fun isExcludedRoom(): Boolean {
        // With no driver or no room model, createFrom falls back to 0, so the room is not
        // excluded.
        val model = getAlleTorDriver(blockContainer.dataBus)?.chatRoomModel
        val createFrom = model?.createFrom ?: 0
        return createFrom == 4
    }

    private fun refreshHotChallenge() {
        if (isExcludedRoom()) return
        // Without challenge input from that block, the layout is left as it is.
        val info = getX<ChallengeInput>(RoomBlocks.challengeInputBlock) ?: return
        applyChallengeState(info)
        updateHotBar(info)
    }

    /**
     * Visibility depends only on the two value strings, and progress above the target still shows
     * the bar. For example, "150" over "100" is visible.
     */
    private fun updateHotBar(info: ChallengeInput) {
        val progress = info.currentValue.stringToInt()
        val target = info.targetValue.stringToInt()
        // Empty text, a negative progress or a non-positive target hides the bar. For example,
        // progress "30" with target "0" hides it. Otherwise the else branch shows the bar.
        if (TextUtils.isEmpty(info.currentValue) || TextUtils.isEmpty(info.targetValue) || progress < 0 || target <= 0) {
            logInfo(this, "HotChallenge", "热力条消失")
            (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.visibleOrGone(false)
        } else {
            logInfo(this, "HotChallenge", "热力条显示")
            (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.visibleOrGone(true)
        }
    }

    /**
     * Accepts the eight message types that onReceiveMessage handles, and no others.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE || msgType == BlockMessage.MSG_PLAY_CHALLENGE_COMPLETE
                || msgType == BlockMessage.MSG_UPDATE_LUCKY_BAG_NEW || msgType == BlockMessage.UPDATE_HOT_LUCKY_BAG
                || msgType == BlockMessage.MSG_USER_FLOR_CARD || msgType == BlockMessage.REACH_FLOW_REWARD
                || msgType == BlockMessage.UPDATE_LUCKY_BAG_TIME || msgType == BlockMessage.FORTUNE_BAG_AWARD_RESULT
    }

    /**
     * The data bus is bound before the first loads. The lucky bag load and the challenge refresh
     * run in every room, and each returns early in excluded rooms.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.bindDataBus(blockContainer.dataBus)
        loadLuckBagInfo(true)
        refreshHotChallenge()
        // The click and refresh callback is installed only in rooms that are not excluded, which
        // keeps the pack and fortune bag requests out of excluded rooms.
        if (!isExcludedRoom()) {
            (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.setHotChallengeCallback(object : AlleTorHotChallengeLayout.HotChallengeCallback {
                override fun updateLuckyBagInfo() {
                    loadLuckBagPackInfo()
                }

                override fun onLuckyBagClick() {
                    showLuckBagPackDialog()
                }

                override fun getFortuneBagPopInfo(pageId: String?) {
                    loadFortuneBagInfo(pageId)
                }
            })
        }
    }

    /**
     * Clears the dialog reference without dismissing the dialog, then releases the layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        luckBagPackDialog = null
        (rootView.findViewById<AlleTorHotChallengeLayout>(R.id.roomHotChallengeLayout))?.release()
    }
}
