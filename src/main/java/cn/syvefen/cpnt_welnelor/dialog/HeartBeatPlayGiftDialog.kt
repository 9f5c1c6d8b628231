/*
 * Plays a queue of full-screen gift animations one after another, then shows the matched-gift list
 * and closes itself. Playback starts in onViewCreated through showNextOrDismiss, which hands each
 * head of the pending queue to playGift. Glide downloads the gift file, the file is checked, and
 * the player plays it. The player's start callback times the avatar overlay, and its complete and
 * error callbacks come back to playNextGift on the main thread. When the queue runs out, the
 * matched list is shown and a 3000 ms task dismisses the dialog, so the setters must be called
 * before show.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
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
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.HeartBeatMatchSuccessGiftAdapter
import cn.syvefen.cpnt_welnelor.bean.HeartBeatGiftMatchBean
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.ringgift.util.GiftFileUtil
import task.NamedTask
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.DisplayUtils

class HeartBeatPlayGiftDialog : BaseKotlinDialogFragment() {
    /**
     * Used as a queue: playNextGift removes index 0 in place, so the list passed to
     * setPendingGifts is emptied as gifts play.
     */
    private var pendingGifts: ArrayList<HeartBeatGiftMatchBean>? = null       // 待播放的礼物列表
    /**
     * Read only after pendingGifts is empty; if this is also null or empty, the dialog dismisses
     * without a result view.
     */
    private var matchedGifts: ArrayList<HeartBeatGiftMatchBean>? = null   // 配对礼物列表
    /**
     * Set before playGift so that startCallBack can read this gift's cpModelShowTime when the
     * player reports that playback began.
     */
    private var currentGift: HeartBeatGiftMatchBean? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Polling subscription from scheduleHeadAnimation; it is disposed on each new gift, once the
     * show time is reached, and on destroy, so an old gift's timer cannot reveal the overlay
     * during the next gift.
     */
    private var timerDisposable: Disposable? = null
    private val mHeartBeatMatchSuccessGiftAdapter by lazy { HeartBeatMatchSuccessGiftAdapter() }
    private val player by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {
                logError(this, "FullScreen_Animation", "礼物开始播放")
                scheduleHeadAnimation(currentGift)
            }

            override fun handleComplete() {
                // These callbacks may arrive on a player thread, so the queue step is posted to
                // the main handler before it touches any view.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post { playNextGift() }
                } else {
                    playNextGift()
                }
            }

            override fun handleError(code: Int) {
                logError(this, "FullScreen_Animation", "礼物播放异常$code")
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post { playNextGift() }
                } else {
                    playNextGift()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_heart_beat_play_gift_dialog
    }

    /**
     * The list adapter and view size are set before prepare, and the lazy player is first built
     * here when it is passed to the view.
     */
    override fun initView() {
        super.initView()
        setupGiftList()
        updateAnimViewSize()
        val animView: SLNGiftView? = mRootView.findViewById(R.id.animView)
        animView?.prepare(player)
    }

    override fun windowMode(): Int = 0

    override fun dimAmount(): Float = 0.6f

    override fun gravity(): Int = Gravity.CENTER

    override fun canceledOnTouchOutside(): Boolean = false

    override fun isCancelable(): Boolean = false

    private fun updateAnimViewSize() {
        val animView = mRootView.findViewById<SLNGiftView>(R.id.animView) ?: return

        val layoutParams = animView.layoutParams as ConstraintLayout.LayoutParams? ?: return

        layoutParams.height = DisplayUtils.getRealScreenHeight()
        // Keeps a 9:16 portrait frame at full real screen height; for example, a height of 2400
        // gives a width of 1350.
        layoutParams.width = (layoutParams.height * 9f / 16f).toInt()
    }

    private fun setupGiftList() {
        val giftList = mRootView.findViewById<RecyclerView>(R.id.heartList)
        giftList?.adapter = mHeartBeatMatchSuccessGiftAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        currentGift = null
        timerDisposable?.dispose()
    }

    /**
     * Both teardown paths stop the player and dispose the timer; only this one notifies the
     * dismiss listener, passing the current dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissListener?.onDismiss(dialog)
        player.stop()
        timerDisposable?.dispose()
    }

    companion object Factory {
        fun newInstance(infoStr: String?): HeartBeatPlayGiftDialog {
            val args = Bundle().apply {
                putString("gift_info", infoStr)
            }
            return HeartBeatPlayGiftDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Playback begins as soon as the view exists, so the pending and matched lists must already be
     * set by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 开始播放逻辑
        showNextOrDismiss()
    }

    /**
     * A call off the main thread is only logged with the client error code and still goes ahead.
     * executePendingTransactions runs the add at once instead of leaving it queued.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(
                100709001,
                "dialog " + HeartBeatPlayGiftDialog::class.java.simpleName + " show 2 on wrong thread " + Thread.currentThread().name
            )
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    /**
     * 检查是否有下一个礼物播放 没有则展示配对结果并倒计时自动关闭
     */
    private fun showNextOrDismiss() {
        // Order matters: pending gifts come first, then the matched result, then a plain dismiss.
        // playNextGift only calls back here once the queue is empty, so this cannot recurse
        // endlessly.
        if (!pendingGifts.isNullOrEmpty()) {
            // 有待播放礼物 继续播放
            playNextGift()
        } else if (!matchedGifts.isNullOrEmpty()) {
            // 所有礼物播放完成，展示配对结果
            showMatchedGifts()
        } else {
            // 无待播放礼物 直接关闭
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("CheckResult")
    private fun showMatchedGifts() {
        mRootView.findViewById<Group>(R.id.gHeartList)?.visibility = View.VISIBLE
        mHeartBeatMatchSuccessGiftAdapter.setList(matchedGifts)

        mRootView.findViewById<ImageView>(R.id.imgClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Auto-close after 3000 ms; the close button can dismiss earlier, and the delayed task is
        // not cancelled then.
        LightExecutor.executeInMainDelayed(object : NamedTask("heartBeatCountDown") {
            override fun execute() {
                // 全部礼物播放完成 设置延迟关闭
                dismissAllowingStateLoss()
            }
        }, 3000)
    }

    // 播放下一个礼物
    @SuppressLint("CheckResult")
    private fun playNextGift() {
        // 取消上一个计时订阅
        timerDisposable?.dispose()
        // 先设置头像和配对文案不可见
        mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.GONE
        // For pending [A, B], A becomes currentGift and the list becomes [B]. A null or empty
        // queue falls through to the result or dismiss branch.
        pendingGifts?.let {
            if (it.size > 0) {
                val gift = it[0]
                currentGift = gift
                it.removeAt(0)
                playGift(gift)
            } else {
                showNextOrDismiss()
            }
        } ?: showNextOrDismiss()
    }

    @SuppressLint("CheckResult")
    private fun playGift(bean: HeartBeatGiftMatchBean) {
        // A gift with a blank URL is skipped at once. Otherwise the download and the avatar setup
        // run side by side, so the overlay content is filled before the file is ready.
        if (!bean.mp4Url.isNullOrBlank()) {
            downloadAndPlay(bean)
            showMatchUsers(bean)
        } else {
            playNextGift()
        }
    }

    private fun downloadAndPlay(bean: HeartBeatGiftMatchBean) {
        if (TextUtils.isEmpty(bean.mp4Url)) {
            logError(
                this, "FullScreen_Animation", "播放全屏礼物动画，url为空"
            )
            playNextGift()
            return
        }
        // Any load failure moves on to the next gift instead of stopping the queue.
        Glide.with(this).downloadOnly().load(bean.mp4Url).into(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                logError(this, "FullScreen_HeartBeat_Animation", "download failed,play next")
                playNextGift()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // 礼物文件下载完成
                if (!resource.exists()) {
                    logError(
                        this, "FullScreen_HeartBeat_Animation", "播放全屏礼物动画，文件路径不存在"
                    )
                    playNextGift()
                    return
                }

                // A file whose GiftFileUtil size result is below 1.0 is treated as a broken
                // download. It is deleted so it is not reused, the user gets a toast, and the
                // queue advances.
                if (GiftFileUtil.getFileSize(resource.absolutePath, 2) < 1.0) {
                    resource.delete()
                    // 礼物下载失败 跳过
                    logError(this, "FullScreen_Animation", "网络不稳定，礼物动画播放失败")
                    toast(requireContext().getString(R.string.download_gift_file_error))
                    playNextGift()
                    return
                }

                // 开始播放动画
                playGiftFile(resource.absolutePath)
            }
        })
    }

    /**
     * Reached only after the file passed the existence and size checks. When this playback ends,
     * handleComplete moves the queue forward.
     */
    private fun playGiftFile(path: String) {
        val animView = mRootView.findViewById<SLNGiftView>(R.id.animView)
        animView?.setDatasource(path)
        player.loop(false)
    }

    private fun showMatchUsers(bean: HeartBeatGiftMatchBean) {
        // 展示匹配成功用户信息
        val userList = bean.beatUserModelList
        // Needs at least two users, with index 0 on the left and index 1 on the right. With fewer,
        // the avatars and text keep whatever the previous gift set, but the preload still runs.
        if (userList != null && userList.size > 1) {
            val left = mRootView.findViewById<RingAvatarView>(R.id.imgLeftAvatar)
            left?.let {
                HeadHelper.loadAvatarWithFlag(left, userList[0].avatarName, userList[0].avatarColor)
                HeadHelper.loadPendant(userList[0].commodityUrl, left)
            }

            val right = mRootView.findViewById<RingAvatarView>(R.id.imgRightAvatar)
            right?.let {
                HeadHelper.loadAvatarWithFlag(right, userList[1].avatarName, userList[1].avatarColor)
                HeadHelper.loadPendant(userList[1].commodityUrl, right)
            }

            // This early return also skips preloadNextGift.
            if (GlideUtils.isContextDestroyed(
                    mRootView.findViewById<TextView>(
                        R.id.tvMatch
                    )?.context
                )
            ) return

            // onLoadCleared is left empty, so the background drawable stays on the view after
            // Glide clears the request.
            Glide.with(mRootView.findViewById<TextView>(R.id.tvMatch)).asDrawable().skipMemoryCache(true).load(R.drawable.c_vp_bg_heart_beat_gift_content)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        mRootView.findViewById<TextView>(R.id.tvMatch)?.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            setMatchText(bean.officialEndContent, mRootView.findViewById(R.id.tvMatch))
        }
        // 预加载下一个礼物
        preloadNextGift()
    }

    // 预加载下一个礼物
    @SuppressLint("CheckResult")
    private fun preloadNextGift() {
        // The current gift was already removed, so index 0 is the gift after it. The download only
        // warms Glide's cache so that the later downloadAndPlay can reuse it, and its result is
        // otherwise just logged.
        pendingGifts?.let {
            if (it.isNotEmpty() == true && it.size > 0) {
                val nextGift = it[0]
                if (!nextGift.mp4Url.isNullOrBlank()) {
                    Glide.with(requireContext()).downloadOnly().load(nextGift.mp4Url).into(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            if (!resource.exists()) {
                                logError(
                                    this, "FullScreen_Animation", "播放全屏礼物动画，文件路径不存在"
                                )
                            }
                        }
                    })
                }
            }
        }
    }

    // 头像展示动画
    private fun showHeadAnimation() {
        // Fades the avatar and match-text group from 0 to 1 over 200 ms after playNextGift hid it.
        val layout = mRootView.findViewById<Group>(R.id.gAnimHead)
        layout?.let {
            val alpha = AlphaAnimation(0f, 1f)
            alpha.duration = 200
            alpha.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // playNextGift hides this group for each new gift; it is made visible again
                    // before the 200 ms fade starts and stays visible when it ends.
                    mRootView.findViewById<Group>(R.id.gAnimHead)?.visibility = View.VISIBLE
                }
            })
            it.visibility = View.VISIBLE
            it.startAnimation(alpha)
        }
    }

    // 播放进度到达礼物配置的时间后展示头像
    @SuppressLint("CheckResult", "AutoDispose")
    private fun scheduleHeadAnimation(bean: HeartBeatGiftMatchBean?) {
        bean?.let {
            // The first tick is rounded down to a whole second and then polls every 50 ms. For
            // example, a showTime of 2750 waits 2000 ms, then checks until curDuration is at least
            // 2750, which takes about 15 ticks. A null time means 0, so the overlay shows on the
            // first tick.
            val showTime: Long = bean.cpModelShowTime ?: 0L
            if (!GlideUtils.isContextDestroyed(context)) {
                timerDisposable = Flowable.interval(
                    showTime - showTime % 1000,
                    50,
                    TimeUnit.MILLISECONDS
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Skips the check once the host context is gone, but the subscription
                        // stays alive until dispose.
                        if (GlideUtils.isContextDestroyed(context)) return@subscribe
                        if (player.curDuration >= showTime) {
                            timerDisposable?.dispose()
                            // 展示头像和配对成功文案
                            showHeadAnimation()
                        }
                    }
            }
        }
    }

    /**
     * Stored by reference and read only when the pending queue empties.
     */
    fun setMatchedGifts(gifts: ArrayList<HeartBeatGiftMatchBean>?) {
        matchedGifts = gifts
    }

    /**
     * Stored by reference; playback consumes this list in place.
     */
    fun setPendingGifts(gifts: ArrayList<HeartBeatGiftMatchBean>?) {
        pendingGifts = gifts
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    /**
     * Does nothing for a null view or empty text; otherwise CommonUtil highlights user names in
     * #FFE922 and the result replaces the view's text.
     */
    fun setMatchText(matchText: String?, textView: TextView?) {
        if (textView == null || matchText.isNullOrEmpty()) return
        val sb = CommonUtil.highlightUserName(matchText, "#FFE922")
        textView.text = sb
    }
}
