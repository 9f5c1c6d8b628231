/*
 * Queues and plays full-screen gift animations in a chat room and coordinates them with drift
 * notices, level-up prompts and several reward and match dialogs. onReceiveMessage and
 * handleLevelUpEvent turn incoming payloads into GiftShowInfo entries, notices or dialogs.
 * offerQueue files each gift into a personal queue or a main deque; a higher-priority gift stops
 * the current one and goes to the head. playNext polls the personal queue before the main deque,
 * marks the block busy, downloads the animation with Glide and hands the file to play(), and the
 * SLNGiftPlayer callbacks call releaseAnim and playNext to continue the chain. The
 * fullAnimIsRunning flag is the shared gate: drift notices wait until it is false and both queues
 * are empty, and a level-up that arrives while it is true is saved in SharedPrefs and shown once
 * playNext finds the queues empty.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks

import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.getNoticeAnimType
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.alletor.isCpMagicGift
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.logWarn
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.supportSoundEffect
import app.profile.UserSession
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ActionButtonInfo
import cn.syvefen.cpnt_welnelor.bean.AuctionBlindBoxGiftBean
import cn.syvefen.cpnt_welnelor.bean.AvatarGiftBean
import cn.syvefen.cpnt_welnelor.bean.BarrageInfo
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.DriftNoticeModel
import cn.syvefen.cpnt_welnelor.bean.FullScreenGiftInfo
import cn.syvefen.cpnt_welnelor.bean.GiftTransmitInfo
import cn.syvefen.cpnt_welnelor.bean.HeartBeatGiftMatchBean
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.dialog.FullScreenGiftDialog
import cn.syvefen.cpnt_welnelor.dialog.HeartBeatPlayGiftDialog
import cn.syvefen.cpnt_welnelor.dialog.LevelUpTipsView
import cn.syvefen.cpnt_welnelor.dialog.PlayAvatarGiftDialog
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.data.PreJoinCheckModel
import cn.syvefen.cpnt_welnelor.alletor.dialog.RedEnvelopeDialog
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchAnimDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_welnelor.ui.chatroom.GiftSoundEffect
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomLevelUpMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import app.room.enter.ConsumeLevelHolder
import app.util2.SharedPrefs
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.RoomEventTracker
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.cpnt_welnelor.widget.DriftAdvancedNoticeView
import cn.syvefen.cpnt_welnelor.widget.DriftAnimListener
import cn.syvefen.cpnt_welnelor.widget.DriftNoticeView
import cn.syvefen.cpnt_welnelor.widget.GiftAvatarNoticeView
import cn.syvefen.cpnt_welnelor.widget.GiftBottomView
import cn.syvefen.cpnt_welnelor.widget.GiftNoticeView
import cn.syvefen.cpnt_welnelor.widget.LevelUpMsgItem
import cn.syvefen.cpnt_welnelor.widget.LotteryFloatingNoticeView
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvMatchToolAWardsView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.ringgift.R as GiftR
import com.syvefen.ringgift.bean.GiftExtraInfo
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.bean.SendInfo
import com.syvefen.ringgift.dialog.ReceiveGuardGiftChatRoomDialog
import com.syvefen.ringgift.util.GiftFileUtil
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.room.enter.RoomEnterAnim
import utils.ContextUtils
import im.ImMessage2
import image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import cn.syvefen.android.lib.common.utils.GsonTool
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.syvefen.cpnt_welnelor.util.RoomModeTracker
import app.h5.bridge.H5GameHelper

/**
 * Room block that owns the gift animation pipeline. Its state is kept in mutable fields shared
 * between the message handler, the player callbacks and the Glide download callbacks. Most UI work
 * is posted with runOnUIThread, while some enqueue paths run on the calling thread; the two gift
 * queues and the notice queue are concurrent java.util.concurrent collections.
 */
class FullScreenAnimBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    companion object {
        private const val TAG = "FullScreen_Animation"
        /** Per-user key (suffix: user id) of a level-up that arrived while an animation ran. */
        private const val PENDING_LEVEL_KEY = "chatroom_pending_level_up_"
    }

    /**
     * Lottery gift dialog most recently opened by openLotteryGiftDialog. The heart-beat and
     * speed-match flows dismiss it before they show their own dialog, and onDestroy dismisses it
     * and drops the reference.
     */
    private var mFullScreenGiftDialog: FullScreenGiftDialog? = null
    /**
     * True when the current playNext pass opened a lottery dialog. It is reset at the start of
     * every pass and, while true, stops the bubble background request for the gift picked in that
     * same pass.
     */
    private var mIsFullScreenGiftDialog = false

    /**
     * Gift now playing or downloading. offerQueue passes it to CommonUtil.isHigherPriorityGift to
     * decide on interruption, and onGiftFileReady compares its animation URL to detect that
     * another gift replaced it during the download. releaseAnim sets it back to null.
     */
    internal var curPlayedGiftInfo: GiftShowInfo? = null
    /**
     * Main queue. It is a deque so that an interrupting gift can be put at the head with
     * offerFirst, while ordinary gifts go to the tail.
     */
    private val giftAnimQueue = LinkedBlockingDeque<GiftShowInfo>()
    /**
     * Gifts whose msgFrom equals the current user id and whose playStrategy is not 2. playNext
     * polls this queue before giftAnimQueue, so the current user's own gifts jump ahead of queued
     * room gifts.
     */
    private val giftPersonalQueue = LinkedBlockingQueue<GiftShowInfo>()
    /**
     * Drift notices waiting to be shown, ordered by DriftNoticeModel's natural ordering as
     * PriorityBlockingQueue requires. tryPlayDriftNotice takes them one at a time.
     */
    private var giftDriftNoticePriorityQueue = PriorityBlockingQueue<DriftNoticeModel>()

    /**
     * Busy flag for the full-screen animation. It is written only through setFullAnimRunning, so
     * the FullAnimState published to the other block stays in step with it.
     */
    private var fullAnimIsRunning = false
    /**
     * Lottery dialog data waiting for playNext. showFullScreenGiftDialog sets it, and playNext
     * opens the dialog and clears it.
     */
    private var fullScreenGiftInfo: FullScreenGiftInfo? = null

    /**
     * True from the moment tryPlayDriftNotice shows a notice until one of the notice views reports
     * onDriftEnd; it keeps two drift notices from overlapping.
     */
    private var giftDriftNoticePlaying = false

    /**
     * View created by showKtvMatchToolAwards for a KTV award animation; resetGiftViews stops it
     * and removes it from the frame.
     */
    private var ktvMatchToolAwardsView: KtvMatchToolAWardsView? = null
    /**
     * Loop setting passed to the player in play(). It is taken from GiftTransmitInfo for the
     * user's own gifts, and cleared by MSG_FULL_SCREEN_ANIM and by releaseAnim.
     */
    internal var needLoop = false

    /**
     * Player bound to the animView in initView. Its callbacks drive the queue: start begins the
     * avatar countdown, and both completion and error release the current gift and ask playNext
     * for the next one.
     */
    private val giftPlayer: SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {
                startCountDown()
            }

            // releaseAnim clears fullAnimIsRunning before playNext runs; in the other order
            // playNext would see the flag set and return without playing.
            override fun handleComplete() {
                releaseAnim()
                playNext()
            }

            // A gift that cannot play ends like a finished one, so the queue moves on.
            override fun handleError(errorCode: Int) {
                releaseAnim()
                playNext()
            }
        })
    }
    /**
     * Slides the level-up message from 1200 px right of its place to 1500 px left over 15 seconds;
     * fillAfter keeps it at the end position. A single instance is reused, and on end it hides
     * levelUpMsg until showLevelUpMsg makes it visible again.
     */
    private val inTranslateAnim: TranslateAnimation by lazy {
        TranslateAnimation(1200f, -1500f, 0f, 0f).apply {
            duration = 15000L
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * Auction avatar gift parsed from a map payload. When it is set and the polled gift's source
     * is auction_finish, playNext shows PlayAvatarGiftDialog instead of a video. The dialog's
     * dismiss, or a failure to show it, clears this field.
     */
    private var avatarGiftBean: AvatarGiftBean? = null

    /**
     * Polling subscription of startCountDown. It is disposed when the avatar views are shown or
     * hidden, and before a new countdown starts.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Dispatches block messages. Most branches post their work with runOnUIThread.
     * MSG_AUCTION_SUCCESS, MSG_FULL_SCREEN_ANIM_MYSELF and the first steps of
     * SPEED_MATCH_HAND_IN_HAND_ANIM run on the calling thread, and the concurrent queues accept
     * those offers.
     */
    override fun onReceiveMessage(msgType: BlockMessage, any: Any?) {
        when (msgType) {
            BlockMessage.MSG_AUCTION_SUCCESS -> {
                // A blind box bean becomes a synthetic full-screen gift that has only an animation
                // URL. No sender or receivers are attached, so no notice text is built for it.
                if (any is AuctionBlindBoxGiftBean) {
                    val giftInfo = GiftInfo()
                    val extraInfo = GiftExtraInfo()
                    extraInfo.animation = any.getBoxOpenUrl()
                    extraInfo.fullScreen = true
                    giftInfo.setExt(extraInfo)
                    giftInfo.extMap = hashMapOf("gift_anim_source" to "auction_finish")
                    val showInfo = GiftShowInfo(null, null, 0, giftInfo, null)
                    // In offerQueue, playStrategy 2 keeps an entry out of giftPersonalQueue, so
                    // this gift waits in the main deque.
                    showInfo.playStrategy = 2
                    offerQueue(showInfo)
                } else {
                    // Other auction payloads arrive as a string map. The map is turned into JSON
                    // and parsed as AvatarGiftBean; leftUser and rightUser hold nested JSON
                    // strings, so they are parsed on their own and set on the bean.
                    @Suppress("UNCHECKED_CAST")
                    val params = any as? Map<String, String>
                    if (params != null) {
                        val json = GsonTool.entityToJson(params)
                        val bean = GsonTool.jsonToEntity(json, AvatarGiftBean::class.java)
                        if (bean != null) {
                            bean.setLUser(GsonTool.jsonToEntity(params["leftUser"], AvatarGiftBean.AvatarGiftUserBean::class.java))
                            bean.setRUser(GsonTool.jsonToEntity(params["rightUser"], AvatarGiftBean.AvatarGiftUserBean::class.java))
                            // Stored for playNext, which checks this field together with the
                            // auction_finish source tag and opens the avatar dialog instead of
                            // playing the video.
                            avatarGiftBean = bean
                            val giftInfo = GiftInfo()
                            val extraInfo = GiftExtraInfo()
                            extraInfo.animation = bean.getAnimationUrl()
                            giftInfo.setExt(extraInfo)
                            giftInfo.extMap = hashMapOf("gift_anim_source" to "auction_finish")
                            val showInfo = GiftShowInfo(null, null, 0, giftInfo, null)
                            showInfo.playStrategy = 2
                            offerQueue(showInfo)
                        }
                    }
                }
            }
            BlockMessage.KTV_TOOL_AWARDS -> {
                @Suppress("UNCHECKED_CAST")
                val params = any as? Map<String, String>
                if (params != null) {
                    // Nothing is queued when the lottie entry is missing. The gift_anim_source tag
                    // ktv_match_tool makes onGiftFileReady play the file through
                    // KtvMatchToolAWardsView rather than the main player.
                    val lottie = params["lottie"]
                    if (lottie != null) {
                        val sendInfo = GsonTool.jsonToEntity(params["userInfo"], SendInfo::class.java)
                        val giftInfo = GiftInfo()
                        val extraInfo = GiftExtraInfo()
                        extraInfo.animation = lottie
                        extraInfo.fullScreen = true
                        giftInfo.setExt(extraInfo)
                        giftInfo.commodityIntro = params["title"]
                        giftInfo.extMap = hashMapOf("gift_anim_source" to "ktv_match_tool")
                        val showInfo = GiftShowInfo(null, null, 1, giftInfo, null)
                        showInfo.sendInfo = sendInfo
                        showInfo.playStrategy = 2
                        runOnUIThread {
                            offerQueue(showInfo)
                        }
                    }
                }
            }
            BlockMessage.PLAY_MUSIC_MARKET_GIFT_ANIMATION -> {
                @Suppress("UNCHECKED_CAST")
                val params = any as? Map<String, String>
                if (params != null) {
                    // A music market gift needs an mp4 entry. The singer payload is turned into a
                    // one-element RoomUser list, so showMusicMarketGift and playNext's
                    // receiverName use the singer as the receiver.
                    val mp4 = params["mp4"]
                    if (mp4 != null) {
                        val sendInfo = GsonTool.jsonToEntity(params["userModel"], SendInfo::class.java)
                        val musicMarketSingerModel = GsonTool.jsonToEntity(params["singerModel"], MusicMarketSingerBean::class.java)
                        val giftInfo = GiftInfo()
                        val extraInfo = GiftExtraInfo()
                        extraInfo.animation = mp4
                        extraInfo.fullScreen = true
                        giftInfo.setExt(extraInfo)
                        giftInfo.commodityIntro = params["songName"]
                        giftInfo.price = params["giftAmount"]?.toDouble() ?: 0.0
                        giftInfo.extMap = hashMapOf("gift_anim_source" to "music_market_gift")
                        val showInfo = GiftShowInfo(null, null, 1, giftInfo, null)
                        showInfo.sendInfo = sendInfo
                        val arrayListOf = ArrayList<RoomUser>()
                        val roomUser = RoomUser()
                        roomUser.setAvatarColor(musicMarketSingerModel?.avatarColor)
                        roomUser.setAvatarName(musicMarketSingerModel?.avatarName)
                        roomUser.setSignature(musicMarketSingerModel?.signature)
                        roomUser.setUserId(musicMarketSingerModel?.userId)
                        arrayListOf.add(roomUser)
                        showInfo.roomUserList = arrayListOf
                        // Interrupt "true" gives playStrategy 1 and any other value gives 2.
                        // offerQueue tests only whether the value is 2; other effects come from
                        // CommonUtil's priority check.
                        showInfo.playStrategy =
                            if (params["interrupt"] == "true") 1 else 2
                        runOnUIThread {
                            offerQueue(showInfo)
                        }
                    }
                }
            }
            BlockMessage.MSG_CHECK_LEVEL_UP_MSG -> {
                runOnUIThread {
                    checkLevelUp()
                }
            }
            BlockMessage.MSG_FULL_SCREEN_ANIM -> {
                runOnUIThread {
                    // needLoop is reset before the IM gift is queued, so a loop setting left by
                    // the user's own gift does not carry over to it.
                    needLoop = false
                    val imMessage = any as? ImMessage2
                    imMessage?.run {
                        onCommonMessage(CommonMessage.from(this))
                    }
                }
            }
            BlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF -> {
                runOnUIThread {
                    releaseAnimOnStopMessage()
                }
            }
            BlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE_NEW -> {
                @Suppress("UNCHECKED_CAST")
                val map = any as? Map<String, String>
                if (map != null) {
                    // Notices of this kind get msgType 160. With bgType "2" that routes them to
                    // DriftAdvancedNoticeView in showDriftNotice.
                    giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(map, 160))
                    scheduleDriftNotice()
                }
            }
            BlockMessage.HIGH_LEVEL_MSG,
            BlockMessage.MSG_ALL_ROOM_NOTICE -> {
                @Suppress("UNCHECKED_CAST")
                val map = any as? Map<String, String>
                if (map != null) {
                    // These notices keep the default msgType 0, so showDriftNotice chooses their
                    // view by appearanceStyle alone.
                    giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(map))
                    scheduleDriftNotice()
                }
            }

            BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF -> {
                // A null payload ends the branch. needLoop is stored before the offer so that
                // play() can read it when this gift reaches the player.
                val transmit = any as GiftTransmitInfo? ?: return
                needLoop = transmit.needLoop
                offerQueue(transmit.giftShowInfo)
            }

            BlockMessage.MSG_ENTER_ANIM_MYSELF -> runOnUIThread { enterAnimMyself(any) }
            //点击back键后，清空队列
            BlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK -> {
                runOnUIThread {
                    clearAnimOnKeyBack()
                }
            }
            BlockMessage.MSG_REFRESH_GIFT_COMBO_NUM -> {
                runOnUIThread {
                    refreshGiftComboNum(any)
                }
            }
            //控制动画的开闭
            BlockMessage.MSG_CTRL_ANIM_STATE -> {
                runOnUIThread {
                    ctrlAnimState()
                }
            }
            //显示房间内其他人的升级弹框
            BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS -> {
                runOnUIThread {
                    showLevelUpDialogForOthers(any)
                }
            }
            BlockMessage.MSG_KEEP_LEVEL -> {
                runOnUIThread {
                    keepLevel(any)
                }
            }
            BlockMessage.FULL_SCREEN_GIFT_DIALOG -> {
                runOnUIThread {
                    showFullScreenGiftDialog(any)
                }
            }
            BlockMessage.MSG_LEVEL_UP -> {
                // The message is cast before the UI hop; showLevelUpMsg treats a null message as
                // level 0.
                val levelUpMessage = any as? RoomLevelUpMessage
                runOnUIThread {
                    showLevelUpMsg(this, levelUpMessage)
                }
            }
            BlockMessage.RED_ENVELOPE_RAIN_MSG -> {
                runOnUIThread {
                    showRedEnvelopeMessage(any)
                }
            }
            BlockMessage.HEART_BEAT_MATCH_END -> {
                // The "common" and "high" entries are JSON arrays of HeartBeatGiftMatchBean. The
                // dialog opens when at least one list has items, while the mode event is tracked
                // for any payload.
                if (any is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val gifts = any as Map<String, String>
                    val taMatchedAmountGifts =
                        GsonTool.jsonToArrayEntity(gifts["common"], HeartBeatGiftMatchBean::class.java) as ArrayList<HeartBeatGiftMatchBean>
                    val taMatchedHighGifts =
                        GsonTool.jsonToArrayEntity(gifts["high"], HeartBeatGiftMatchBean::class.java) as ArrayList<HeartBeatGiftMatchBean>
                    if (taMatchedAmountGifts.isNotEmpty() || taMatchedHighGifts.isNotEmpty()) {
                        runOnUIThread {
                            showHeartBeatMatchResult(taMatchedHighGifts, taMatchedAmountGifts)
                        }
                    }
                }
                RoomModeTracker.onModeEvent("聊天模式")
            }
            BlockMessage.SPEED_MATCH_HAND_IN_HAND_ANIM -> {
                // The current animation is stopped and the block is marked busy before the UI hop,
                // so playNext holds queued gifts while the hand-in-hand dialog is on screen.
                logInfo(this, "speedMatch", "收到播放牵手动画的消息")
                releaseAnim()
                mFullScreenGiftDialog?.dismissAllowingStateLoss()
                setFullAnimRunning(true)
                @Suppress("UNCHECKED_CAST")
                val params = any as? Map<String, String>
                if (params != null) {
                    runOnUIThread {
                        showSpeedMatchAnim(params)
                    }
                }
            }
            BlockMessage.SHOW_CREATE_ROOM_GIFT_VIEW -> {
                runOnUIThread {
                    showCreateRoomGiftView(any)
                }
            }

            BlockMessage.SEND_CREATE_ROOM_GIFT_MSG -> {
                runOnUIThread {
                    sendCreateRoomGift(any)
                }
            }

            BlockMessage.CLICK_REWARD_CREATE_ROOM_GIFT -> {
                runOnUIThread {
                    clickRewardCreateRoomGift(any)
                }
            }
            else -> {}
        }
    }

    /**
     * 允许接收的消息
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // Lists the same message types that the when in onReceiveMessage handles.
        return msgType == BlockMessage.MSG_FULL_SCREEN_ANIM ||
                msgType == BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF ||
                msgType == BlockMessage.MSG_CHECK_LEVEL_UP_MSG ||
                msgType == BlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF ||
                msgType == BlockMessage.MSG_ENTER_ANIM_MYSELF ||
                msgType == BlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK ||
                msgType == BlockMessage.MSG_REFRESH_GIFT_COMBO_NUM ||
                msgType == BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS ||
                msgType == BlockMessage.MSG_KEEP_LEVEL ||
                msgType == BlockMessage.FULL_SCREEN_GIFT_DIALOG ||
                msgType == BlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE_NEW ||
                msgType == BlockMessage.MSG_LEVEL_UP ||
                msgType == BlockMessage.MSG_CTRL_ANIM_STATE ||
                msgType == BlockMessage.HIGH_LEVEL_MSG ||
                msgType == BlockMessage.RED_ENVELOPE_RAIN_MSG ||
                msgType == BlockMessage.MSG_ALL_ROOM_NOTICE ||
                msgType == BlockMessage.HEART_BEAT_MATCH_END ||
                msgType == BlockMessage.SPEED_MATCH_HAND_IN_HAND_ANIM ||
                msgType == BlockMessage.MSG_AUCTION_SUCCESS ||
                msgType == BlockMessage.PLAY_MUSIC_MARKET_GIFT_ANIMATION ||
                msgType == BlockMessage.KTV_TOOL_AWARDS ||
                msgType == BlockMessage.SHOW_CREATE_ROOM_GIFT_VIEW ||
                msgType == BlockMessage.SEND_CREATE_ROOM_GIFT_MSG ||
                msgType == BlockMessage.CLICK_REWARD_CREATE_ROOM_GIFT
    }

    /**
     * EventBus handler, active between registerEventBus in initView and unRegisterEventBus in
     * onDestroy. It checks only fullAnimIsRunning, not the queues. Example: level 12 arrives
     * during a gift, so 12 is stored under PENDING_LEVEL_KEY plus the user id. When playNext finds
     * both queues empty it reads 12 and shows the dialog, and showLevelUpDialog stores 0, so the
     * dialog's dismiss, which calls playNext again, does not show it twice.
     */
    @Subscribe
    fun handleLevelUpEvent(levelUpEvent: ConsumeLevelHolder) {
        logWarn(this, TAG, "是否弹出升级弹框：$fullAnimIsRunning")
        if (!fullAnimIsRunning) {
            runOnUIThread { showLevelUpEvent(levelUpEvent) }
        } else {
            val userId = UserSession.getCurrentUserId()
            SharedPrefs.putInt(PENDING_LEVEL_KEY + userId, levelUpEvent.consumeLevel)
        }
        RoomEventTracker.trackLevelUp(
            getAlleTorDriver(blockContainer.dataBus),
            blockContainer.roomId
        )
    }

    /**
     * Registers for EventBus and binds the player to animView. It gives the three drift notice
     * views the same end listener, which clears giftDriftNoticePlaying and schedules the next
     * notice; that listener keeps notices one at a time.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        registerEventBus(this)
        rootView.findViewById<SLNGiftView>(R.id.animView)?.prepare(giftPlayer)
        rootView.findViewById<DriftNoticeView>(R.id.driftNoticeView)?.setDriftAnimListener(object : DriftAnimListener {
            override fun onDriftEnd(model: DriftNoticeModel?) {
                giftDriftNoticePlaying = false
                scheduleDriftNotice()
            }
        })
        rootView.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)
            ?.driftAnimListener = (object : DriftAnimListener {
                override fun onDriftEnd(model: DriftNoticeModel?) {
                    giftDriftNoticePlaying = false
                    scheduleDriftNotice()
                }
            })
        rootView.findViewById<DriftAdvancedNoticeView>(R.id.driftAdvancedNoticeView)?.setDriftAnimListener(object : DriftAnimListener {
            override fun onDriftEnd(model: DriftNoticeModel?) {
                giftDriftNoticePlaying = false
                scheduleDriftNotice()
            }
        })
        // Button on a lottery notice. With actionType 1 the user joins the target room after a
        // pre-check; with actionType 2 a horn barrage H5 page opens. Other values do nothing.
        rootView.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)?.actionInfoListener = (object: LotteryFloatingNoticeView.ActionListener {
            override fun onAction(model: DriftNoticeModel?) {
                val showWhichView = model?.buttonInfo?.actionType
                if (showWhichView == 1) {
                    val payload = model?.buttonInfo?.params
                    val roomId: String? = payload?.get("roomId")?.toString()
                    if (!roomId.isNullOrEmpty()) {
                        // No request is made for the room the user is already in. Otherwise
                        // joinPreCheck runs, bound to the context's lifecycle when the context is
                        // a LifecycleOwner, and JoinRoomCallback joins when the result carries
                        // data.
                        if (roomId == blockContainer.roomId) {
                            ToastPresenter.showText("你已在此房间啦~")
                        } else {
                            val request = AlleTorRequests.joinPreCheck(roomId)
                            val context: Context = blockContainer.context
                            request.toAutoDispose(context as? LifecycleOwner)
                                .subscribe(JoinRoomCallback(roomId))
                        }
                    } else {
                        ToastPresenter.showText("目标房间不存在")
                    }

                } else if (showWhichView == 2) {
                    val payload = model?.buttonInfo?.params
                    if (payload != null) {
                        val uid: String? = payload["uid"]?.toString()
                        val content: String? = payload["barrage"]?.toString()
                        // hornId is read as a Double, the type Gson gives JSON numbers in untyped
                        // maps. Any other type, or a missing key, gives -1, and the page is not
                        // opened unless hornId is positive and uid and barrage are non-blank.
                        val hornId: Int = (payload["hornId"] as? Double)?.toInt() ?: -1
                        if (!uid.isNullOrBlank() && !content.isNullOrBlank() && hornId > 0) {
                            val sliceBuilder = HashMap<String, String>()
                            sliceBuilder["roomId"] = blockContainer.roomId
                            sliceBuilder["targetUserIdEcpt"] = uid
                            sliceBuilder["source"] = "603"
                            sliceBuilder["content"] = content
                            sliceBuilder["hornId"] = hornId.toString()
                            val urlWithBuilder = H5GameHelper.buildUrlWithQuery(Const.H5URL.HORN_BARRAGE, sliceBuilder)
                            ChatRoomRouter.openH5Page(urlWithBuilder)
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus(this)
        // The queues are emptied before releaseAnim, so the setFullAnimRunning call inside it
        // publishes FullAnimState(false).
        giftAnimQueue.clear()
        giftPersonalQueue.clear()
        giftDriftNoticePriorityQueue.clear()
        giftDriftNoticePlaying = false
        mFullScreenGiftDialog?.dismiss()
        mFullScreenGiftDialog = null
        fullScreenGiftInfo = null
        rootView.findViewById<SLNGiftView>(R.id.animView)?.background = null
        logInfo(this, TAG, "onDestroy() call releaseAnim()")
        releaseAnim()
    }

    /**
     * Maps a RoomEnterAnim onto a GiftInfo: title becomes the animation URL, visible becomes
     * fullScreen, iconUrl is stored under CPAnimationType, where hasCpMagicExt scans the extMap
     * values, and subtitle becomes msgFrom. offerQueue therefore puts it in the personal queue
     * when subtitle equals the current user id and playStrategy is not 2.
     */
    private fun enterAnimMyself(any: Any?) {
        val enterAnim = any as RoomEnterAnim? ?: return
        val giftInfo = GiftInfo().apply {
            extMap = hashMapOf(
                "gift_anim_source" to enterAnim.content,
                "gift_enter_consume_level" to enterAnim.level.toString()
            )
            getExt().fullScreen = enterAnim.visible
            getExt().animation = enterAnim.title
            extMap["CPAnimationType"] = enterAnim.iconUrl
            extMap["CPAnimationExt"] = GsonTool.entityToJson(enterAnim.extInfo)
        }
        val giftShowInfo = GiftShowInfo(null, giftInfo, null)
        giftShowInfo.msgFrom = enterAnim.subtitle
        offerQueue(giftShowInfo)
    }

    private fun keepLevel(any: Any?) {
        @Suppress("UNCHECKED_CAST")
        val params = any as? Map<String, String> ?: return
        showLevelUpTips(params)
    }

    /**
     * receiver is this block at the one call site. An empty roomLevelUpBgUrl for the level skips
     * the message, and a null message or levelUp counts as level 0. Otherwise the view is made
     * visible, filled and sent along the shared inTranslateAnim.
     */
    private fun showLevelUpMsg(receiver: FullScreenAnimBlock, message: RoomLevelUpMessage?) {
        val level = message?.levelUp?.level ?: 0
        if (TextUtils.isEmpty(receiver.blockContainer.getLevelRealModel(level).roomLevelUpBgUrl)) {
            return
        }
        if (receiver.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg) != null) {
            receiver.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg).ensureVisible()
            receiver.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)
                ?.setLevelUpPromptData(receiver.blockContainer.dataBus, message?.levelUp)
            receiver.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.startAnimation(receiver.inTranslateAnim)
        }
    }

    /**
     * Disposing the countdown here stops a later tick from making the avatar views visible again
     * after a reset.
     */
    private fun hideAvatarGiftNotice() {
        rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.gone()
        rootView.findViewById<RingAvatarView>(R.id.giftAvatar)?.gone()
        countDownDisposable?.dispose()
    }

    /**
     * Shows at most one drift notice, and only when no gift animation runs or waits in either
     * queue and no notice is on screen. Example: two notices are queued and a gift is playing, so
     * nothing shows. When playNext finds the queues empty it schedules a retry, and the head of
     * the priority queue is shown and marks giftDriftNoticePlaying.
     */
    private fun tryPlayDriftNotice() {
        if (ContextUtils.isActivityDestroyed(getActivity())) {
            return
        }
        if (fullAnimIsRunning
            || giftPersonalQueue.isNotEmpty()
            || giftAnimQueue.isNotEmpty() || giftDriftNoticePlaying
        ) {
            return
        }
        val driftNotice = giftDriftNoticePriorityQueue.poll() ?: return
        giftDriftNoticePlaying = true
        showDriftNotice(driftNotice)
        if (driftNotice.msgType == 177) {
            SLogHolder.logger.i("WelneLor_RedEnvelope", "redEnvelope notice start")
        }
    }

    /**
     * The attempt runs on the UI thread after 400 ms. Several scheduled attempts can run, but
     * giftDriftNoticePlaying and the queue checks let only one of them show a notice.
     */
    private fun scheduleDriftNotice() {
        runOnUIThread({
            tryPlayDriftNotice()
        }, 400L)
    }

    /**
     * 礼物动画入队
     */
    private fun offerQueue(giftShowInfo: GiftShowInfo?) {
        // A null entry is logged and reported, and then dropped.
        if (giftShowInfo == null) {
            logWarn(this, TAG, "offerQueue failed ,giftShowInfo is null")
            SLogHolder.logger.writeClientError(
                100702003,
                "礼物动画入队列失败，礼物信息为空"
            )
            return
        }
        // While canPlayAnim is false the gift is dropped, not held for later.
        if (!canPlayAnim()) {
            logWarn(this, TAG, "offerQueue failed ,屏蔽动画，canPlayAnim is false")
            return
        }
        // The current user's own gifts go to the personal queue unless playStrategy is 2.
        if (giftShowInfo.msgFrom == UserSession.getCurrentUserId() && giftShowInfo.playStrategy != 2) {
            giftPersonalQueue.offer(giftShowInfo)
        } else {
            // An interrupting gift stops the current one through releaseAnim and goes to the head
            // of the main deque. The personal queue is still polled first, so a waiting personal
            // gift plays before it.
            if (CommonUtil.isHigherPriorityGift(giftShowInfo, this@FullScreenAnimBlock.curPlayedGiftInfo)) {
                logInfo(this, TAG, "打断当前动画")
                releaseAnim()
                giftAnimQueue.offerFirst(giftShowInfo)
            } else {
                logInfo(this, TAG, "动画正常入队")
                giftAnimQueue.offer(giftShowInfo)
            }
        }
        // Returns at once in playNext if a gift is still marked running; the player callback calls
        // playNext later.
        playNext()
    }

    private fun canPlayAnim() =
        blockContainer.myInfoInRoom.canPlayAnim

    /**
     * A gift is a dream bubble gift when its extMap has "dreamBubble" set to "1"; playNext then
     * sends MSG_DREAM_BUBBLE_ANIM_SHOW for it.
     */
    private fun isDreamBubbleGift(giftInfo: GiftShowInfo): Boolean {
        return giftInfo.xdGift?.extMap?.get("dreamBubble") == "1"
    }

    /**
     * Central step of the pipeline. Each step that skips a gift calls playNext again, so one call
     * keeps polling until it plays something, meets a busy or blocked state, or finds both queues
     * empty.
     */
    internal fun playNext() {
        logInfo(this, TAG, "开始解析礼物信息")
        mIsFullScreenGiftDialog = false
        // The receiver of the lottery sees the dialog over the top activity, and other users see
        // it over the block's context. The info is copied to a local because the field is cleared
        // right after; the posted block puts it back because openLotteryGiftDialog reads the
        // field.
        if (fullScreenGiftInfo != null) {
            val activity = if (UserSession.getCurrentUserId() == fullScreenGiftInfo?.receiveUserId) {
                AppListenerHelper.getTopActivity() as FragmentActivity
            } else {
                context as FragmentActivity
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val lotteryInfo = fullScreenGiftInfo
            runOnUIThread {
                fullScreenGiftInfo = lotteryInfo
                openLotteryGiftDialog(activity)
                fullScreenGiftInfo = null
            }
            // Marks this pass as having opened a lottery dialog, so the bubble background request
            // below is skipped; gift playback continues in the same pass.
            mIsFullScreenGiftDialog = true
            fullScreenGiftInfo = null
        }
        // While a gift is running nothing more happens; the player or dialog callback calls
        // playNext again when it ends.
        if (fullAnimIsRunning) {
            logWarn(this, TAG, "正在播放礼物动画,等待下一次播放")
            return
        }
        if (!canPlayAnim()) {
            logWarn(this, TAG, "无法播放礼物动画，canPlayAnim is false,可能因为其他场景需要屏蔽动画")
            return
        }
        // An empty pipeline lets drift notices run.
        if (giftPersonalQueue.isEmpty() && giftAnimQueue.isEmpty() && !fullAnimIsRunning) {
            scheduleDriftNotice()
        }

        //先取个人礼物队列，再取普通礼物队列
        val giftShowInfo = giftPersonalQueue.poll() ?: giftAnimQueue.poll()

        // With both queues empty, a level stored while animations ran is shown now.
        if (giftShowInfo == null) {
            val level = SharedPrefs.getIntOr(PENDING_LEVEL_KEY + UserSession.getCurrentUserId(), 0)
            if (level > 0) {
                runOnUIThread { showLevelUpDialog(level) }
            }
            logWarn(this, TAG, "礼物队列都为空")
            return
        }
        // Small gifts hidden by the room's settings are skipped, and the next entry is tried.
        if (CommonUtil.shouldHideSmallGift(getAlleTorDriver(blockContainer.dataBus), giftShowInfo)) {
            logWarn(this, TAG, "礼物动画屏蔽")
            playNext()
            return
        }
        val xdGift = giftShowInfo.xdGift
        if (xdGift != null) {
            // The combo count is applied to the gift, and the returned GiftInfo is what gets
            // displayed and played. A gift with no animation URL is reported and skipped.
            val giftInfo = DataConvertUtil.applyMultiKnockAnimation(giftShowInfo.comboCount, xdGift)
            if (TextUtils.isEmpty(giftInfo.getExt().animation)) {
                logWarn(this, TAG, " url是空")
                SLogHolder.logger.writeClientError(100702004, "礼物动画异常，url为空")
                playNext()
                return
            }
            // The receiver name shown in notices is the sendInfo receiver name, replaced by the
            // first listed room user's nickName when roomUserList has entries.
            var receiverName = giftShowInfo.sendInfo?.receiverName ?: ""
            if (!giftShowInfo.roomUserList.isNullOrEmpty()) {
                receiverName = giftShowInfo.roomUserList[0]?.nickName ?: ""
            }
            //双倍buff礼物：只对送礼人和收礼人播放
            if ("910800" == xdGift.secondCategory) {
                val receiveGiftUserIds = xdGift.getReceiveGiftUserIds()
                if (receiveGiftUserIds.isNullOrEmpty()) {
                    logWarn(this, TAG, "双倍buff礼物,receiveGiftUserIds is null,playNext()")
                    SLogHolder.logger.writeClientError(100702005, "双倍buff礼物动画异常，接收对象为空")
                    playNext()
                    return
                }
                // An empty current user id means no one can match sender or receiver, so the gift
                // is skipped.
                if (TextUtils.isEmpty(UserSession.getCurrentUserId())) {
                    logWarn(this, TAG, "双倍buff礼物,只有被送礼的用户才播放动画,playNext()")
                    playNext()
                    return
                }
                if (!receiveGiftUserIds.contains(UserSession.getCurrentUserId())
                    && !TextUtils.equals(UserSession.getCurrentUserId(), giftShowInfo.sendInfo.userId)
                ) {
                    logWarn(this, TAG, "双倍buff礼物,既不是送礼人，也不是收礼人,playNext()")
                    playNext()
                    return
                }
                // A receiver sees the tip with their own signature; the sender sees the receiver's
                // name.
                val showName = if (receiveGiftUserIds.contains(UserSession.getCurrentUserId())) {
                    UserSession.getCurrentUser().signature
                } else {
                    receiverName
                }
                showBuffTip(showName ?: "", giftShowInfo.xdGift.description)
            }
            // Marking the gift running before the asynchronous download keeps later offers queued
            // until this gift finishes or fails.
            setFullAnimRunning(true)
            curPlayedGiftInfo = giftShowInfo
            // isMySelf is true when the current user is among roomUserList; receiverCount falls
            // back to 1 without a list.
            val isMySelf = giftShowInfo.roomUserList?.map { it.userId }?.contains(UserSession.getCurrentUserId()) ?: false
            val receiverCount = giftShowInfo.roomUserList?.size ?: 1
            val senderName = if (UserSession.getCurrentUserId() == giftShowInfo.sendInfo?.userId) {
                "我"
            } else {
                giftShowInfo.sendInfo?.signature ?: ""
            }
            if (isCpMagicGift(giftShowInfo)) {
                runOnUIThread {
                    showGiftNotice(giftShowInfo, isMySelf, this, senderName, receiverCount, giftInfo, receiverName)
                }
            }
            // Fetches the notice bubble background keyed by this gift's itemIdentity, unless a
            // lottery dialog was opened in this pass.
            if (!mIsFullScreenGiftDialog) {
                getBubbleBackground(xdGift.itemIdentity)
            }
            if (hasCpMagicExt(giftInfo)) {
                showGiftBottomView(giftShowInfo)
            }
            if (isDreamBubbleGift(giftShowInfo)) {
                sendMessage(BlockMessage.MSG_DREAM_BUBBLE_ANIM_SHOW, giftShowInfo)
            }
            // The avatar dialog replaces the video. fullAnimIsRunning stays true until the
            // dialog's dismiss listener clears it and calls playNext.
            if (avatarGiftBean != null && xdGift.extMap?.get("gift_anim_source") == "auction_finish") {
                showAvatarGiftDialog()
                return
            }
            // Message type 188 also shows the gate text and background image from the gift entry.
            if (188 == giftShowInfo.msgType) {
                runOnUIThread { showGateText(this, giftShowInfo) }
            }
            playMp4Gift(giftShowInfo, giftInfo, isCpMagicGift(giftShowInfo))
        }
        // A buyProp entry, with or without xdGift, opens the guard gift dialog when dialogs can be
        // shown. Its finish listener calls playNext, and a second post dismisses it after 2000 ms
        // if it is still showing.
        val buyProp = giftShowInfo.buyProp
        if (buyProp != null && canShowDialog()) {
            var receiveGuardGiftDialog: ReceiveGuardGiftChatRoomDialog? = null
            runOnUIThread {
                if (canShowDialog()) {
                    val dialog = ReceiveGuardGiftChatRoomDialog(context)
                    receiveGuardGiftDialog = dialog
                    dialog.setChatRoom(true)
                    receiveGuardGiftDialog?.setBuyProp(buyProp)
                    receiveGuardGiftDialog?.setGiftShowInfo(true, giftShowInfo)
                    receiveGuardGiftDialog?.setReceiverAvatar(
                        giftShowInfo.sendInfo.receiverAvatarName,
                        giftShowInfo.sendInfo.receiverBgColor
                    )
                    receiveGuardGiftDialog?.setOnFinishListener { playNext() }
                    receiveGuardGiftDialog?.show()
                }
            }
            runOnUIThread({
                if (canShowDialog() && receiveGuardGiftDialog?.isShowing == true) {
                    receiveGuardGiftDialog?.dismiss()
                }
            }, 2000L)
        }
    }

    /**
     * 根据飘屏类型展示对应的飘屏
     */
    private fun showDriftNotice(
        dMap: DriftNoticeModel?,
    ) {
        // Picks the view by type. Example: msgType 160 with bgType "2" uses the advanced view;
        // appearanceStyle 2 uses the lottery view; a red envelope notice, type 177, with no
        // appearanceStyle falls through to DriftNoticeView.
        if (dMap?.msgType == 160 && dMap.bgType == "2") {
            val driftAdvancedNoticeView = rootView.findViewById<DriftAdvancedNoticeView>(R.id.driftAdvancedNoticeView)
            driftAdvancedNoticeView?.showNotice(dMap)
        } else if (dMap?.appearanceStyle == 2) {
            val view = rootView.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)
            view?.showNotice(dMap)
        } else {
            rootView.findViewById<DriftNoticeView>(R.id.driftNoticeView)?.showNotice(dMap)
        }
    }

    /**
     * 清空队列并释放动画
     */
    private fun ctrlAnimState() {
        // Clearing both queues before releaseAnim lets setFullAnimRunning publish an idle state,
        // and the drift notices then get their turn. clearAnimOnKeyBack below runs the same steps.
        giftAnimQueue.clear()
        giftPersonalQueue.clear()
        SLogHolder.logger.i("WelneLor_FullScreen_Animation", "收到MSG_CTRL_ANIM_STATE消息 call releaseAnim()")
        releaseAnim()
        scheduleDriftNotice()
    }

    private fun clearAnimOnKeyBack() {
        giftAnimQueue.clear()
        giftPersonalQueue.clear()
        SLogHolder.logger.i("WelneLor_FullScreen_Animation", "收到MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK消息 call releaseAnim()")
        releaseAnim()
        scheduleDriftNotice()
    }

    /**
     * Only the current animation is stopped; queued gifts stay where they are.
     */
    private fun releaseAnimOnStopMessage() {
        SLogHolder.logger.i("WelneLor_FullScreen_Animation", "收到MSG_STOP_FULL_SCREEN_ANIM_MYSELF消息 call releaseAnim()")
        releaseAnim()
    }

    private fun refreshGiftComboNum(any: Any?) {
        if (any != null) {
            // The combo payload is shown as its toString() value; null is ignored.
            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.updateComboCount(any.toString())
        }
    }

    //将IM参数转换为DriftNoticeModel，有barrageConfig时直接解析
    private fun createDriftNoticeModel(customMap: Map<String, String>, msgType: Int? = 0): DriftNoticeModel {
        // Without barrageConfig the model is filled field by field, with priority and bgType
        // defaulting to "1". With barrageConfig the JSON is parsed whole. In both cases msgType is
        // replaced by the argument, which defaults to 0.
        val barrageConfig = customMap["barrageConfig"]
        if (barrageConfig.isNullOrEmpty()) {
            val dMode = DriftNoticeModel()
            dMode.barrageInfos = GsonTool.jsonToArrayEntity(customMap["barrageInfos"], BarrageInfo::class.java)
            dMode.completeBarrage = customMap["completeBarrage"] ?: ""
            dMode.priority = customMap["priority"] ?: "1"
            dMode.productUrl = customMap["productUrl"] ?: ""
            dMode.bgType = customMap["bgType"] ?: "1"
            dMode.bgUrl = customMap["bgUrl"] ?: ""
            dMode.appearanceStyle = customMap["appearanceStyle"]?.toIntOrNull()
            dMode.buttonInfo = GsonTool.jsonToEntity(customMap["buttonInfo"], ActionButtonInfo::class.java)
            dMode.msgType = msgType
            dMode.productUrlWidth = customMap["productUrlWidth"]?.toIntOrNull()
            dMode.productUrlHeight = customMap["productUrlHeight"]?.toIntOrNull()
            return dMode
        } else {
            val dModel = GsonTool.jsonToEntity(barrageConfig, DriftNoticeModel::class.java)
            dModel.msgType = msgType
            return dModel
        }
    }

    /**
     * True when any extMap value equals "CPMagic"; a null GiftInfo or extMap gives false.
     */
    private fun hasCpMagicExt(giftInfo: GiftInfo?): Boolean =
        giftInfo?.extMap?.any { (_, value) ->
            value?.equals("CPMagic") ?: false
        } ?: false

    private fun openLotteryGiftDialog(activity: FragmentActivity) {
        logInfo(this, TAG, "打开抽奖礼物动画")
        // The dialog is built from the fullScreenGiftInfo field, so the caller must set that field
        // before calling.
        mFullScreenGiftDialog = FullScreenGiftDialog.newInstance(fullScreenGiftInfo)
        mFullScreenGiftDialog?.also { it.show(activity.supportFragmentManager, "") }
    }

    /**
     * Polls the player every 50 ms, starting 300 ms after the start callback. Example: ticks fall
     * at 300, 350, 400 ms and so on; the first tick where getCurDuration() reaches 500 shows the
     * avatar notice and avatar and ends the polling. Any previous poller is disposed first.
     */
    internal fun startCountDown() {
        if (ContextUtils.isDestroyed(blockContainer.context)) {
            return
        }
        countDownDisposable?.dispose()
        countDownDisposable = Flowable.interval(300, 50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (ContextUtils.isDestroyed(blockContainer.context)) {
                    return@subscribe
                }
                //播放超过500ms后显示头像和礼物背景
                if (giftPlayer.getCurDuration() >= 500) {
                    countDownDisposable?.dispose()
                    countDownDisposable = null
                    rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.visible()
                    rootView.findViewById<RingAvatarView>(R.id.giftAvatar)?.visible()
                }
            }
    }

    /**
     * 展示送礼通知
     */
    private fun showGiftNotice(
        giftShowInfo: GiftShowInfo,
        isMySelf: Boolean,
        receiver: FullScreenAnimBlock,
        senderName: String,
        receiverCount: Int,
        gift: GiftInfo,
        receiverName: String
    ) {
        // A combo count of 0 or less is shown as 1.
        val comboCount = if (giftShowInfo.comboCount > 0) {
            giftShowInfo.comboCount
        } else {
            1
        }
        if (isMySelf) {
            // When the current user is a receiver, the receiver text is "我", and the view also
            // gets whether someone else sent the gift and the sender as a RoomUser.
            receiver.rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.apply {
                setContent(
                    receiver.blockContainer.dataBus,
                    senderName,
                    comboCount.toString(),
                    "我",
                    receiverCount,
                    gift.commodityName,
                    UserSession.getCurrentUserId() != giftShowInfo.sendInfo?.userId,
                    DataConvertUtil.toRoomUser(giftShowInfo.sendInfo)
                )
            }

            receiver.rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                ?.startNoticeAnim(getNoticeAnimType(giftShowInfo))
        } else {
            receiver.rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.setContent(
                receiver.blockContainer.dataBus,
                senderName,
                comboCount.toString(),
                receiverName,
                receiverCount,
                gift.commodityName
            )
            receiver.rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                ?.startNoticeAnim(getNoticeAnimType(giftShowInfo))
        }
    }

    /**
     * 播放mp4礼物动画
     */
    private fun playMp4Gift(
        giftShowInfo: GiftShowInfo,
        gift: GiftInfo,
        isCpMagic: Boolean? = false,
    ) {
        // Both guards clear fullAnimIsRunning before returning, so the block is not left marked
        // busy.
        val url = gift.getExt().animation
        if (url.isNullOrEmpty()) {
            setFullAnimRunning(false)
            logWarn(this, TAG, "playMp4Gift failed ,url is null or empty，return")
            SLogHolder.logger.writeClientError(
                100702006,
                "礼物视频动画播放失败，url为空"
            )
            return
        }

        if (cannotShowDialog()) {
            setFullAnimRunning(false)
            logWarn(this, TAG, "playMp4Gift failed ,cannotShowDialog is true，return")
            return
        }

        // Fills the avatar notice for a music market gift before the file downloads; the countdown
        // shows those views once playback passes 500 ms.
        showMusicMarketGift(curPlayedGiftInfo)
        // Downloads the file through Glide's cache. A failed download clears the running flag and
        // moves on to the next gift.
        Glide
            .with(context)
            .downloadOnly()
            .load(url)
            .into(object : SimpleTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    logWarn(this, TAG, "download failed,play next")
                    SLogHolder.logger.writeClientError(
                        100702007,
                        "播放礼物下载失败"
                    )
                    setFullAnimRunning(false)
                    playNext()
                }

                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    if (!resource.exists()) {
                        setFullAnimRunning(false)
                        logWarn(this, TAG, "file is not exist，url = $url ,return")
                        return
                    }
                    // A size under 1, as GiftFileUtil reports it for this file, counts as a broken
                    // download: the file is deleted, a toast is shown, and the pipeline continues
                    // through onGiftFileFailed.
                    val fileSize = GiftFileUtil.getFileSize(resource.absolutePath, 2)
                    if (fileSize < 1) {
                        resource.delete()
                        context.getString(GiftR.string.download_gift_file_error).toast()
                        runOnUIThread { onGiftFileFailed(this) }
                    } else {
                        runOnUIThread {
                            onGiftFileReady(
                                this, isCpMagic, gift, resource, giftShowInfo, url
                            )
                        }
                    }
                }
            })
    }


    /**
     * Stops the current gift and continues with the next one.
     */
    private fun onGiftFileFailed(target: SimpleTarget<File>) {
        logWarn(target, TAG, "资源过小， call releaseAnim()")
        releaseAnim()
        playNext()
    }

    private fun showMusicMarketGift(curPlayedGiftInfo: GiftShowInfo?) {
        // Acts only for gifts tagged music_market_gift that have at least one room user; the first
        // user is the singer that onReceiveMessage built.
        curPlayedGiftInfo ?: return

        curPlayedGiftInfo.xdGift?.extMap?.get("gift_anim_source")?.takeIf {
            it == "music_market_gift"
        }?.run {
            curPlayedGiftInfo.roomUserList?.takeIf {
                it.isNotEmpty()
            }?.run {
                rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.setMusicMarketGiftInfo(
                    curPlayedGiftInfo.sendInfo, this[0], curPlayedGiftInfo.xdGift?.commodityIntro
                )
                this[0]?.let { user ->
                    rootView.findViewById<RingAvatarView>(R.id.giftAvatar)?.let { avatarView ->
                        HeadHelper.loadAvatar(user.avatarName, user.avatarColor, avatarView)
                    }
                }
                // The background drawable is loaded with the memory cache skipped and set on the
                // notice view when it arrives.
                Glide.with(context)
                    .asDrawable()
                    .skipMemoryCache(true)
                    .load("https://img.app-cdn.example/android/res/c_vp_bg_gift_music_market.png")
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.background = resource
                        }
                    })
            }
        }
    }

    /**
     * Runs on the UI thread after the download. If dialogs can no longer be shown, the running
     * flag is cleared and nothing plays.
     */
    private fun onGiftFileReady(
        target: SimpleTarget<File>,
        isCpMagic: Boolean?,
        gift: GiftInfo,
        resource: File,
        giftShowInfo: GiftShowInfo,
        url: String,
    ) {
        if (cannotShowDialog()) {
            setFullAnimRunning(false)
            return
        }

        if (isCpMagic == true) {
            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.setVisibility(
                View.VISIBLE
            )
        }

        //下载完成时仍是当前播放的礼物才播放
        if (curPlayedGiftInfo?.xdGift?.getExt()?.animation == gift.getExt().animation) {
            // KTV award gifts play through their own view; other gifts go to the main player.
            if (gift.extMap?.get("gift_anim_source") == "ktv_match_tool") {
                showKtvMatchToolAwards(resource.absolutePath, gift, giftShowInfo, url)
            } else {
                play(resource.absolutePath, gift)
            }
        } else {
            setFullAnimRunning(false)
            logWarn(target, TAG, "下载异步线程，当前播放的礼物被打断")
        }

        // The sound effect for this gift is handed to the sound effect block even when its URL is
        // empty; the menu message is sent only when a URL exists.
        if (supportSoundEffect(blockContainer)) {
            //根据礼物音效显示音效菜单
            val soundUrl = gift.extMap?.get("SoundUrl")
            provideX(RoomBlocks.giftSoundEffectBlock, GiftSoundEffect(soundUrl, gift.itemIdentity))
            if (!soundUrl.isNullOrEmpty()) {
                sendMessage(
                    BlockMessage.MSG_SHOW_SOUND_EFFECT_MENU
                )
            }
        }
    }

    /**
     * An empty URL hides the gift notice view; otherwise the drawable, loaded without the memory
     * cache, becomes its background.
     */
    internal fun showNoticeGiftBackground(url: String?) {
        if (url.isNullOrEmpty()) {
            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.gone()
        } else {
            Glide
                .with(context)
                .asDrawable()
                .skipMemoryCache(true)
                .load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.background =
                            resource
                    }
                })
        }
    }

    /**
     * KTV匹配工具奖励动画
     */
    private fun showKtvMatchToolAwards(
        absolutePath: String?,
        gift: GiftInfo,
        giftShowInfo: GiftShowInfo?,
        url: String,
    ) {
        // A missing path skips this gift, and the queue continues.
        if (absolutePath.isNullOrEmpty()) {
            playNext()
            return
        }
        // A new award view is added to animFrameLayout for each award. Its end callback releases
        // and continues, and resetGiftViews stops and removes it.
        ktvMatchToolAwardsView = KtvMatchToolAWardsView(blockContainer.context)
        rootView.findViewById<FrameLayout>(R.id.animFrameLayout)?.addView(ktvMatchToolAwardsView)
        ktvMatchToolAwardsView?.setAnimationEnd(object :
            KtvMatchToolAWardsView.AnimationEnd {
            override fun onAnimationEnd() {
                releaseAnim()
                playNext()
            }
        })
        ktvMatchToolAwardsView?.play(
            absolutePath,
            giftShowInfo?.sendInfo,
            gift.commodityIntro,
            url
        )
    }

    /**
     * 展示门牌文案与背景
     */
    private fun showGateText(receiver: FullScreenAnimBlock, curPlayedGiftInfo: GiftShowInfo) {
        // Shows the entry's content as gate text and loads its bgUrl into the gate image, skipping
        // the image when the activity is destroyed.
        receiver.rootView.findViewById<TextView>(R.id.gate_text)?.text =
            curPlayedGiftInfo.content
        receiver.rootView.findViewById<TextView>(R.id.gate_text)?.visible()
        if (!ContextUtils.isDestroyed(receiver.getActivity())) {
            receiver.rootView.findViewById<ImageView>(R.id.gate_image_bg)?.apply {
                ImageLoader.with(this)
                    .load(curPlayedGiftInfo.bgUrl)
                    .into(this)
                visible()
            }
        }
    }

    // 释放礼物动画：重置播放状态与相关视图，停止播放器并隐藏音效菜单
    internal fun releaseAnim() {
        // The state is cleared at once, while the view reset is posted to the UI thread. Clearing
        // curPlayedGiftInfo keeps later priority checks and onGiftFileReady from matching the
        // stopped gift.
        needLoop = false
        setFullAnimRunning(false)
        runOnUIThread { resetGiftViews() }
        curPlayedGiftInfo = null
        giftPlayer.loop(false)
        giftPlayer.stop()
        sendHideSoundEffectMenu()
    }

    /**
     * Returns every gift view to its idle state. noticeGiftView is made INVISIBLE, not GONE, and
     * hideAvatarGiftNotice also disposes the countdown.
     */
    private fun resetGiftViews() {
        ktvMatchToolAwardsView?.let {
            it.stopAnimation()
            rootView.findViewById<FrameLayout>(R.id.animFrameLayout)?.removeView(it)
        }
        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.visibility = View.INVISIBLE
        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.background = null
        rootView.findViewById<SLNGiftView>(R.id.animView)?.visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tvBuffTip)?.visibleOrGone(false)
        rootView.findViewById<GiftBottomView>(R.id.giftBottomView)?.visibleOrGone(false)
        rootView.findViewById<DriftNoticeView>(R.id.driftNoticeView)?.clearAnimation()
        rootView.findViewById<TextView>(R.id.gate_text)?.gone()
        rootView.findViewById<ImageView>(R.id.gate_image_bg)?.gone()
        hideAvatarGiftNotice()
    }

    /**
     * Publishes busy when a gift runs or either queue has entries. Example: flag false with two
     * gifts queued publishes FullAnimState(true); flag false with both queues empty publishes
     * FullAnimState(false).
     */
    private fun setFullAnimRunning(fullAnimIsRunning: Boolean) {
        this.fullAnimIsRunning = fullAnimIsRunning
        val isIdle = giftPersonalQueue.isEmpty() && giftAnimQueue.isEmpty() && !this.fullAnimIsRunning
        provideX(RoomBlocks.fullAnimStateBlock, FullAnimState(!isIdle))
    }

    /**
     * 隐藏音效菜单
     */
    private fun sendHideSoundEffectMenu() {
        // Clears the sound effect shared with the sound effect block and hides its menu when the
        // room supports sound effects.
        if (supportSoundEffect(blockContainer)) {
            provideX(RoomBlocks.giftSoundEffectBlock, GiftSoundEffect(null, null))
            sendMessage(
                BlockMessage.MSG_HIDE_SOUND_EFFECT_MENU
            )
        }
    }

    private fun showBuffTip(showName: String, desc: String) {
        runOnUIThread {
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.visibleOrGone(true)
            // The span starts after the two-character prefix "恭喜" and covers the name. Example:
            // the name "Ann" has length 3, so characters 2 to 5 are colored.
            val builder = SpannableStringBuilder("恭喜" + showName + "成功开启灵魂力buff模式！" + desc)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#25D4D0")),
                2,
                showName.length + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.text = builder
        }
    }

    private fun showGiftBottomView(giftShowInfo: GiftShowInfo) {
        runOnUIThread {
            // Fills the bottom gift view and makes it visible; resetGiftViews hides it again.
            rootView.findViewById<GiftBottomView>(R.id.giftBottomView)?.setGiftInfo(giftShowInfo)
            rootView.findViewById<GiftBottomView>(R.id.giftBottomView)?.visibleOrGone(true)
        }
    }

    /**
     * 解析IM消息中的礼物信息并入队
     */
    private fun onCommonMessage(message: CommonMessage?) {
        if (message == null) {
            logWarn(this, TAG, "message is null ,return")
            return
        }

        // The gift JSON is read from animationContent, or from content when that is empty.
        var content: String? = message.extMap?.get("animationContent")
        if (content.isNullOrEmpty()) {
            content = message.extMap?.get("content")
        }
        if (TextUtils.isEmpty(content)) {
            return
        }
        val giftShowInfo = GsonTool.jsonToEntity(content, GiftShowInfo::class.java)
            ?: return
        val gift = giftShowInfo.xdGift
        // An entry with a buyProp but no xdGift needs sendInfo, and is queued only for message
        // type 37 through offerGiftIfTypeMatches. Other entries need xdGift to be queued.
        if (gift == null && giftShowInfo.buyProp != null) {
            if (giftShowInfo.sendInfo == null) {
                return
            }
            runOnUIThread { offerGiftFromMessage(message, giftShowInfo) }
            return
        }
        if (gift == null) {
            logWarn(this, TAG, "the xdGift is null ,return")
            return
        }

        offerQueue(giftShowInfo)
    }

    private fun offerGiftIfTypeMatches(message: CommonMessage, giftShowInfo: GiftShowInfo) {
        if (message.type == 37) {
            // Setting msgFrom to the current user sends the entry to the personal queue unless its
            // playStrategy is 2.
            giftShowInfo.msgFrom =
                UserSession.getCurrentUserId()
            offerQueue(giftShowInfo)
        }
    }

    private fun offerGiftFromMessage(message: CommonMessage, giftShowInfo: GiftShowInfo) {
        offerGiftIfTypeMatches(message, giftShowInfo)
    }

    private fun showLevelUpEvent(event: ConsumeLevelHolder) {
        val level = event.consumeLevel
        showLevelUpDialog(level)
    }

    /**
     * Shows a level that was saved while animations ran, if one is pending.
     */
    private fun checkLevelUp() {
        val userId = UserSession.getCurrentUserId()
        val level = SharedPrefs.getIntOr(PENDING_LEVEL_KEY + userId, 0)
        if (level > 0) {
            showLevelUpDialog(level)
        }
    }

    /**
     * 升级弹框
     */
    private fun showLevelUpDialog(level: Int) {
        // When a guard fails, the pending level stays stored and is tried again on a later
        // playNext or level check.
        if (!canPlayAnim()) {
            logWarn(this, TAG, "无法弹出升级弹框，canPlayAnim is false")
            return
        }

        if (cannotShowDialog()) {
            logWarn(this, TAG, "无法弹出升级弹框，cannotShowDialog is true")
            return
        }
        if (level < 0) {
            logWarn(this, TAG, "无法弹出升级弹框，level < 0")
            return
        }

        // Mode 0 is passed for the user's own level-up. Dismissing the dialog calls playNext, and
        // the pending level is reset to 0 once the dialog is shown.
        rootView.findViewById<LevelUpTipsView>(R.id.level_up_view)?.apply {
            setLevel(level, 0)
            setDismissListener {
                onLevelUpDialogDismiss()
            }
            show()
        }

        logWarn(this, TAG, "打开升级弹框")
        val userId = UserSession.getCurrentUserId()
        SharedPrefs.putInt(PENDING_LEVEL_KEY + userId, 0)
    }

    private fun showLevelUpDialogForOthers(any: Any?) {
        val imMessage = any as? ImMessage2 ?: return
        val message = CommonMessage.from(imMessage) ?: return
        // The level is read from the message extMap; a missing value counts as 0, which
        // showLevelUpForOthers then ignores.
        val level = message.extMap?.get("level")
        showLevelUpForOthers(message, level?.toInt() ?: 0)
    }

    /**
     * 展示房间内其他人的升级弹框
     */
    private fun showLevelUpForOthers(noticeMsg: CommonMessage, level: Int) {
        // Levels below 5 show nothing. Otherwise the dialog opens in mode 2 with the avatar,
        // background color and nickname from the message.
        if (level < 5 || cannotShowDialog()) {
            return
        }
        val simpleUserInfo = SimpleUserInfo(
            noticeMsg.extMap?.get("avatar"),
            "",
            noticeMsg.extMap?.get("bgColor"),
            signature = noticeMsg.extMap?.get("nickName")
        )

        rootView.findViewById<LevelUpTipsView>(R.id.level_up_view)?.apply {
            setLevel(level, 2)
            setSimpleUserInfo(simpleUserInfo)
            show()
        }
    }

    private fun showLevelUpTips(params: Map<String, String>?) {
        // The stayLevel value drives the dialog, shown in mode 3; levels below 5 show nothing. The
        // user id is passed through UserSession.encryptUserId.
        val level = params?.get("stayLevel")?.toInt() ?: 0
        if (level < 5 || cannotShowDialog()) {
            return
        }
        val simpleUserInfo = SimpleUserInfo(
            params?.get("avatarName"),
            "",
            params?.get("avatarColor"),
            UserSession.encryptUserId(params?.get("userId")),
            params?.get("signature")
        )
        rootView.findViewById<LevelUpTipsView>(R.id.level_up_view)?.apply {
            setLevel(level, 3)
            setSimpleUserInfo(simpleUserInfo)
            show()
        }
    }

    private fun onLevelUpDialogDismiss() {
        // Resumes the gift queue after the level-up dialog closes.
        playNext()
    }

    /**
     * 抽奖礼物弹窗
     */
    private fun showFullScreenGiftDialog(any: Any?) {
        @Suppress("UNCHECKED_CAST")
        val msg = any as? Map<String, String>
        if (msg != null) {
            // The current animation is released so that playNext, called right after, opens the
            // lottery dialog and then continues with the queues. An empty map gives a null info,
            // and playNext then skips the dialog.
            fullScreenGiftInfo = buildFullScreenGiftInfo(msg)
            logInfo(this, TAG, "开始播放抽奖礼物动画，调用releaseAnim()")
            releaseAnim()
            playNext()
        } else {
            logWarn(this, "抽奖礼物动画", "msg is null")
        }
    }

    private fun buildFullScreenGiftInfo(params: Map<String, String>?): FullScreenGiftInfo? {
        // Null or empty parameters give null, and no dialog is opened.
        if (params == null || params.isEmpty()) {
            logWarn(this, TAG, "IM参数错误，无法创建全屏礼物弹框")
            return null
        }
        val info = FullScreenGiftInfo()
        info.setCommodityName(params["commodityName"])
        info.setPrice(params["price"])
        info.setExtAttributes(params["extAttributes"])
        info.setReceiveUserId(params["receiveUserId"])
        info.setReceiveUserName(params["receiveUserName"])
        info.setSceneName(params["sceneName"])
        info.setItemIdentity(params["itemIdentity"])
        info.setSceneId(params["sceneId"])
        return info
    }

    private fun showRedEnvelopeMessage(any: Any?) {
        @Suppress("UNCHECKED_CAST")
        val params = any as? Map<String, String>
        if (params != null) {
            // The red envelope notice is queued as type 177, which tryPlayDriftNotice logs. The
            // dialog is shown when the top activity is AlleTorActivity or the room is active in
            // the foreground, and that activity is not finishing or destroyed.
            giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(params, 177))
            scheduleDriftNotice()
            val activity: Activity? = AppListenerHelper.getTopActivity()
            if (activity != null && (activity is AlleTorActivity || CommonUtil.isRoomActiveInForeground())
                && !activity.isFinishing && !activity.isDestroyed
            ) {
                showRedEnvelopeDialog(params)
            } else {
                SLogHolder.logger.e("WelneLor_RedEnvelope", "level 8 showRedEnvelopeDialog failed,activity is not exist")
            }
        } else {
            SLogHolder.logger.e("WelneLor_RedEnvelope", "send redEnvelope notification failed ,params in msg is null")
        }
    }

    private fun showRedEnvelopeDialog(params: Map<String, String>?) {
        // The dialog takes the red envelope id and the sender's avatar and signature, and is shown
        // on the block's fragmentManager.
        RedEnvelopeDialog.newInstance(
            params?.get("rerId"),
            params?.get("upUserAvatar"),
            params?.get("upUserSignature")
        ).show(this.fragmentManager, "ChatRoomRedEnvelope")
        SLogHolder.logger.i("WelneLor_RedEnvelope", "level 8 showRedEnvelopeDialog ,map=$params")
    }


    private fun showHeartBeatMatchResult(
        taMatchedHighGifts: ArrayList<HeartBeatGiftMatchBean>,
        taMatchedAmountGifts: ArrayList<HeartBeatGiftMatchBean>
    ) {
        showHeartBeatGiftDialog(taMatchedHighGifts, taMatchedAmountGifts)
    }

    private fun showHeartBeatGiftDialog(
        taMatchedHighGifts: ArrayList<HeartBeatGiftMatchBean>,
        taMatchedAmountGifts: ArrayList<HeartBeatGiftMatchBean>
    ) {
        // The current gift is stopped, any lottery dialog is dismissed, and the block is marked
        // busy. The dialog's dismiss clears the flag and resumes the queue.
        releaseAnim()
        mFullScreenGiftDialog?.dismissAllowingStateLoss()
        setFullAnimRunning(true)
        // The top activity is used when the current user is the receiver of a pending lottery
        // info; otherwise, also when no lottery info is pending, the block's context is used.
        val activity = if (UserSession.getCurrentUserId() == fullScreenGiftInfo?.receiveUserId)
            AppListenerHelper.getTopActivity()
        else context
        HeartBeatPlayGiftDialog.newInstance(null)
            .also { dialog ->
                dialog.setDismissListener(DialogInterface.OnDismissListener {
                    setFullAnimRunning(false)
                    playNext()
                })
                // The "common" list is passed as pending gifts and the "high" list as matched
                // gifts.
                dialog.setPendingGifts(taMatchedAmountGifts)
                dialog.setMatchedGifts(taMatchedHighGifts)
                dialog.show((activity as FragmentActivity).supportFragmentManager)
            }
    }

    private fun showAvatarGiftDialog() {
        runOnUIThread {
            // Without the house fragment's child FragmentManager the dialog cannot be shown, so
            // the bean is cleared and the queue continues at once; otherwise the same cleanup runs
            // on dismiss.
            var gotDialog = false
            val bean = avatarGiftBean
            if (bean != null) {
                val fragment = blockContainer.dataBus
                    .get(AlleTorDataKeys.houseFragment)

                fragment?.childFragmentManager?.apply {
                    val dialog = PlayAvatarGiftDialog.create(bean)
                    dialog.setOnDismissListener {
                        avatarGiftBean = null
                        setFullAnimRunning(false)
                        playNext()
                    }
                    dialog.show(this)
                    gotDialog = true
                }
            }
            if (!gotDialog) {
                avatarGiftBean = null
                setFullAnimRunning(false)
                playNext()
            }
        }
    }

    private fun showSpeedMatchAnim(params: Map<String, String>) {
        // The dialog is shown over the top activity, which is cast to FragmentActivity.
        val dialog = SpeedMatchAnimDialog.create()
        val activity = AppListenerHelper.getTopActivity() as FragmentActivity
        dialog.setParams(params)
        dialog.show(activity.supportFragmentManager, "SpeedMatchAnimDialog")
    }

    /**
     * 显示创建房间礼物
     */
    private fun showCreateRoomGiftView(any: Any?) {
        (any as? NewFoolishGiftInfo)?.let {
            showCreateRoomGift(it)
        }
    }

    private fun showCreateRoomGift(info: NewFoolishGiftInfo) {
        // The panel is shown only to the room owner when a createGiftConfig exists, and never for
        // chat room models with createFrom 4. The close button animates it away, and the receive
        // button claims the package.
        if (!blockContainer.myInfoInRoom.isOwner) {
            return
        }
        if (blockContainer.myInfoInRoom.createGiftConfig == null) {
            return
        }
        val chatRoomModel: ChatRoomModel? = blockContainer.chatRoomModel
        if (chatRoomModel != null && chatRoomModel.createFrom == 4) {
            return
        }
        rootView.findViewById<Group>(R.id.createRoomGroup).visible()
        if (!ContextUtils.isContextInvalid(context)) {
            Glide.with(context).load(info.getImage())
                .into(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift))
        }
        rootView.findViewById<ImageView>(R.id.ivRoomGiftClose).singleClick(800L) {
            closeCreateRoomGiftView()
        }
        rootView.findViewById<ImageView>(R.id.ivReceiveGift).singleClick(800L) {
            giveCreateGift(info.getPackageId())
        }
    }

    /**
     * 领取创建房间礼物
     */
    private fun sendCreateRoomGift(any: Any?) {
        (any as? NewFoolishGiftInfo)?.let {
            giveCreateGift(it.getPackageId(), false)
        }
    }

    /**
     * 点击领取奖励礼物
     */
    private fun clickRewardCreateRoomGift(any: Any?) {
        (any as? String)?.let { specialGiftId ->
            giveCreateGift(specialGiftId, false, true)
        }
    }

    /**
     * Claims a gift package. On success it closes the panel if show is true, counts reward gifts
     * when giveSpecialGift is true, and queues the returned gift; offerQueue drops a null result.
     * The subscription is registered with the block.
     */
    internal fun giveCreateGift(packageId: String, show: Boolean = true, giveSpecialGift: Boolean = false) {
        val observer = AlleTorRequests.giveCreateGift(
            blockContainer.roomId,
            packageId
        ).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftShowInfo?>() {
            override fun onNext(giftShowInfo: GiftShowInfo?) {
                if (show) {
                    closeCreateRoomGiftView()
                }
                if (giveSpecialGift) {
                    updateMyRewardGiftCount(giftShowInfo?.comboCount ?: 1)
                }
                offerQueue(giftShowInfo)
            }
        }))
        register(observer as Disposable)
    }

    private fun updateMyRewardGiftCount(count: Int) {
        val myInfo: MyInfoInRoom = blockContainer.myInfoInRoom
        // At least 1 is added per claim. Example: count 0 with two gifts already counted makes 3,
        // which reaches the default limit of 3, so once receivedCreateRoomGift is true the scene
        // gift message is sent.
        myInfo.myRewardGiftCount = myInfo.myRewardGiftCount + (if (count < 1) 1 else count)
        val createGiftConfig: CreateGiftConfig? = myInfo.createGiftConfig
        if (myInfo.myRewardGiftCount >= (createGiftConfig?.sendGiftCountLimit ?: 3)
            && myInfo.receivedCreateRoomGift
        ) {
            sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
        }
    }

    /**
     * Runs the seven animations together: the gift image shrinks and moves over 500 ms to left
     * plus 22 dp and bottom minus 188 dp, while the background and both buttons fade out over 180
     * ms. The group is hidden when the set ends.
     */
    internal fun closeCreateRoomGiftView() {
        val giftImage = rootView.findViewById<ImageView>(R.id.ivCreateRoomGift)
        val scaleX = ObjectAnimator.ofFloat(giftImage, "scaleX", 1f, 0f)
        scaleX.duration = 500L
        val scaleY = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift), "scaleY", 1f, 0f)
        scaleY.duration = 500L
        val translationX = ObjectAnimator.ofFloat(
            rootView.findViewById<ImageView>(R.id.ivCreateRoomGift),
            "translationX",
            0f,
            (rootView.findViewById<ImageView>(R.id.ivCreateRoomGift).left + dp(22)).toFloat()
        )
        translationX.duration = 500L
        val translationY = ObjectAnimator.ofFloat(
            rootView.findViewById<ImageView>(R.id.ivCreateRoomGift),
            "translationY",
            0f,
            (rootView.findViewById<ImageView>(R.id.ivCreateRoomGift).bottom - dp(188)).toFloat()
        )
        translationY.duration = 500L
        val bgAlpha = ObjectAnimator.ofFloat(rootView.findViewById<View>(R.id.createRoomGiftBg), "alpha", 1f, 0f)
        bgAlpha.duration = 180L
        val receiveAlpha = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivReceiveGift), "alpha", 1f, 0f)
        receiveAlpha.duration = 180L
        val closeAlpha = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivRoomGiftClose), "alpha", 1f, 0f)
        closeAlpha.duration = 180L
        val set = AnimatorSet()
        set.play(bgAlpha).with(receiveAlpha).with(closeAlpha).with(scaleX).with(scaleY).with(translationX)
            .with(translationY)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                rootView.findViewById<Group>(R.id.createRoomGroup).gone()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
        set.start()
    }

    /**
     * Joins the room after a pre-check that returned data; errors and empty results leave the user
     * where they are.
     */
    private class JoinRoomCallback(private val roomId: String) : Observer<HttpResult<PreJoinCheckModel>> {

        override fun onSubscribe(d: Disposable) {}

        override fun onNext(result: HttpResult<PreJoinCheckModel>) {
            if (result.data != null) {
                ChatRoomRouter.joinRoomBasic(roomId)
            }
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

    private fun getBubbleBackground(itemIdentity: String?) {
        // Requests the bubble background map and shows the entry for this itemIdentity; a missing
        // key hides the notice view.
        val observer = WelneLorApi.getBubbleBackground2()
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Map<String, String>?>() {
                override fun onNext(bubbleMap: Map<String, String>?) {
                    showNoticeGiftBackground(bubbleMap?.get(itemIdentity))
                }
            }))
        register(observer as Disposable)
    }

    /**
     * Shows animView, sized for full screen or not according to the gift's fullScreen flag, gives
     * the player the downloaded file, and applies needLoop. The player's start callback then
     * begins the avatar countdown.
     */
    fun play(path: String, giftInfo: GiftInfo) {
        rootView.findViewById<SLNGiftView>(R.id.animView)?.visibility = View.VISIBLE
        rootView.findViewById<SLNGiftView>(R.id.animView)?.layoutParams =
            CommonUtil.createFullScreenLayoutParams(giftInfo.getExt()?.fullScreen == true)
        rootView.findViewById<SLNGiftView>(R.id.animView)?.setDatasource(path)
        giftPlayer.loop(needLoop)
        logInfo(this, TAG, "准备播放动画:路径path = $path")
    }

}
