/*
 * Full-screen dialog that plays a downloaded gift animation and, part way through it, fades in two
 * users' avatars, signatures and deal details. After the view is created, prepareOrDismiss checks
 * the bean, downloads the animation file with Glide and hands its path to the SLNGiftView, while
 * bindAvatarContent fills the overlay. GiftPlayerCallback reports the start of playback, which
 * calls scheduleReveal to poll the player's position, and reports completion or error, which
 * dismiss the dialog. The player and the polling disposable are shared state released on teardown;
 * a missing bean, URL or file dismisses the dialog early.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.TimeFormatter
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AvatarGiftBean
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.ringgift.util.GiftFileUtil
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class PlayAvatarGiftDialog : BaseKotlinDialogFragment() {
    companion object {
        /**
         * Sets the bean before the dialog is shown; prepareOrDismiss later dismisses the dialog if
         * the bean is null.
         */
        fun create(avatarGiftBean: AvatarGiftBean): PlayAvatarGiftDialog {
            return PlayAvatarGiftDialog().apply { setAvatarGift(avatarGiftBean) }
        }
    }

    private var avatarGift: AvatarGiftBean? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var disposable: Disposable? = null
    /**
     * Created on first use; its callback holds this dialog, so completion, errors and the start of
     * playback feed back into it.
     */
    private val player by lazy { SLNGiftPlayer(GiftPlayerCallback(this)) }

    /**
     * Runs from onViewCreated. It clears any earlier reveal timer and hides the avatar group, so
     * the group appears only through fadeInHead.
     */
    private fun prepareOrDismiss() {
        if (avatarGift != null) {
            disposable?.dispose()
            mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.GONE

            showContentOrDismiss()
        }
        else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Points the view at the downloaded file path and turns off looping, so playback ends once and
     * the completion callback closes the dialog.
     */
    private fun playAnimation(datasource: String) {
        val sdkAnimView = mRootView.findViewById<SLNGiftView>(R.id.animView)
        sdkAnimView?.setDatasource(datasource)
        player.loop(false)
    }

    @SuppressLint("CheckResult")
    private fun showContentOrDismiss() {
        // A null bean and a null or empty URL both dismiss here. The download starts before the
        // overlay is bound, and its callbacks arrive later.
        if (!avatarGift?.animationUrl.isNullOrEmpty()) {
            downloadAnimation()
            bindAvatarContent()
        }
        else {
            dismissAllowingStateLoss()
        }
    }

    private fun downloadAnimation() {
        // Repeats the URL check, so the method still dismisses on an empty URL when it is called
        // on its own.
        if (TextUtils.isEmpty(avatarGift?.animationUrl)) {
            logError(this, "FullScreen_Animation", "播放全屏礼物动画，url为空")
            dismissAllowingStateLoss()
            return
        }

        Glide.with(this).downloadOnly().load(avatarGift?.animationUrl).into(object : SimpleTarget<File>() {
            // Any download failure closes the dialog instead of leaving it with nothing to play.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                logError(this, "FullScreen_HeartBeat_Animation", "download failed,play next")
                dismissAllowingStateLoss()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (!resource.exists()) {
                    logError(this, 
                        "FullScreen_HeartBeat_Animation", "播放全屏礼物动画，文件路径不存在"
                    )
                    dismissAllowingStateLoss()
                    return
                }

                // A file whose size, as measured by GiftFileUtil.getFileSize with argument 2, is
                // below 1.0 is deleted from disk; a toast is shown and the dialog closes.
                if (GiftFileUtil.getFileSize(resource.absolutePath, 2) < 1.0) {
                    resource.delete()
                    logError(this, 
                        "FullScreen_Animation", "网络不稳定，礼物动画播放失败"
                    )
                    toast(requireContext().getString(R.string.download_gift_file_error))
                    dismissAllowingStateLoss()
                    return
                }

                playAnimation(resource.absolutePath)
            }
        })
    }

    /**
     * Called at the end of bindAvatarContent; a null or blank URL skips it.
     */
    private fun preloadAnimation() {
        avatarGift?.let { bean ->
            if (!bean.animationUrl.isNullOrBlank()) {
                Glide.with(requireContext()).downloadOnly().load(bean.animationUrl).into(FileReadyTarget())
            }
        }
    }

    private fun bindAvatarContent() {
        avatarGift?.run {
            // Because run is inline, this return leaves bindAvatarContent itself, so
            // preloadAnimation is skipped when showAvatar is 0. The return@run below leaves only
            // the block, so preloadAnimation still runs when either user is missing.
            if (showAvatar==0) return
            if (lUser==null || rUser==null) return@run

            // 左头像
            mRootView.findViewById<RingAvatarView>(R.id.imgLeftAvatar)?.let {
                HeadHelper.loadAvatarWithFlag(it, lUser?.avatarName, lUser?.avatarColor)
                HeadHelper.loadPendant(lUser?.commodityUrl, it)
            }

            // 右头像
            mRootView.findViewById<RingAvatarView>(R.id.imgRightAvatar)?.let {
                HeadHelper.loadAvatarWithFlag(it, rUser?.avatarName, rUser?.avatarColor)
                HeadHelper.loadPendant(rUser?.commodityUrl, it)
            }

            // 关系认证等级
            val talentLevel = avatarGift?.dealLevel ?: 0

            // tvMsg
            mRootView.findViewById<TextView>(R.id.tvMsg)?.let {
                // The date comes from time formatted as yyyy.MM.dd, and both time and price
                // default to 0 when missing.
                it.text = String.format(
                    getString(R.string.c_vp_auction_success_play_msg_str),
                    TimeFormatter.formatDateTime(avatarGift?.time ?: 0L, "yyyy.MM.dd"),
                    avatarGift?.dealPrice ?: 0L,
                    (talentLevel > 0).select("关系认证: Lv.$talentLevel", "")
                )
            }

            // This return also leaves bindAvatarContent, so when the context is destroyed the
            // title icon, the text background, the signatures and the preload are all skipped.
            if (GlideUtils.isContextDestroyed(mRootView.findViewById<TextView>(R.id.tvMatch)?.context)) return
            // title icon
            Glide.with(mRootView.findViewById<ImageView>(R.id.iconTitle)).load(avatarGift?.titleUrl).into(mRootView.findViewById(R.id.iconTitle))

            // textbg
            Glide.with(mRootView.findViewById<TextView>(R.id.tvMatch)).asDrawable().skipMemoryCache(true).load(avatarGift?.textBgUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mRootView.findViewById<TextView>(R.id.tvMatch)?.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

            // tvMatch
            bindSignatures(mRootView.findViewById(R.id.tvMatch))
        }

        preloadAnimation()
    }

    /**
     * Writes the two signatures on tvMatch. Each is cut to its first six characters plus an
     * ellipsis, so 'abcdefgh' shows as 'abcdef...'; six characters or fewer are shown whole, and a
     * missing signature becomes empty.
     */
    fun bindSignatures(tvMatch: TextView?) {
        tvMatch?:return
        avatarGift?.also { bean ->
            val left = bean.lUser?.signature.orEmpty().let { if (it.length > 6) it.substring(0, 6) + "..." else it }
            val right = bean.rUser?.signature.orEmpty().let { if (it.length > 6) it.substring(0, 6) + "..." else it }
            val span = SpanUtils.with(tvMatch)
                .append("$left").setForegroundColor(Color.parseColor("#FFF067")).append(" 和 ").append("$right").setForegroundColor(Color.parseColor("#FFF067"))
            // Adds a second, larger bold line naming the relationship, unless the name is null,
            // empty or equal to the value compared here.
            if (!bean.talentName.isNullOrEmpty() && bean.talentName != "无关系") {
                span.append("\n").append("达成${bean.talentName}关系").setFontSize(DensityUtils2.dpToPx(16f)).setBold()
            }
            span.create()
        }
    }

    /**
     * Makes the avatar group visible and fades it from transparent to opaque over 200 ms.
     */
    private fun fadeInHead() {
        mRootView.findViewById<Group>(R.id.gAnimHead)?.let {
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 200;
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        // The group is made visible before the 200 ms fade starts and stays
                        // visible when it finishes.
                        mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.VISIBLE
                    }
                })
            }
            it.visibility = View.VISIBLE
            it.startAnimation(animation)
        }
    }

    @SuppressLint("CheckResult", "AutoDispose")
    internal fun scheduleReveal() {
        // Acts only when showAvatar is 1 and the context is alive. The value named seconds holds
        // milliseconds: showAvatarAfterSeconds of 3 gives 3000, so the first tick comes after 3000
        // ms and each later tick, every 50 ms, compares the player's curDuration with 3000.
        avatarGift?.run {
            if (avatarGift?.showAvatar == 1) {
                val seconds = showAvatarAfterSeconds * 1000L
                if (!GlideUtils.isContextDestroyed(context)) {
                    disposable = Flowable.interval(
                        (seconds - seconds % 1000),
                        50, // 检查周期
                        TimeUnit.MILLISECONDS
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe { mill ->
                                if (!GlideUtils.isContextDestroyed(context)) {
                                    // The first tick at or past the reveal time disposes the timer
                                    // before fading in, so fadeInHead runs at most once per
                                    // subscription.
                                    if (player.curDuration >= seconds) {
                                        disposable?.dispose()
                                        fadeInHead()
                                    }
                                }
                            }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_play_avatar_gift_dialog

    override fun windowMode(): Int = 0


    override fun dimAmount() = 0.6f

    override fun isCancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun gravity(): Int = Gravity.CENTER

    /**
     * Sizes the animation view to the full real screen height and a 9:16 width, so a screen 1920
     * px high gives a view 1080 px wide.
     */
    private fun adjustAspectRatio() {
        val animLayout = mRootView.findViewById<SLNGiftView>(R.id.animView)
        val lp = animLayout?.layoutParams as ConstraintLayout.LayoutParams?
        lp?.run {
            height = DisplayUtils.getRealScreenHeight()
            width = (height * (9f/16f)).toInt()
        }
    }

    /**
     * Sets the view size before the player is attached to the animation view.
     */
    override fun initView() {
        super.initView()
        adjustAspectRatio()

        val animLayout = mRootView.findViewById<SLNGiftView>(R.id.animView)
        animLayout?.prepare(player)
    }

    fun setAvatarGift(avatarGift: AvatarGiftBean?) {
        this.avatarGift = avatarGift
    }


    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    /**
     * Both teardown callbacks stop the player and dispose the reveal timer, so playback and
     * polling end whichever callback runs; disposing an RxJava disposable a second time has no
     * effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is told on every view teardown and is passed the fragment's underlying
        // Dialog.
        dismissListener?.onDismiss(dialog)
        player.stop()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareOrDismiss()
    }

    /**
     * Adds the fragment with commitAllowingStateLoss and runs pending transactions at once instead
     * of leaving them queued. A call off the main thread is logged with code 100709001 but still
     * goes ahead.
     */
    override fun show(manager: FragmentManager, tag: String?) {

        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.log.writeClientError(
                100709001, "dialog ${PlayAvatarGiftDialog::class.java.simpleName} show 2 on wrong thread ${Thread.currentThread().name}"
            )
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }
}
