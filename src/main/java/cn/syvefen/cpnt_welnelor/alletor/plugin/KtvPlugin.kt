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

class KtvPlugin : HotPlugin(), AlleTorRoomLifecycle {
    /**
     * No-op until an action is assigned. Each assignment replaces the previous action, so only the
     * latest one runs.
     */
    private var updateSongStateAction: () -> Unit = {}

    override fun onCreate() {
    }

    override fun onRoomCreated(roomId: String?) {
        // Registered when the room is created and unregistered in onRoomClose; the two calls must
        // stay paired.
        EventBusHelper.register(this)
    }

    override fun onRoomClose() {
        EventBusHelper.unregister(this)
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
            else EventBusHelper.post(TypedOption("delete_ktv_song"))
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
                        Const.H5URL.aigcCoin, mapOf("sourceCode" to "1803", "paymentMode" to UserSession.appType().toString())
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
