/*
 * Runs the room's function area. It switches between the chat layout and a horizontal play-mode
 * layout, and it forwards KTV and heart-beat messages to their plugins. An orientation change
 * calls applyRoomMode, which records the mode, builds a GamePlugin for available H5 types and
 * animates in through changeToHLayout. A recover message animates back in recoverRoomLayout and
 * then calls resetPlayModeLayout. closePlayType links a recover's delayed reset to any following
 * applyRoomMode. originEnterY is where the entry messages return on reset.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.EventBusHelper
import app.monitor.SLogReporter
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.room.enter.TypedOption
import app.util2.DisplayUtils
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.view.Vp2RecycleView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.H5GameInfoModel
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_welnelor.bean.KtvNextSongBean
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.alletor.plugin.GamePlugin
import cn.syvefen.cpnt_welnelor.alletor.plugin.HeartBeatModePlugin
import cn.syvefen.cpnt_welnelor.alletor.plugin.KtvPlugin
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomMode
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.widget.EnterRoomMsgAnimLayout
import cn.syvefen.cpnt_welnelor.widget.OnlineUserView
import cn.syvefen.cpnt_welnelor.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.talvafen.cpnt_welnelor.function.RoomFunctionManager
import com.google.gson.Gson
import com.walid.rxretrofit.HttpSubscriber
import java.math.BigDecimal
import playmode.view.H5GameModeViewProxy

class FuncAreaHBlock(private val blockContainer: Container) :
    AlleTorBlock(blockContainer) {//功能区

    /**
     * Created by applyRoomMode for available play types. It is uninstalled in applyRoomMode before
     * replacement, in resetPlayModeLayout for SPY and GuessWord, and in onDestroy.
     */
    private var gamePlugin: GamePlugin? = null
    /**
     * The heart-beat and KTV plugins are reached only through safe calls, so a message that
     * arrives while one of them is null is dropped without effect.
     */
    private var heartBeatModePlugin: HeartBeatModePlugin? = null
    private var ktvPlugin: KtvPlugin? = null
    /**
     * The entry-message layout's y, captured after the first layout pass. changeToHLayout moves
     * that layout below the seats or the play frame, and resetPlayModeLayout moves it back here.
     */
    private var originEnterY: Float = 0f
    /**
     * This value is applied to translationY, so it counts pixels, not dp. Slide-outs move a view
     * down by 140 (moveOffset * 2), and slide-ins start 70 below the resting place.
     */
    private val moveOffset = 70f //聊天 游戏区
    /**
     * The play type being closed by recoverRoomLayout, or -1 when no close is pending. A value
     * above 0 tells the recover animation's end listener that resetPlayModeLayout still has to
     * run, and it tells the next applyRoomMode the same. Both resetPlayModeLayout and
     * applyRoomMode set it back to -1.
     */
    private var closePlayType: Int = -1 //关闭的哪一个模式

    /**
     * Types not listed here are never delivered to onReceiveMessage. A new case in the when below
     * therefore also needs its type added to this list.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_ORIENTATION_CHANGE
                || msgType == BlockMessage.MSG_ORIENTATION_RECOVER
                || msgType == BlockMessage.MSG_SINGER_START_SING
                || msgType == BlockMessage.MSG_SHOW_CHOOSE_KTV_SONG_DIALOG
                || msgType == BlockMessage.MSG_PLAY_NEXT_KTV_SONG
                || msgType == BlockMessage.MSG_NEXT_SONG
                || msgType == BlockMessage.MSG_KTV_SONG_SIZE_CHANGE
                || msgType == BlockMessage.MSG_CONTROL_KTV_SONG_STATE
                || msgType == BlockMessage.MSG_NEXT_KTV_SONG_EMPTY
                || msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE
                || msgType == BlockMessage.REFRESH_HEART_BEAT_MODE_LIST
                || msgType == BlockMessage.MSG_KTV_SONG_STATE_CHANGE
                || msgType == BlockMessage.MSG_KTV_PAY_TOPPING_STATE_NOTIFY
                || msgType == BlockMessage.MSG_KTV_PAY_TOPPING_OFF
                || msgType == BlockMessage.MSG_KTV_PAY_TOPPING
                || msgType == BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL
                || msgType == BlockMessage.HEART_BEAT_SHOW_HORIZONTAL_USER_LIST
                || msgType == BlockMessage.HEART_BEAT_REFRESH_OFFICIAL_PANEL
                || msgType == BlockMessage.MSG_ACCOMPANY_START_SING
                || msgType == BlockMessage.MSG_UPDATE_USER_SEAT_STATE
                || msgType == BlockMessage.MSG_USER_EXIT
                || msgType == BlockMessage.MSG_ACCOMPANY_PLAY_FAIL
                || msgType == BlockMessage.KTV_CHALLENGE_STATE_UPDATE
                || msgType == BlockMessage.KTV_H5_ORDER_SONG
                || msgType == BlockMessage.KTV_TOOL_PLAY_EXPLOSION_LAMP_ANIM
                || msgType == BlockMessage.KTV_TOOL_MATCH_STATE_UPDATE
                || msgType == BlockMessage.KTV_TOOL_GUEST_INFO_UPDATE
                || msgType == BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Posting defers the read until the root has been laid out, so the entry-message layout's
        // y is its laid-out position rather than the initial one.
        root.post {
            originEnterY =
                rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.y ?: 0f
        }
    }

    /**
     * Each case casts value to the payload it expects, and a nullable cast that yields null ends
     * handling early. Most cases hop to the UI thread through runOnUIThread. The cases without it
     * run on the caller's thread.
     */
    override fun onReceiveMessage(msgType: BlockMessage, value: Any?) {

        when (msgType) {
            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                // A missing RoomModeInfo ends handling before any thread switch.
                val modeInfo = value as RoomModeInfo? ?: return
                runOnUIThread { applyRoomMode(modeInfo) }

            }

            BlockMessage.MSG_ORIENTATION_RECOVER -> {
                runOnUIThread {
                    // A null payload becomes 0. That leaves closePlayType at 0, so the recover
                    // animation ends without calling resetPlayModeLayout. The type is stored
                    // before recoverRoomLayout starts its animators because their end listener
                    // reads it.
                    val playType = value as Int? ?: 0
                    closePlayType = playType
                    recoverRoomLayout(playType)
                }
            }

            BlockMessage.REFRESH_HEART_BEAT_MODE_LIST -> {

                val modeInfo = value as RoomModeInfo? ?: return
                runOnUIThread {
                    // gameInfo is turned back into text with toString and parsed as
                    // HeartBeatModel, so this relies on its toString producing JSON.
                    val heartBeatModelInfo = Gson().fromJson(
                        modeInfo.gameInfo.toString(),
                        HeartBeatModel::class.java
                    )
                    heartBeatModePlugin?.loadData(heartBeatModelInfo)
                }
            }

            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    // The heart-beat plugin gets only the map inside UserVolumeMap, while the KTV
                    // plugin gets the whole block value. Both are read from the container when the
                    // runnable executes, not when the message arrives.
                    heartBeatModePlugin?.refreshMicWaveState(
                        blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map
                    )
                    ktvPlugin?.refreshMicWaveState(blockContainer.getX(RoomBlocks.userVolumeMapBlock))

                }
            }

            BlockMessage.MSG_ACCOMPANY_PLAY_FAIL -> {
                runOnUIThread {
                    ktvPlugin?.playAccompanyFail()
                }
            }

            BlockMessage.MSG_SINGER_START_SING -> {
                runOnUIThread {
                    // Falls back to the song info held by the container's myKtvSongBlock when the
                    // payload is not a MyKtvSongInfo.
                    val ktvSongInfo = value as? MyKtvSongInfo ?: blockContainer.getX(RoomBlocks.myKtvSongBlock)
                    ktvPlugin?.audienceListenSing(ktvSongInfo)
                }
            }

            BlockMessage.MSG_ACCOMPANY_START_SING -> {
                runOnUIThread {
                    // A non-map payload ends only this runnable; return@runOnUIThread does not
                    // reach onReceiveMessage.
                    val map = value as? Map<*, *> ?: return@runOnUIThread
                    // Only the user whose id equals map["userId"] starts the accompaniment
                    // locally. Every client updates the KTV info regardless.
                    if (UserSession.getCurrentUserId() == map["userId"]) {
                        ktvPlugin?.accompanyPlayKtvSong()
                    }
                    ktvPlugin?.updateKTVInfo(blockContainer.roomId, map)
                }
            }

            BlockMessage.MSG_SHOW_CHOOSE_KTV_SONG_DIALOG -> {
                runOnUIThread { ktvPlugin?.showChooseKtvSongDialog() }
            }

            BlockMessage.MSG_PLAY_NEXT_KTV_SONG -> {
                // Runs on the caller's thread. A null song id is passed to playKtvSong as it is.
                val songId = value as String?
                ktvPlugin?.playKtvSong(songId)
            }

            BlockMessage.MSG_NEXT_SONG -> {
                // Also runs on the caller's thread, and payloads that are not KtvNextSongBean are
                // dropped.
                val songInfo = value as? KtvNextSongBean ?: return
                ktvPlugin?.nextKtvSong(songInfo)
            }

            BlockMessage.MSG_KTV_SONG_SIZE_CHANGE -> {
                runOnUIThread {
                    ktvPlugin?.updateAddedSongSize()
                }
            }

            BlockMessage.MSG_CONTROL_KTV_SONG_STATE -> {
                val songState = value as Int
                // Negative states are ignored before any thread switch.
                if (songState < 0) return
                runOnUIThread {
                    ktvPlugin?.controlKtvSongState(songState)
                }
            }

            BlockMessage.MSG_NEXT_KTV_SONG_EMPTY -> {
                runOnUIThread {
                    //刷新KTV列表池
                    EventBusHelper.post(TypedOption<String>("update_ktv_song"))
                    ktvPlugin?.nextKTVEmpty()
                    // Broadcasts empty playing and ready user ids through the driver's container,
                    // so blocks receiving MSG_UPDATE_USER_KTV_STATE see no playing or ready user.
                    // Nothing is sent when the driver or its container is missing.
                    getAlleTorDriver(blockContainer.dataBus)?.getContainer()?.sendBlockMessageWithData(
                        BlockMessage.MSG_UPDATE_USER_KTV_STATE,
                        mapOf(
                            "playingUserId" to "",
                            "readyUserId" to ""
                        )
                    )
                }
            }

            BlockMessage.MSG_KTV_SONG_STATE_CHANGE -> {
                // Worked cases: a null payload becomes "-1" and is skipped; "0" gives
                // updateLyricState(true); "1" gives updateLyricState(false). Only parsed values of
                // 0 or more reach the plugin.
                val stageStatus = value as String? ?: "-1"
                val pauseState = DataConvertUtil.parseIntSafely(stageStatus)
                val pause = pauseState > -1
                if (pause) {
                    runOnUIThread {
                        ktvPlugin?.updateLyricState(pauseState == 0)
                    }
                }
            }

            BlockMessage.MSG_KTV_PAY_TOPPING_STATE_NOTIFY -> {
                runOnUIThread {
                    // The payload is passed on uncast, here and in the two topping cases below.
                    ktvPlugin?.payToppingStateUpdateNotify(value)
                }
            }

            BlockMessage.MSG_KTV_PAY_TOPPING_OFF -> {
                runOnUIThread {
                    ktvPlugin?.payToppingOffNotify(value)
                }
            }

            BlockMessage.MSG_KTV_PAY_TOPPING -> {
                runOnUIThread {
                    ktvPlugin?.payToppingNotify(value)
                }
            }

            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                // Seat changes and exits are forwarded only when the payload is a RoomUser.
                val user = value as RoomUser? ?: return
                runOnUIThread { ktvPlugin?.userSeatChanged(user) }
            }

            BlockMessage.MSG_USER_EXIT -> {
                val user = value as RoomUser? ?: return
                runOnUIThread { ktvPlugin?.userExit(user) }
            }

            BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL -> {
                runOnUIThread {
                    heartBeatModePlugin?.updateOfficialPanel()
                }
            }

            BlockMessage.HEART_BEAT_SHOW_HORIZONTAL_USER_LIST -> {
                runOnUIThread {
                    // Anything other than a Boolean counts as false. False selects the taller
                    // 368dp frame and hides the user container.
                    val show = value as? Boolean?:false
                    setPlayModeHeight(show)
                }

            }

            BlockMessage.HEART_BEAT_REFRESH_OFFICIAL_PANEL -> {
                // Issues the network request directly, without switching threads.
                refreshOfficialPanel()
            }
            BlockMessage.KTV_CHALLENGE_STATE_UPDATE -> {
                // Payloads that are not KtvChallengeDataBean are ignored.
                val ktvChallengeDataBean = value as? KtvChallengeDataBean
                if (ktvChallengeDataBean != null) {
                    runOnUIThread {
                        ktvPlugin?.dealKtvChallengeData(ktvChallengeDataBean, true)
                    }
                }
            }
            BlockMessage.KTV_H5_ORDER_SONG -> {
                val songId = value as? String
                // A missing or empty song id opens the song chooser instead of ordering a song, on
                // the caller's thread.
                if (songId.isNullOrEmpty()) {
                    ktvPlugin?.showChooseKtvSongDialog()
                    return
                }
                val seatState = blockContainer.getX<SeatState>(RoomBlocks.seatStateBlock)
                // Seat state 1 is the only state that orders the song directly. A missing seat
                // block or any other state shows the reminder with the song id.
                if (seatState != null && seatState.state == 1) {
                    ktvPlugin?.addSong(songId)
                } else {
                    //提醒上麦
                    ktvPlugin?.showUpSeatRemind(songId)
                }
            }
            BlockMessage.KTV_TOOL_MATCH_STATE_UPDATE -> {
                runOnUIThread {
                    ktvPlugin?.dealKtvToolData()
                }
            }
            BlockMessage.KTV_TOOL_PLAY_EXPLOSION_LAMP_ANIM -> {
                runOnUIThread {
                    // Only String grade ids are forwarded.
                    val gradeID = value as? String
                    if (gradeID != null) {
                        ktvPlugin?.playExplosionLampAnim(gradeID)
                    }
                }
            }
            BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE -> {
                runOnUIThread {
                    // Refreshes the recommend panel first, then starts the chooser countdown.
                    ktvPlugin?.updateRecommendSongPanel(true)
                    ktvPlugin?.startKtvChooseSongDialogCountDown()
                }
            }
            else -> {}
        }
    }

    /**
     * Runs on the UI thread from MSG_ORIENTATION_CHANGE. It records the mode in RoomInfo and
     * RoomFunctionManager, sets up either an H5 game plugin or native mode, then starts the
     * animated switch to the horizontal layout.
     */
    private fun applyRoomMode(modeInfo: RoomModeInfo) {
        // A close still pending from recoverRoomLayout is finished immediately. Clearing
        // closePlayType keeps the recover animation's end listener from resetting the layout a
        // second time over the new mode.
        if (closePlayType > 0) {
            resetPlayModeLayout(closePlayType)
            closePlayType = -1
        }
        val roomInfo = getX<RoomInfo>(RoomBlocks.roomInfoBlock)
        roomInfo?.curGameId = modeInfo.playType.toString()
        roomInfo?.curModeOpen = true
        // A null playType is recorded as PlayModeType.Default.id.
        RoomFunctionManager.updateRoomPlayType2(
            blockContainer.dataBus,
            modeInfo.playType ?: PlayModeType.Default.id
        )
        // Both branches give the play frame a height of 263dp. They differ in roomMode and in
        // whether a GamePlugin is built.
        if (RoomFunctionManager.isPlayTypeAvailable(modeInfo.playType)) {
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.let {
                it.layoutParams?.apply {
                    this.height = DisplayUtils.dpToPx(263f).toInt()
                }
            }
            roomInfo?.roomMode = RoomMode.H5_GAME

            val gameInfo = Gson().fromJson(
                modeInfo.gameInfo.toString(),
                H5GameInfoModel::class.java
            )
            try {
                // BigDecimal with toPlainString keeps large ids out of exponent notation: for
                // example, 1.2345678E7 becomes "12345678", and a null id becomes "0". Any
                // exception here is printed and leaves gameRoomId unchanged.
                roomInfo?.gameRoomId = BigDecimal(gameInfo.gameRoomId ?: 0.0).toPlainString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each call replaces the field. The previous instance is uninstalled here before it
            // is replaced.
            gamePlugin?.uninstall()
            gamePlugin = GamePlugin(
                blockContainer.dataBus,
                rootView,
                blockContainer,
                this
            )
            // The game id string is converted with stringToInt before loading. groupType is passed
            // as given.
            gamePlugin?.loadData(
                modeInfo.gameId.stringToInt(),
                modeInfo.groupType
            )
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.let {
                it.layoutParams?.apply {
                    this.height = DisplayUtils.dpToPx(263f).toInt()
                }
            }
            roomInfo?.roomMode = RoomMode.NATIVE_GAME
        }
        // Always animated and with keepPlayFrame false, so the play frame is made visible once the
        // fade-out phase ends.
        changeToHLayout(true, keepPlayFrame = false)

    }

    /**
     * Animates from the horizontal layout back to the chat layout. The start delays of 180, 230,
     * 260 and 290 ms let the outgoing views leave before the chat content returns.
     */
    private fun recoverRoomLayout(playType: Int) {
        alleTorInfo("VirtualLive", " recoverRoomLayout playType = $playType,closePlayType = $closePlayType")
        // The online-user view and invite button disappear at once, before any animation starts.
        rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)?.ensureGone()
        rootView.findViewById<ImageView>(R.id.ivInviteUserH)?.ensureGone()
        // Nothing below runs unless the top avatar layout and its owner root view both exist.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
            (it.getOwnerRootView())?.let { root ->
                val fragment =
                    blockContainer.dataBus.get(AlleTorDataKeys.houseFragment) as AlleTorFragment?
                if (fragment != null && fragment.isResumed) {
                    alleTorInfo(
                        "VirtualLive",
                        "recoverRoomLayout 在前台才执行alpha动画，否则会出现View看不见的问题"
                    )
                    createFadeOutAnimator(
                        rootView.findViewById(R.id.chatRoomMessageAreaBlock)
                    ).apply {
                        duration = 200
                        startDelay = 180
                        alleTorInfo(
                            "VirtualLive",
                            "180ms后---透明度改成 0f"
                        )
                        start()
                    }
                }
                // The user container and, 30 ms later, the play frame each drop 140 px while
                // fading out over 200 ms.
                val userPlusSlideOut = createSlideOutAnimator(
                    rootView.findViewById<LinearLayout>(R.id.userContainerH),
                    moveOffset * 2
                )
                val userPlusFadeOut =
                    createFadeOutAnimator(rootView.findViewById<LinearLayout>(R.id.userContainerH))
                AnimatorSet().apply {
                    duration = 200
                    playTogether(userPlusSlideOut, userPlusFadeOut)
                    startDelay = 230
                    start()
                }

                val userPlayFrameSlideOut = createSlideOutAnimator(
                    rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer),
                    moveOffset * 2
                )
                val userPlayFrameFadeOut = createFadeOutAnimator(
                    rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)
                )
                AnimatorSet().apply {
                    duration = 200
                    playTogether(userPlayFrameSlideOut, userPlayFrameFadeOut)
                    startDelay = 260
                    start()
                }

                // The owner root view and end container rise from 70 px below while fading in over
                // 360 ms from 290 ms. This set therefore ends last, at about 650 ms.
                val chatLayoutContentSlideIn = createSlideInAnimator(root)
                val endLayoutSlideIn =
                    createSlideInAnimator(rootView.findViewById<FrameLayout>(R.id.endContainer))
                val chatLayoutContentFadeIn = createFadeInAnimator(root)
                val endLayoutFadeIn =
                    createFadeInAnimator(rootView.findViewById<FrameLayout>(R.id.endContainer))
                AnimatorSet().apply {
                    duration = 360
                    playTogether(
                        chatLayoutContentSlideIn,
                        chatLayoutContentFadeIn,
                        endLayoutSlideIn,
                        endLayoutFadeIn
                    )
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // closePlayType is read when the animation ends, not when it starts.
                            // If applyRoomMode ran in between, the value is -1 and this reset is
                            // skipped. The reset receives playType as captured by this call.
                            if (closePlayType > 0) {
                                resetPlayModeLayout(playType)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                    startDelay = 290
                    start()
                }
            }
        }
    }

    /**
     * Sends the room id to the official-panel refresh request and hands the subscription to
     * register. OfficialPanelSubscriber does nothing with a successful response.
     */
    private fun refreshOfficialPanel() {
        val map = HashMap<String, Any>()
        map["roomId"] = blockContainer.roomId
        register(
            AlleTorRequests.refreshOfficialPanel(map)
                .subscribeWith(HttpSubscriber.create(OfficialPanelSubscriber()))
        )
    }

    /**
     * 重置个人区布局高度，限定聊天模式是否显示在麦位区域之下
     * @param topMargin
     */
    private fun setPlayModeHeight(topMargin: Boolean) {
        // If the container is missing or its params are of another type, the top margin is left
        // untouched and only the frame height changes.
        val userContainerParams =
            rootView.findViewById<LinearLayout>(R.id.userContainerH)?.layoutParams
                    as? ConstraintLayout.LayoutParams
        // True gives a 274dp frame, no top margin and a visible user container. False gives a
        // 368dp frame, a 12dp top margin and a hidden user container, because changeToHLayout
        // receives the same flag as visible.
        if (topMargin) {
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                this.height = DisplayUtils.dpToPx(274f).toInt()
            }
            userContainerParams?.topMargin = 0
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                this.height = DisplayUtils.dpToPx(368f).toInt()
            }
            userContainerParams?.topMargin = 12.dp()
        }
        // animate = false applies visibility at once. keepPlayFrame defaults to false, so the play
        // frame is made visible too.
        changeToHLayout(topMargin, animate = false)
    }

    /**
     * @param visible 用来标识是：玩法区域、聊天  显示
     * @param animate 是否带动画
     * @param keepPlayFrame 保持操作区域可见
     * */
    private fun changeToHLayout(
        visible: Boolean = true,
        animate: Boolean = true,
        keepPlayFrame: Boolean = false
    ) {
        // The switch runs in phases. At 300 ms the chat area, owner root view and end container
        // drop 140 px and fade out over 200 ms, and AreaAnimEndListener prepares the play frame
        // and user container at the end. At 300 and 340 ms those two rise from the chat area's y
        // and fade in. At 380 ms the chat area does the same, and its end listener swaps the top
        // views and moves the entry messages.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { topUser ->
            topUser.getOwnerRootView()?.let {
                // If any of these three views is missing, the whole switch is abandoned before any
                // animator is built.
                rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock) ?: return
                rootView.findViewById<FrameLayout>(R.id.endContainer) ?: return
                rootView.findViewById<LinearLayout>(R.id.userContainerH) ?: return

                // The animators are built even when animate is false, but they are only started
                // inside the animate branches.
                val chatLayoutSlide =
                    createSlideOutAnimator(rootView.findViewById(R.id.chatRoomMessageAreaBlock),
                        moveOffset * 2)
                val chatLayoutContentSlide =
                    createSlideOutAnimator(it, moveOffset * 2)
                val endLayoutSlide = createSlideOutAnimator(
                    rootView.findViewById<FrameLayout>(R.id.endContainer), moveOffset * 2
                )

                val chatLayoutFadeOut =
                    createFadeOutAnimator(rootView.findViewById(R.id.chatRoomMessageAreaBlock))
                val chatLayoutContentFadeOut = createFadeOutAnimator(it)
                val endLayoutFadeOut =
                    createFadeOutAnimator(rootView.findViewById<FrameLayout>(R.id.endContainer))


                if (animate) {
                    AnimatorSet().apply {
                        duration = 200
                        playTogether(
                            chatLayoutSlide,
                            chatLayoutFadeOut,
                            chatLayoutContentSlide,
                            chatLayoutContentFadeOut,
                            endLayoutSlide,
                            endLayoutFadeOut
                        )
                        startDelay = 300
                        // The listener receives keepPlayFrame and visible exactly as passed to
                        // this call.
                        addListener(AreaAnimEndListener(keepPlayFrame,this@FuncAreaHBlock,visible))
                        start()
                    }
                }

                // chat layout  done
                // 2.第二阶段 操作区域（原先的用户麦位区域进入）渐现
                val userPlayFrameSlide =
                    createSlideFromAnimator(
                        rootView.findViewById(R.id.clPlayModeFrameContainer),
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock).y
                    )
                val userPlusSlide =
                    createSlideFromAnimator(
                        rootView.findViewById(R.id.userContainerH),
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock).y
                    )
                val chatAreaSlide =
                    createSlideFromAnimator(
                        rootView.findViewById(R.id.chatRoomMessageAreaBlock),
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock).y
                    )

                val userPlayFrameFadeIn =
                    createFadeInAnimator(rootView.findViewById(R.id.clPlayModeFrameContainer))
                val userPlusFadeIn =
                    createFadeInAnimator(rootView.findViewById(R.id.userContainerH))
                val chatAreaFadeIn =
                    createFadeInAnimator(rootView.findViewById(R.id.chatRoomMessageAreaBlock))

                if (animate) {
                    AnimatorSet().apply {
                        duration = 300
                        playTogether(userPlayFrameSlide, userPlayFrameFadeIn)
                        startDelay = 300
                        start()
                    }
                    AnimatorSet().apply {
                        duration = 300
                        playTogether(userPlusSlide, userPlusFadeIn)
                        startDelay = 340
                        start()
                    }

                    // 第三阶段
                    AnimatorSet().apply {
                        duration = 300
                        playTogether(chatAreaSlide, chatAreaFadeIn)
                        startDelay = 380
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // After the last phase, the top avatar list and end container are
                                // removed, and the horizontal online-user view and invite button
                                // are shown.
                                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                                    ?.ensureGone()
                                rootView.findViewById<FrameLayout>(R.id.endContainer)
                                    ?.ensureGone()
                                rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)
                                    ?.ensureVisible()
                                rootView.findViewById<ImageView>(R.id.ivInviteUserH)
                                    ?.ensureVisible()
                                // The entry-message layout goes to the bottom of the user
                                // container when visible is true, and otherwise to the bottom of
                                // the play frame. A missing view gives 0.
                                if (visible) {
                                    //进场消息放在麦位区域下方
                                    rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)
                                        ?.apply {
                                            y =
                                                rootView.findViewById<LinearLayout>(R.id.userContainerH)?.bottom?.toFloat()
                                                    ?:0f
                                        }
                                } else {
                                    rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)
                                        ?.apply {
                                            y =
                                                rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.bottom?.toFloat()
                                                    ?:0f
                                        }
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                        start()
                    }
                } else {

                    // Without animation the same view swap happens at once. Alpha values are left
                    // unchanged, the entry-message layout is not moved, and the play frame is
                    // shown only when keepPlayFrame is false.
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                        ?.ensureGone()
                    rootView.findViewById<FrameLayout>(R.id.endContainer)
                        ?.ensureGone()

                    rootView.findViewById<ImageView>(R.id.ivInviteUserH)
                        ?.ensureVisible()
                    if (!keepPlayFrame) rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)
                        ?.ensureVisible()
                    rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)
                        ?.ensureVisible()
                    rootView.findViewById<LinearLayout>(R.id.userContainerH)?.let { view ->
                        view.visibleOrGone(visible)
                    }
                }

            }
        }

    }

    /**
     * Moves translationY from 0 to offset, so the view ends offset pixels below its laid-out
     * position.
     */
    private fun createSlideOutAnimator(target: View?, offset: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, offset)
    }

    private fun createFadeOutAnimator(target: View?): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f)
    }

    /**
     * Slides in from moveOffset (70 px) below back to the resting position.
     */
    private fun createSlideInAnimator(target: View?): ObjectAnimator {
        return createSlideFromAnimator(target, moveOffset)
    }

    /**
     * Moves translationY from offset back to 0, leaving the view at its laid-out position.
     */
    private fun createSlideFromAnimator(target: View?, offset: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, offset, 0f)
    }


    private fun createFadeInAnimator(target: View?): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f)
    }

    /**
     * 立即重置个人区布局
     * @param playMode
     */
    private fun resetPlayModeLayout(playMode: Int) {
        // Only SPY and GuessWord drop the GamePlugin here. Other play types keep it until the next
        // applyRoomMode or onDestroy.
        if (playMode == PlayModeType.SPY.id || playMode == PlayModeType.GuessWord.id) {
            gamePlugin?.uninstall()
            gamePlugin = null

        }
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)
            ?.setFadingEdgeLength(0) //修改聊天消息到顶部边缘渐变的效果，隐藏聊天记录顶部滚动界限


        // Restores the chat layout: the play frame and user container become gone, and the top
        // avatar owner view and end container are shown.
        rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)
            ?.ensureGone()


        rootView.findViewById<LinearLayout>(R.id.userContainerH)?.ensureGone()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
            (it.getOwnerRootView())?.ensureVisible()
        }

        rootView.findViewById<FrameLayout>(R.id.endContainer).ensureVisible()


        // Undoes the fade-out that recoverRoomLayout may have applied to the chat message area.
        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)?.alpha = 1.0f
        // Moves the entry messages back to the y recorded in initView.
        rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.apply {
            y = originEnterY
        }
        SLogReporter.setSceneType2("聊天模式")
        // Marks the pending close as done, so a recover animation that ends later skips a second
        // reset.
        closePlayType = -1
    }

    /**
     * 取消资源占用
     */
    override fun onDestroy() {
        // The H5 game's WebView is destroyed through the RTC proxy before the plugins are
        // uninstalled. Each plugin reference is cleared after uninstall, so later messages reach
        // no plugin.
        blockContainer.getAlleTorRtc()?.run {
            getProxy<H5GameModeViewProxy>(PlayMode.H5Game)?.let {
                it.gameArea?.destroyWebView()
            }
        }

        gamePlugin?.uninstall()
        ktvPlugin?.uninstall()
        gamePlugin = null
        heartBeatModePlugin?.uninstall()
        heartBeatModePlugin = null
        ktvPlugin = null
        super.onDestroy()
    }

    /**
     * super runs before the plugins on both pause and resume. The KTV plugin is neither paused nor
     * resumed here.
     */
    override fun onPause() {
        super.onPause()
        gamePlugin?.onPause()
        heartBeatModePlugin?.onPause()
    }

    override fun onResume() {
        super.onResume()
        gamePlugin?.onResume()
        heartBeatModePlugin?.onResume()
    }
}
