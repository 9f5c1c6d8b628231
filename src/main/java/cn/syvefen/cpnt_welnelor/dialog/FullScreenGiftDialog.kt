/*
 * Shows a dialog that plays a downloaded gift animation over a banner describing the gift. The
 * gift info arrives serialized in the fragment arguments and is read in initView. onViewCreated
 * then fills the banner text, requests a banner image through GiftImageSubscriber, and uses the
 * JSON extra attributes to size the animation view and download the animation file with Glide. A
 * good download makes the banner visible and starts the lazily created player, whose
 * PlayerEventListener dismisses the dialog when playback completes or fails. The player is
 * released in onDestroy.
 */
package cn.syvefen.cpnt_welnelor.dialog

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.im3.JsonUtils
import app.party.api.WelneLorApi
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.FullScreenGiftInfo
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.widget.GiftNoticeView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.quarolor.slplayer.mediaplayer.SLMediaPlayer
import com.quarolor.slplayer.mediaplayer.SLMediaView
import com.quarolor.slplayer.player.PlayerState
import com.syvefen.ringgift.util.GiftFileUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DisplayUtils
import java.io.File

class FullScreenGiftDialog : BaseKotlinDialogFragment() {

    /**
     * Built on first access only. It draws on the animView surface, plays once, and reports
     * completion and errors to PlayerEventListener, so it must first be used after the view exists
     * for the surface lookup to find animView.
     */
    private val playerLazy: Lazy<SLMediaPlayer> = lazy {
        val player = SLMediaPlayer.create(requireActivity())
        player.setSurface(view?.findViewById<SLMediaView>(R.id.animView))
        player.setLooping(false)
        player.setPlayerListener(PlayerEventListener(this@FullScreenGiftDialog))
        player
    }

    private val player: SLMediaPlayer get() =  playerLazy.value

    private var giftInfo: FullScreenGiftInfo? = null

    override fun getLayoutId(): Int = R.layout.c_vp_full_screen_gift_dialog

    override fun initView() {
        super.initView()
        // The key must match the one newInstance writes. A missing or different value leaves
        // giftInfo null, and the null-safe calls below then pass nulls along.
        giftInfo = arguments?.getSerializable("gift_info") as? FullScreenGiftInfo
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // itemIdentity is used as the key that GiftImageSubscriber looks up in the returned map.
        fetchGiftResource(giftInfo?.itemIdentity)
        // When the current user is the receiver, the banner shows the fixed text "我" instead of
        // the receiver's name.
        val receiverName = if (UserSession.getCurrentUserId() == giftInfo?.receiveUserId) {
            "我"
        } else {
            giftInfo?.receiveUserName
        }
        view.findViewById<GiftNoticeView>(R.id.noticeGiftView)
            .setContent(null, giftInfo?.sceneName, null, receiverName, 1, giftInfo?.commodityName)

        // When parsing gives no object, neither the layout change nor the download below runs, so
        // only the banner text is set.
        val json = JsonUtils.toJsonObject(giftInfo?.extAttributes)
        json?.let {
            // A missing "fullScreen" entry counts as false.
            val isFullScreen = it.get("fullScreen")?.asBoolean ?: false
            val animation = it.get("animation")?.asString

            applyFullScreenLayout(isFullScreen)
            downloadGiftFile(animation)
        }
    }

