package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.animation.Animation
import app.http.HttpCallback
import app.profile.UserSession
import app.room.enter.TypedOption
import app.eventbus.EventBusHelper
import app.util2.ToastUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestOperationResult
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.cynevel.insight.log.core.SLogHolder
import web.UrlBuilder
import app.party.api.AlleTorRequests
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_welnelor.bean.KtvNextSongBean
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.util.CommonUtil

class KtvPlugin : HotPlugin(), AlleTorRoomLifecycle {
    companion object {
        /**
         * Whether KTV runs in the room as its play mode (a plugin on top of the room) rather than
         * as a KTV room of its own: the room's current mode is KTV and it is open.
         */
        @JvmStatic
        fun isPluginMode(driver: AlleTorDriver?): Boolean = CommonUtil.isKtvModeOpen(driver)
    }

    /** The room, guard renewal state and chorus song this plugin works with. */
    private val repository = KtvRepository()

    /** The plugin's requests run for [repository]'s room and are cleared with the plugin. */
    private val instanceManager = KtvInstanceManager(this, repository)

    /**
     * No-op until an action is assigned. Each assignment replaces the previous action, so only the
     * latest one runs.
     */
    private var updateSongStateAction: () -> Unit = {}

    override fun onCreate() {
    }

    override fun onRoomCreated(roomId: String?) {
        repository.roomId = roomId
        // Registered when the room is created and unregistered in onRoomClose; the two calls must
        // stay paired.
        EventBusHelper.register(this)
    }

    override fun onRoomClose() {
        EventBusHelper.unregister(this)
        repository.clear()
    }

    fun updateChooseSongState() {
        updateSongStateAction.invoke()
    }

    fun assignUpdateSongStateAction(action: () -> Unit) {
        updateSongStateAction = action
    }

    fun onLinkListClose() {
        EventBusHelper.post(
            TypedOption(
                "show_ktv_room_recent_single_button", "after_link_list_close"
            )
        )
    }

    fun handleKtvModeDisplayEvent(ktvModeConfig: KTVModeConfig) {
        val event = TypedOption("show_ktv_room_recent", ktvModeConfig.song)
        EventBusHelper.post(event)
    }

    /**
     * 续费状态
     */
    fun handleEnableRenewGuard(enableRenewGuard: EnableRenewGuard) {
        repository.enableRenewGuard = enableRenewGuard
    }

    fun handleCancelOrDeleteSongEvent(cancelOrDeleteSongMsg: CancelOrDeleteSongMsg) {
        EventBusHelper.post(KtvCancelOrDeleteSongEvent(cancelOrDeleteSongMsg.checkWaitCount()))
    }

    fun handleResidenceKtvGuideMsg(msg: ResidenceKtvGuideMsg) {
        val songItem = msg.song
        val residenceKtvGuideBean =
            ResidenceKtvGuideBean(songItem.accompanyUrl, songItem.chorusName, songItem.author)
        // The guide bean is passed as its toString() text, not as an object.
        val extra = SaveNewRoom(songItem.tag, residenceKtvGuideBean.toString())
        EventBusHelper.post(
            TypedOption(
                AlleTorConstance.ROOM_MAIN_PAGE_INFO_UPDATE, extra
            )
        )
    }

    fun insertSongAndAgree(songId: String?) {
        // A null or empty songId sends no request.
        if (TextUtils.isEmpty(songId)) return
        JoinChorusModel.insertSongAndAgree(songId, instanceManager.requestInstance, JoinChorusSubscriber())
    }

    fun agreeJoinChorus(tag: String?) {
        if (TextUtils.isEmpty(tag)) return
        JoinChorusModel.agreeJoinChorus(tag, instanceManager.requestInstance, JoinChorusSubscriber())
    }

    fun requestJoinChorus(songId: String?) {
        // Nothing is sent while there is no current chorus song, because the accompany key and
        // song properties come from it.
        val bean = repository.curChorusSong ?: return
        JoinChorusModel.requestJoinChorus(songId, bean.accompanyData.key, bean.accompanyData.songProperties, instanceManager.requestInstance, JoinChorusSubscriber())
    }

    fun cancelJoinChorus(songId: String?) {
        JoinChorusModel.cancelJoinChorus(songId, instanceManager.requestInstance, JoinChorusSubscriber())
    }

    /**
     * 删除歌曲
     */
    fun deleteSong(song: KTVSongInfo) {
        KtvRoomModel.deleteSong(
            song.songId,
            song.originAccompanyId,
            song.tag,
            instanceManager.requestInstance,
            DeleteSongSubscriber()
        )
    }

