/*
 * Plays floating balloon gift animations in a chat room and sends the matching fly-gift IM
 * messages. Room messages accepted by canReceiveMessage reach onReceiveMessage, which moves work
 * to the UI thread. There, playBalloon checks the player's permission and the room's effect
 * setting. It then calls prepareFlyGiftUrls, which appends an animation url to a list shared
 * through provideX and getX, and takes the oldest url from that list for a new balloon. Gifts
 * forwarded from other users go to a private HandlerThread, which handles them again every 200 ms
 * while their combo count lasts. The combo view callbacks and the local-sender path build maps
 * that hold the serialized gift and send them through RoomImUtil.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.RoomCustomConfig
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.GiftTransmitInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.FlyGiftUrls
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.widget.GiftComboTrackView
import cn.syvefen.cpnt_welnelor.widget.GiftKeepHitView
import cn.syvefen.lib.utils.ext.stringToInt
import app.eventbus.EventBusHelper
import app.profile.UserSession
import app.util2.CollectionUtils2

import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.SendInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.view.BalloonLayout

import java.util.HashMap
import java.util.LinkedList
import java.util.Random

class FlyGiftAnimBlock(private val blockContainer: Container) :
    AlleTorBlock(blockContainer){

    /**
     * Runs on the looper of the HandlerThread started in init, so combo repeats stay off the UI
     * thread. onDestroy quits this looper.
     */
    private var businessHandler: Handler
    /**
     * This is the only what code the callback acts on. forwardTransmitGift and scheduleComboRepeat
     * both post it with a GiftShowInfo as obj.
     */
    private var MSG_FLY_MULTITY = 1
    /**
     * Holds the last gift from either receiver-anim message. updateGiftComboCount edits and
     * resends it, and onDestroy clears it.
     */
    var giftInfo: GiftShowInfo? = null

    init {
        val handlerThread = HandlerThread("FlyGiftAnimBlockThread")
        handlerThread.start()
        businessHandler = Handler(handlerThread.looper, Handler.Callback {
            handleFlyGiftMessage(it)
            return@Callback true
        })
    }

    /**
     * Runs on the background thread. A gift whose comboCount starts at 3 is handled three times,
     * 200 ms apart: the count drops to 2 and is reposted, drops to 1 and is reposted, then drops
     * to 0 and stops.
     */
    private fun handleFlyGiftMessage(msg: Message) {
        if (msg.what == MSG_FLY_MULTITY) {
            val giftInfo = msg.obj as GiftShowInfo? ?: return
            giftInfo!!.hiddenFlyGiftMsg = 1

            val giftMap = HashMap<String, String?>()
            val content = Gson().toJson(giftInfo)
            giftMap["content"] = content
            giftMap["userId"] = UserSession.getCurrentUserId()
            giftMap["consumeLevel"] =
                blockContainer.myInfoInRoom.consumeLevel.toString()

            if ((giftInfo?.comboCount?:0) > 0) {
                scheduleComboRepeat(giftInfo!!, 200)
            }
        }
    }

    /**
     * Decrements before checking, so the hit being handled now counts as one of the combo. The
     * same GiftShowInfo instance is reposted, so all repeats share one count.
     */
    private fun scheduleComboRepeat(giftInfo: GiftShowInfo, delayMillis: Long) {
        giftInfo.comboCount--
        if (giftInfo.comboCount > 0) {
            businessHandler.sendMessageDelayed(
                businessHandler.obtainMessage(MSG_FLY_MULTITY, giftInfo),
                delayMillis
            )
        }
    }

    /**
     * Each branch hands its work to the UI thread, because playBalloon touches views.
     */
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_PLAY_FLY_GIFT_ANIM -> {
                //收到其他人的礼物
                val transmitInfo = data as GiftTransmitInfo? ?: return
                runOnUIThread { forwardTransmitGift(transmitInfo) }
            }
            BlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM -> {
                // The lambda reads the giftInfo property when it runs, not the value assigned
                // here.
                giftInfo = data as GiftShowInfo? ?: return
                runOnUIThread {
                    playBalloon(giftInfo)
                }
            }
            BlockMessage.MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM -> {
                giftInfo = data as GiftShowInfo? ?: return
                runOnUIThread {
                    // playBalloon runs first and pops a url. sendFlyGiftMessage therefore sees the
                    // list after that pop when it decides on replaceAttr.
                    playBalloon(giftInfo)
                    sendFlyGiftMessage(giftInfo, giftInfo?.xdGift, giftInfo?.comboCount)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Pending messages are removed before the looper quits, so no queued combo repeat runs after
     * the block is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        businessHandler.removeCallbacksAndMessages(null)
        businessHandler.looper.quitSafely()
        giftInfo = null
    }

    /**
     * Must list the same types as the when branches in onReceiveMessage. A branch whose type is
     * missing here is never reached.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_PLAY_FLY_GIFT_ANIM ||
                msgType == BlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM ||
                msgType == BlockMessage.MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM
    }

    /**
     * 转发礼物
     */
    private fun forwardTransmitGift(transmitInfo: GiftTransmitInfo) {
        if (blockContainer.myInfoInRoom.canPlayAnim.not()) return
        //房主是否允许播放礼物动效
        val roomBean = blockContainer.joinRoomBean
        val roomCustomConfig: RoomCustomConfig? = roomBean.customConfig
        // Only a parsed value of 1 closes effects, and then only gifts sent by the current user
        // pass. For example, with 1 set, a gift from another user is dropped.
        val closeFlyGiftEffect =
            roomCustomConfig?.closeGiftEffect.stringToInt() == 1
        if (closeFlyGiftEffect) {
            if (transmitInfo.giftShowInfo?.sendInfo?.userId != UserSession.getCurrentUserId()) {
                return
            }
        }
        val giftShowInfo = transmitInfo.giftShowInfo ?: return
        // Drops counts of zero or less, so each message that reaches the handler starts with a
        // positive count.
        if (giftShowInfo.comboCount <= 0) {
            return
        }
        val msg: Message = businessHandler.obtainMessage(MSG_FLY_MULTITY, giftShowInfo)
        msg.sendToTarget()
    }

    /**
     * Each call queues one url and then takes one from the head of the list. The shared list
     * therefore works first in, first out.
     */
    private fun playBalloon(data: GiftShowInfo?) {
        if (blockContainer.myInfoInRoom.canPlayAnim.not()) {
            logError(this, "FullScreen_Animation", "FlyGiftAnimBlock playBalloon canPlayAnim is false,return")
            return
        }
        //房主是否允许播放礼物动效
        val roomBean = blockContainer.joinRoomBean
        val roomCustomConfig: RoomCustomConfig? = roomBean.customConfig
        val closeFlyGiftEffect =
            roomCustomConfig?.closeGiftEffect.stringToInt() == 1
        if (closeFlyGiftEffect) {
            if (data?.sendInfo?.userId != UserSession.getCurrentUserId()) {
                return
            }
        }

        //适配连击礼物
        prepareFlyGiftUrls(data)
        // removeAt(0) takes the oldest entry, which may have been queued by an earlier call rather
        // than this one.
        val flyGiftUrls: FlyGiftUrls? = getX(RoomBlocks.flyGiftRainBlock)
        if (flyGiftUrls != null) {
            val urls = flyGiftUrls.urls
            if (urls == null || urls.isEmpty()) {
                logError(this, "FullScreen_Animation", "FlyGiftAnimBlock playBalloon urls is null or empty")
                return
            }
            val balloonLayout = rootView.findViewById<BalloonLayout>(R.id.flyGiftBalloonLayout)
            if (balloonLayout != null) {
                balloonLayout.addBalloon(
                    data,
                    urls.removeAt(0)
                )
                return
            }
        }
        // Reached when no FlyGiftUrls is stored and also when rootView has no
        // flyGiftBalloonLayout.
        logError(this, "FullScreen_Animation", "FlyGiftAnimBlock playBalloon get FlyGiftUrls is null")
    }

    /**
     * Uses the list stored under flyGiftRainBlock, or a new LinkedList when none is stored. It
     * appends exactly one url and stores the list again in a new FlyGiftUrls.
     */
    private fun prepareFlyGiftUrls(data: GiftShowInfo?) {
        val extra = data?.xdGift?.ext
        val urls: LinkedList<String>
        val flyGiftUrls: FlyGiftUrls? = getX(RoomBlocks.flyGiftRainBlock)
        urls = flyGiftUrls?.urls ?: LinkedList()

        //支持xd配置随机
        val list = extra?.random_animation
        if (list != null && !CollectionUtils2.isEmpty(list)) {
            // Each entry's random field is its weight. With weights 1 and 3 the sum is 4, so
            // nextInt returns 0 to 3. A result of 0 is below the first running sum of 1; results 1
            // to 3 are below the second sum of 4.
            val weight = IntArray(list.size)
            var sum = 0
            for (i in list.indices) {
                weight[i] = list[i].random
                sum += weight[i]
            }
            // The weights must sum above zero, because Random.nextInt needs a positive bound.
            val random = Random().nextInt(sum)
            var weightSum = 0
            for (i in list.indices) {
                weightSum += weight[i]
                if (random < weightSum) {
                    urls.add(list[i].animation)
                    provideX(
                        RoomBlocks.flyGiftRainBlock,
                        FlyGiftUrls(urls)
                    )
                    return
                }
            }
        }
        urls.add(extra?.animation ?: "")
        provideX(RoomBlocks.flyGiftRainBlock, FlyGiftUrls(urls))
        return
    }

    /**
     * Serializes the gift as it is at call time. The nickName key takes the sender's signature.
     */
    private fun getExtMap(giftInfo: GiftShowInfo, consumeLevel: String): HashMap<String, String> {
        val giftMap = HashMap<String, String>()
        val content = Gson().toJson(giftInfo)
        giftMap["content"] = content
        giftMap["consumeLevel"] = consumeLevel
        giftMap["avatar"] = giftInfo.sendInfo.avatarName
        giftMap["bgColor"] = giftInfo.sendInfo.avatarBgColor
        giftMap["nickName"] = giftInfo.sendInfo.signature
        giftMap["userId"] = UserSession.getCurrentUserId()
        return giftMap
    }

    /**
     * 给获得组合次数的人，发送组合次数
     *
     */
    private fun updateGiftComboCount(comboCount: Int) {
        // Needs an earlier receiver-anim message to have set the field. Without one it returns
        // before sending anything.
        giftInfo ?: return
        giftInfo?.comboCount = comboCount
        val giftMap = HashMap<String, String>()
        val content = Gson().toJson(giftInfo)
        giftMap["newContent"] = content
        // The serialized gift goes under newContent, while content holds a localized string
        // resource.
        giftMap["content"] = context.getString(R.string.c_vp_room_update_version_for_gift)
        giftMap["consumeLevel"] = blockContainer.myInfoInRoom.consumeLevel.toString()
        giftMap["userId"] = UserSession.getCurrentUserId()
        // Calling toString on a null chain gives the text "null", so all three keys are still
        // filled.
        giftMap["avatar"] = giftInfo?.sendInfo?.avatarName.toString()
        giftMap["bgColor"] = giftInfo?.sendInfo?.avatarBgColor.toString()
        giftMap["nickName"] = giftInfo?.sendInfo?.signature.toString()
        // The same map is delivered locally and sent as IM, both with type 70.
        RoomImUtil.sendLocalMsg(
            getAlleTorDriver(blockContainer.dataBus),
            70,
            giftMap
        )
        RoomImUtil.sendIM(
            getAlleTorDriver(blockContainer.dataBus),
            70,
            giftMap,
            null,
            false
        )
    }

    /**
     * 发送飞屏礼物消息
     */
    private fun sendFlyGiftMessage(giftInfo: GiftShowInfo?, giftShop: GiftInfo?, multi: Int?) {
        // If the count, the gift definition or the show info is null, the call ends before
        // anything changes.
        if (multi == null) {
            return
        }
        giftShop ?: return
        giftInfo ?: return
        giftInfo.msgFrom = UserSession.getCurrentUserId()

        // 如果是定向礼物则 将不属于定向礼物的人移除
        giftShop.receiveGiftUserIds?.let { targetMemberList ->
            if (targetMemberList.isNotEmpty()) {
                // Prunes roomUserList in place to the listed receivers. For example, users a, b
                // and c with only b listed leaves just b. An empty receiver list keeps everyone.
                giftInfo.roomUserList?.let { allMemberList ->
                    val it = allMemberList.iterator()
                    while (it.hasNext()) {
                        if (targetMemberList.contains(it.next().userId).not()) {
                            it.remove()
                        }
                    }
                }
            }
        }

        giftInfo.comboCount = (multi)
        val giftMap = getExtMap(giftInfo, blockContainer.myInfoInRoom.consumeLevel.toString())
        val flyGiftUrls: FlyGiftUrls? = getX(RoomBlocks.flyGiftRainBlock)
        val urls = flyGiftUrls?.urls
        if (urls != null && urls.isNotEmpty()) {
            giftInfo.xdGift.replaceAttr()
        }

        // Reserializes after every change above and replaces the content written by getExtMap. The
        // sent message then carries the pruned list, the new count and the flag.
        giftInfo.hiddenFlyGiftMsg = 1
        val content = Gson().toJson(giftInfo)
        giftMap["content"] = content
        RoomImUtil.sendIM(
            getAlleTorDriver(blockContainer.dataBus),
            55,
            giftMap,
            null,
            false,
            0,
            true
        )
    }

    /**
     * The callback is wired only when the layout contains comboActionView.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        val comboView = rootView.findViewById<GiftKeepHitView>(R.id.comboActionView)
        if (comboView != null) {
            collectComboMsg(comboView)
        }
    }

    private fun collectComboMsg(comboView: GiftKeepHitView) {
        comboView.giftKeepHitCallBack = object : GiftKeepHitView.GiftKeepHitCallBack {
            // Every click refreshes the combo track and broadcasts the count. Only firstCategory
            // "970" goes on to play and send the gift.
            override fun onEventClick(event: ChatRoomHeartFeltGiftEvent) {
                //刷新连击数字
                rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack)?.animateCombo()
                sendMessage(
                    BlockMessage.MSG_REFRESH_GIFT_COMBO_NUM,
                    event.comboCount
                )

                if ("970" != event.newGiftInfo.firstCategory) {
                    return
                }

                //用list第一个元素作为送礼人
                val sendInfo: SendInfo =
                    DataConvertUtil.toSendInfo(event.mParams.currentRoomUserList[0])
                // The sender is the first entry of currentRoomUserList, so that list must not be
                // empty.
                val giftInfo = GiftShowInfo(
                    sendInfo,
                    event.mParams.currentRoomUserList,
                    event.comboCount,
                    event.newGiftInfo,
                    null
                )
                playBalloon(giftInfo)
                sendFlyGiftMessage(giftInfo, event.newGiftInfo, event.comboCount)
            }

            // Any other category is posted to EventBus and skips both the level-up check and the
            // combo update.
            override fun onComboClick(event: ChatRoomHeartFeltGiftEvent) {
                if ("970" != event.newGiftInfo.firstCategory) {
                    EventBusHelper.post(event)
                    return
                }
                sendMessage(BlockMessage.MSG_CHECK_LEVEL_UP_MSG)
                // 给获得组合次数的人，发送组合次数
                updateGiftComboCount(event.comboCount)
            }
        }
    }
}