    /**
     * Reached through GiftImageSubscriber once the background request returns. An empty or null
     * URL hides the banner instead of loading it.
     */
    private fun loadGiftImage(url: String?) {
        if (url.isNullOrEmpty()) {
            view?.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.ensureGone()
            return
        }
        view?.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.let {
            // 加载横幅的逻辑
            Glide.with(it).asDrawable().load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
                ) {
                    // The view is looked up again when the image arrives, because the dialog's
                    // view may be gone by then; the null-safe chain then skips the assignment.
                    this@FullScreenGiftDialog.view?.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.background =
                        resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * In full screen, height is the real screen height and width is 9/16 of it, so 1920 gives
     * 1080. Otherwise the view is a square whose side is the screen width rounded up to a multiple
     * of 16, so 1080 gives 1088.
     */
    private fun applyFullScreenLayout(isFullScreen: Boolean) {
        val lp = requireView().findViewById<SLMediaView>(R.id.animView)
            .layoutParams as ConstraintLayout.LayoutParams?
        lp?.let {
            if (isFullScreen) {
                lp.height = DisplayUtils.getRealScreenHeight()
                // 宽高比 9:16
                lp.width = (lp.height * 0.5625f).toInt()
            } else {
                val value = upperRound16(DisplayUtils.getScreenWidth())
                lp.width = value
                lp.height = value
            }
        }
    }

    private fun fetchGiftResource(url: String?) {
        // The request is disposed with the activity's lifecycle and registered with the base
        // class. Its result goes to GiftImageSubscriber, with the item identity as the lookup key.
        register(
            WelneLorApi.getBubbleBackground2()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                .subscribeWith(
                    HttpSubscriber.create(GiftImageSubscriber(url, this@FullScreenGiftDialog))
                )
        )
    }

    private fun downloadGiftFile(url: String?) {
        // With no URL there is nothing to play, so only a client error is logged.
        if (TextUtils.isEmpty(url)) {
            SLogHolder.logger.writeClientError(
                100702002,
                "onError,抽奖礼物动画播放失败，url为空"
            )
            return
        }

        Glide.with(this@FullScreenGiftDialog)
            .downloadOnly()
            .load(url)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: com.bumptech.glide.request.transition.Transition<in File>?) {
                    val path = resource.absolutePath
                    if (!resource.exists()) {
                        SLogHolder.logger.writeClientError(
                            100702002,
                            "onError,抽奖礼物动画播放失败，文件路径不存在"
                        )
                        return
                    }
                    // A value below 1.0 from getFileSize is treated as a failed download. The file
                    // is deleted so it is not reused, an error is logged and shown to the user,
                    // and the player is released.
                    val rate = GiftFileUtil.getFileSize(path, 2)
                    if (rate < 1.0) {
                        resource.delete()
                        SLogHolder.logger.writeClientError(
                            100702002,
                            "onError,抽奖礼物动画播放失败，文件下载异常"
                        )
                        toast(requireContext().getString(R.string.download_gift_file_error))
                        player.release()
                        return
                    }
                    // 文件下载成功，展示横幅并播放动画
                    val view = this@FullScreenGiftDialog.view?.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                    // The banner becomes visible only once the animation file is ready.
                    view?.visibility = View.VISIBLE
                    playGiftAnimation(path)
                }
            })
    }

    private fun playGiftAnimation(path: String) {
        // A request that comes while playback is running is ignored, so a repeated download
        // callback does not restart the animation.
        if (player.status == PlayerState.SLPlayerState.SLPlayerStatePlaying) {
            return
        }
        player.setDataSource(path)
        player.prepareAsync()
        player.start()

        alleTorInfo("FullScreen_Animation", "播放全屏礼物动画，开始播放")
    }

    /**
     * Rounds up to the next multiple of 16, for example 1000 gives 1008. Negative input gives 0.
     */
    private fun upperRound16(num: Int): Int {
        if (num < 0) {
            return 0
        }
        val remainder = num % 16
        return if (remainder != 0) {
            num + (16 - remainder)
        } else {
            num
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host's state is saved.
     * executePendingTransactions makes the fragment attached by the time show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.run {
            add(this@FullScreenGiftDialog, tag)
            commitAllowingStateLoss()
        }
        manager.executePendingTransactions()


    }

    override fun onDestroy() {
        super.onDestroy()
        // The player property goes through the lazy delegate, so if it was never used, this access
        // creates it before releasing it.
        player.release()
    }

    override fun windowMode(): Int = 0

    override fun gravity(): Int = Gravity.CENTER

    /**
     * Nothing behind the dialog is dimmed, so the underlying screen stays fully visible around the
     * animation.
     */
    override fun dimAmount(): Float = 0f

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Gives GiftImageSubscriber access to the private loadGiftImage.
         */
        internal fun showGiftImage(dialog: FullScreenGiftDialog, url: String?) {
            dialog.loadGiftImage(url)
        }

        /**
         * The gift info travels as a Serializable argument under "gift_info", the key initView
         * reads back.
         */
        fun newInstance(giftInfo: FullScreenGiftInfo?): FullScreenGiftDialog {
            val bundle = Bundle()
            bundle.putSerializable("gift_info", giftInfo)
            return FullScreenGiftDialog().apply {
                arguments = bundle
            }
        }
    }
}