    fun orderSong(song: KTVSongInfo?) {
        song ?: return
        KtvRoomModel.orderSong(song, instanceManager.requestInstance, OrderSongSubscriber())
    }

    fun payToppingSong(song: KTVSongInfo, thirdCallback: (() -> Unit)?) {
        // A song whose response reports co-singing is not sent for topping.
        if (song.chooseSongResponse?.isCoInsinging() == true) return
        KtvRoomModel.chooseTopping(
            song.originAccompanyId, song.tag, instanceManager.requestInstance, PayToppingSubscriber(
                this
            )
        )
    }

    // ---- Room events handed over by the room's function area (FuncAreaHBlock). The plugin holds
    // no views: requests go out under its request instance, and what is shown is posted as a
    // TypedOption event (type = what happened, data = its payload) for the KTV panel.

    private fun postKtvEvent(type: String, data: Any? = null) {
        EventBusHelper.post(TypedOption(type, data))
    }

    /** Volumes of the users now speaking, for the singers' mic waves. */
    fun refreshMicWaveState(volumes: UserVolumeMap?) = postKtvEvent("ktv_mic_wave_state", volumes)

    /** The singer's accompaniment could not be played. */
    fun playAccompanyFail() {
        ToastUtils.showFormattedText("伴奏播放失败")
        postKtvEvent("ktv_accompany_play_fail")
    }

    /** A singer started: the audience listens to [songInfo]. */
    fun audienceListenSing(songInfo: MyKtvSongInfo?) = postKtvEvent("ktv_audience_listen_sing", songInfo)

    /** This user is the singer: start playing the accompaniment. */
    fun accompanyPlayKtvSong() = postKtvEvent("ktv_accompany_play_song")

    /** The song's start push: the KTV info ([info], for room [roomId]) changed. */
    fun updateKTVInfo(roomId: String?, info: Map<*, *>) {
        if (!roomId.isNullOrEmpty()) repository.roomId = roomId
        postKtvEvent("update_current_ktv_song", info)
    }

    fun showChooseKtvSongDialog() = postKtvEvent("show_choose_ktv_song_dialog")

    /** The song [songId] is to be played next. */
    fun playKtvSong(songId: String?) = postKtvEvent("play_ktv_song", songId)

    /** Moves the room on to the next song ([song]: the one ending and why). */
    fun nextKtvSong(song: KtvNextSongBean) {
        instanceManager.requestInstance.send({ roomId ->
            val map = HashMap<String, Any>()
            map["roomId"] = roomId
            song.songId?.let { map["songId"] = it }
            song.pickId?.let { map["pickId"] = it }
            map["type"] = song.type
            AlleTorRequests.nextKtvSong(map)
        }, SimpleOperationSubscriber("nextKtvSong"))
    }

    /** The picked-song list changed size: the lists reload. */
    fun updateAddedSongSize() = postKtvEvent("update_ktv_song")

    /** Pauses (state 0) or resumes (1) the song now sung. */
    fun controlKtvSongState(songState: Int) {
        instanceManager.requestInstance.send({ roomId ->
            AlleTorRequests.toggleKtvSongState(mapOf("roomId" to roomId, "type" to songState.toString()))
        }, SimpleOperationSubscriber("controlKtvSongState"))
    }

    /** No song is left to sing. */
    fun nextKTVEmpty() {
        repository.curChorusSong = null
        postKtvEvent("next_ktv_song_empty")
    }

    /** The lyrics stop ([paused]) or run on. */
    fun updateLyricState(paused: Boolean) = postKtvEvent("update_play_state_ktv_song", paused)

    fun payToppingStateUpdateNotify(value: Any?) = postKtvEvent("top_ktv_song", value)

    fun payToppingOffNotify(value: Any?) = postKtvEvent("top_ktv_song", value)

    fun payToppingNotify(value: Any?) = postKtvEvent("top_ktv_song", value)

    /** A user went onto or off a seat (singers must be seated). */
    fun userSeatChanged(user: RoomUser) = postKtvEvent("ktv_user_seat_changed", user)

    fun userExit(user: RoomUser) = postKtvEvent("ktv_user_exit", user)

    /** The KTV challenge state changed ([fromPush]: pushed by the room rather than loaded). */
    fun dealKtvChallengeData(data: KtvChallengeDataBean, fromPush: Boolean) =
        postKtvEvent("ktv_challenge_state", if (fromPush) data else null)

    /** Picks [songId] for the user (who is seated). */
    fun addSong(songId: String) {
        orderSong(KTVSongInfo().apply { this.songId = songId })
    }

    /** The user must go onto a seat before [songId] can be picked. */
    fun showUpSeatRemind(songId: String) {
        ToastUtils.showFormattedText("上麦后才能点歌哦")
        postKtvEvent("ktv_up_seat_remind", songId)
    }

    /** The KTV match tool's state changed. */
    fun dealKtvToolData() = postKtvEvent("ktv_tool_match_state")

    /** Plays the explosion-lamp animation of grade [gradeId]. */
    fun playExplosionLampAnim(gradeId: String) = postKtvEvent("ktv_explosion_lamp", gradeId)

    fun updateRecommendSongPanel(show: Boolean) = postKtvEvent("ktv_recommend_song_panel", show)

    fun startKtvChooseSongDialogCountDown() = postKtvEvent("ktv_choose_song_count_down")

    /** Failures of the plugin's own requests are only logged. */
    private class SimpleOperationSubscriber(private val what: String) : HttpCallback<OperationResult>() {
        override fun onNext(result: OperationResult?) {
            if (result != null && !result.result) {
                SLogHolder.logger.writeClientError(100705006, "$what failed: ${result.failedDesc}")
            }
        }

        override fun onError(code: Int, message: String?) {
            SLogHolder.logger.writeClientError(100705006, "$what onError code=$code,message=$message")
        }
    }

    // 上一段动画结束后，同时播放这一组属性动画
    private class PlayTogetherOnAnimationEnd(
        private val animatorSet: AnimatorSet,
        private val firstAnimator: ObjectAnimator,
        private val secondAnimator: ObjectAnimator,
        private val thirdAnimator: ObjectAnimator,
        private val fourthAnimator: ObjectAnimator,
        private val fifthAnimator: ObjectAnimator
    ) : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) {
            // All five animators start together, and only after the previous animation has ended.
            animatorSet.play(firstAnimator).with(secondAnimator).with(thirdAnimator).with(fourthAnimator)
                .with(fifthAnimator)
            animatorSet.start()
        }
    }

    private class DeleteSongSubscriber : HttpCallback<OperationResult>() {
        override fun onNext(result: OperationResult?) {
            // Only an explicit failure shows a toast. A null result takes the same path as success
            // and posts "delete_ktv_song".
            if (result != null && !result.result) toast(result.failedDesc)
            else EventBusHelper.post(TypedOption<Any>("delete_ktv_song"))
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            toast(message.toString())
        }
    }

    private class OrderSongSubscriber : HttpCallback<OperationResult>() {
        override fun onNext(result: OperationResult?) {
            // A null result is only logged, and the success toast is skipped.
            if (result == null) {
                SLogHolder.logger.writeClientError(100705006, "orderSong 添加歌曲失败 data is null")
                return
            }
            if (!result.result) {
                toast(result.failedDesc)
                return
            }
            ToastUtils.showFormattedText("点歌成功")
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            SLogHolder.logger.writeClientError(
                100705006,
                "orderSong 添加歌曲失败 code=${code},message=${message}"
            )
        }
    }

    /**
     * Holds the plugin so a successful topping can run its assigned update action.
     */
    private class PayToppingSubscriber(private val plugin: KtvPlugin) :
        HttpCallback<RequestOperationResult<Any>>() {
        override fun onNext(result: RequestOperationResult<Any>?) {
            result ?: return
            if (result.result) {
                //支付完成置顶成功的回调
                plugin.updateChooseSongState()
            } else {
                // Failed code 45 also opens the H5 pay page. The failure description is toasted in
                // either case.
                if (result.failedCode.toInt() == 45) {
                    ChatRoomRouter.openH5PageWithPayStatus(UrlBuilder.buildUrl(
                        Const.H5URL.aigcCoin, mapOf("sourceCode" to "1803", "paymentMode" to UserSession.getAppType().toString())
                    ), 3)
                }
                toast(result.failedDesc.toString())
            }
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
        }
    }

    private class JoinChorusSubscriber : HttpCallback<OperationResult>() {
        override fun onNext(result: OperationResult?) {
            // Silent on a null result, on success, and on a failure with an empty message.
            if (result == null || result.result || TextUtils.isEmpty(result.failedMsg)) return
            toast(result.failedMsg)
        }

        override fun onError(code: Int, message: String?) {
            // super.onError is not called here, so the error is only logged.
            SLogHolder.logger.writeClientError(
                100705002,
                "requestJoinChorus onError code:$code msg: $message"
            )
        }
    }
}
