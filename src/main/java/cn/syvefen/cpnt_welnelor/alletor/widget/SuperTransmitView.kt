/*
 * Shows a room's red-packet entry, red dot, participant count and top animation, all driven by a
 * SuperTransmitSlice passed in through setData. refresh picks one of two paths:
 * currentRedPacketHandle when the slice holds a red packet with time left, otherwise
 * otherListHandle for the count-down list. Each path posts a delayed runnable on a main-looper
 * Handler so refresh runs again when the relevant seconds run out. After each change, checkVisible
 * hides the whole view unless the count background or the red-packet entry is visible. A click on
 * the entry either opens TransferRedPacketDialog for the current packet or fetches other packets
 * through ActivityApi, with isLoadingList blocking a second request while one is pending.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import cn.syvefen.cpnt_welnelor.alletor.roomId
import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.party.api.ActivityApi
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSuperTransmitViewBinding
import cn.syvefen.cpnt_welnelor.alletor.data.RedPacketModel
import cn.syvefen.cpnt_welnelor.alletor.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_welnelor.alletor.data.SuperTransmitPersonTimesModel
import cn.syvefen.cpnt_welnelor.alletor.dialog.TransferRedPacketDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.TransferRedPacketListDialog
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.airbnb.lottie.LottieAnimationView
import com.walid.rxretrofit.HttpSubscriber
import alletor.slice.SuperTransmitSlice

class SuperTransmitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var slice: SuperTransmitSlice? = null

    /**
     * Bound to the main looper so the delayed refreshes run on the UI thread, where the views may
     * be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var dataBus: DataBus? = null
    private var binding: CVpSuperTransmitViewBinding? = null

    init {
        // The layout is inflated into this view first, because bind looks up the children that
        // inflate has just attached.
        View.inflate(context, R.layout.c_vp_super_transmit_view, this)
        binding = CVpSuperTransmitViewBinding.bind(this)
    }

    fun reset() {
        // Runnables added with postDelayed go into the queue as messages with what 0, so this
        // clears every pending refresh from this handler; reset leaves visibility as it is.
        handler.removeMessages(0)
        isLoadingList = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending timers so no delayed refresh touches the view after it has left the
        // window; it also frees the list-loading lock.
        handler.removeMessages(0)
        isLoadingList = false
    }

    fun setData(dataBus: DataBus, slice: SuperTransmitSlice?) {
        // Both fields are stored before refresh, because the runnables and the resume observer
        // later read this.slice, not the parameter.
        this.dataBus = dataBus
        this.slice = slice
        refresh(slice)
    }

    /**
     * isDialogShown 打开过红包窗
     * isListRefreshed 刷新过红包列表
     *
     * @param isOtherList 是否是查看别人的抢红包
     */
    private fun checkRedDotVisible(slice: SuperTransmitSlice, isOtherList: Boolean) {
        alleTorInfo(
            "SuperTransmitView",
            "checkSuperTransRedDotVisible isOtherList=$isOtherList c=${slice.isDialogShown()} o=${slice.isListRefreshed()}"
        )
        // The red dot stays until the user acts on the matching entry: the list mode checks
        // isListRefreshed and the current-packet mode checks isDialogShown; the click handler sets
        // these flags.
        if (isOtherList) {
            if (slice.isListRefreshed()) binding?.superTransRedDot.ensureGone()
            else binding?.superTransRedDot.ensureVisible()
        } else {
            if (slice.isDialogShown()) binding?.superTransRedDot.ensureGone()
            else binding?.superTransRedDot.ensureVisible()
        }
    }

    private fun checkVisible() {
        // The container is visible if either child is visible; for example, with the count hidden
        // and the red packet gone, the whole view is set to gone.
        if (binding?.superTransCountBg?.isVisible() == true ||
            binding?.superTransRedPacket?.isVisible() == true
        ) {
            ensureVisible()
            alleTorInfo(
                "SuperTransmitView",
                "checkVisible show superTransCountBg=${binding?.superTransCountBg?.isVisible()}" +
                        "superTransRedPacket=${binding?.superTransRedPacket?.isVisible()}"
            )
        } else {
            ensureGone()
            alleTorInfo("SuperTransmitView", "checkVisible gone")
        }
    }

    private fun refresh(slice: SuperTransmitSlice?) {
        // Clears all pending timers first, so only the timers scheduled by this pass remain.
        handler.removeMessages(0)
        if (slice == null) {
            ensureGone()
            return
        } else {
            // Made visible for now; the handlers below end in checkVisible, which may hide it
            // again.
            ensureVisible()
            currentRedPacketHandle(slice)
        }
    }

    /**
     * The three runnables do the same work; they are separate objects so each one can be cancelled
     * on its own with removeCallbacks.
     */
    private val currentExpireRunnable: Runnable = Runnable {
        alleTorInfo("SuperTransmitView", "currentExpireRunnable")
        refresh(slice)
    }

    private val packetListExpireRunnable: Runnable = Runnable {
        alleTorInfo("SuperTransmitView", "packetListExpireRunnable")
        refresh(slice)
    }

    private val countDownTimeRunnable: Runnable = Runnable {
        alleTorInfo("SuperTransmitView", "countDownTimeRunnable")
        refresh(slice)
    }

    /**
     * 处理当前显示红包（倒计时、可抢、领取完倒计时）
     */
    private fun currentRedPacketHandle(slice: SuperTransmitSlice) {
        alleTorInfo("SuperTransmitView", "currentRedPacketHandle")
        if (slice.getRedPacket() == null) {
            otherListHandle(slice)
        } else {
            // The value is in seconds: 30 gives a refresh after 30000 ms, and at that point the
            // same checks run again with the new remaining time.
            val remainingTime = slice.getRemainingTime()
            if (remainingTime > 0) {
                // Removing the runnable before posting it again keeps at most one expiry timer
                // queued.
                handler.removeCallbacks(currentExpireRunnable)
                handler.postDelayed(currentExpireRunnable, remainingTime * 1000L)
                setTransmitCountVisible(true, slice)
                // Only a positive count can show the entry; isOpened hides it, and otherwise the
                // entry shows and the auto-popup logic runs.
                if (slice.getRedPacketCount() > 0) {
                    /*
                     * 红包可以领取
                     * --打开过红包窗，隐藏红包入口
                     * --否则显示红包入口并处理自动弹窗
                     */
                    if (slice.isOpened()) {
                        updateRedPacketView(false, slice, false)
                    } else {
                        updateRedPacketView(true, slice, false)
                        showCurrentRedPacketDialog(slice)
                    }
                } else {
                    /*
                     * 红包已领完
                     * --隐藏，不显示“已领完”
                     */
                    updateRedPacketView(false, slice, false)
                }
            } else {
                /*
                 * 当前红包已结束
                 * --看下一个红包
                 */
                otherListHandle(slice)
            }
        }
    }

    private fun showCurrentRedPacketDialog(slice: SuperTransmitSlice) {
        //该红包是否自动弹过，自动弹窗倒计时
        if (slice.isAutoShowed()) return
        val countDown = slice.getCountDownRemaining()
        // While the countdown is positive, only a refresh is scheduled; that refresh comes back
        // through currentRedPacketHandle and reaches this method again.
        if (countDown > 0) {
            handler.removeCallbacks(countDownTimeRunnable)
            handler.postDelayed(countDownTimeRunnable, countDown * 1000L)
        } else {
            alleTorInfo("SuperTransmitView", "currentRedPacketDialogShowHandle")
            val activity = context as FragmentActivity
            // A DialogFragment shown after state has been saved would fail on commit, so the popup
            // waits until the next ON_RESUME.
            if (activity.supportFragmentManager.isStateSaved) {
                activity.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // The observer removes itself so it fires only once, then runs the
                            // whole decision again on the slice that is current at that time.
                            source.lifecycle.removeObserver(this)
                            refresh(this@SuperTransmitView.slice)
                        }
                    }
                })
                return
            }
            TransferRedPacketDialog.newInstance(dataBus, false, slice.getRedPacket())
                .show(activity.supportFragmentManager, "TransferRedPacketDialog")
            // Marked only after show has been called, so an auto-popup that waited for resume is
            // not counted as shown.
            slice.markAutoShown(slice.getRedPacket()?.redId)
        }
    }

    /*
     * 3.0 除当前红包，其他未开始红包列表
     * --3.1 列表为空，不显示
     * --3.2 列表不为空
     *
     */
    private fun otherListHandle(slice: SuperTransmitSlice) {
        alleTorInfo("SuperTransmitView", "otherListHandle")
        // In this path the participant count is always hidden; only the list entry can be shown.
        setTransmitCountVisible(false, slice)
        val packetList = slice.getRoomCountDownList()
        if (!packetList.isNullOrEmpty()) {
            // The same slice countdown that delays the auto-popup also decides how long the list
            // entry stays; zero or less hides it.
            val countDownTime = slice.getCountDownRemaining()
            if (countDownTime > 0) {
                handler.removeCallbacks(packetListExpireRunnable)
                handler.postDelayed(packetListExpireRunnable, countDownTime * 1000L)
                // otherList true makes the red dot and the click handler use list mode.
                updateRedPacketView(true, slice, true)
            } else {
                updateRedPacketView(false, slice, false)
            }
        } else {
            updateRedPacketView(false, slice, false)
        }
    }

    private fun updateRedPacketView(showing: Boolean, slice: SuperTransmitSlice, otherList: Boolean) {
        if (showing) {
            binding?.superTransRedPacket.ensureVisible()
            checkRedDotVisible(slice, otherList)
            //boolean otherList 是否是查看别人的抢红包
            binding?.superTransRedPacket?.let { redPacketView ->
                redPacketView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    //500ms 内的重复点击不处理
                    if (currentTimeMillis - redPacketView.getLastClickTime() > 500L) {
                        redPacketView.setLastClickTime(currentTimeMillis)
                        if (otherList) {
                            slice.setListRefreshed(true)
                            onOtherRedClick()
                        } else {
                            slice.setDialogShown(true)
                            TransferRedPacketDialog.newInstance(dataBus, false, slice.getRedPacket())
                                .show((context as FragmentActivity).supportFragmentManager, "TransferRedPacketDialog")
                        }
                        //点击之后刷新红点
                        checkRedDotVisible(slice, otherList)
                    }
                }
            }
        } else {
            binding?.superTransRedPacket.ensureGone()
            binding?.superTransRedDot.ensureGone()
            // Hiding the entry also hides the top animation, even while it is playing.
            binding?.superTransTopLottie.ensureGone()
        }
        // Runs on both branches, so the container follows the entry's new visibility.
        checkVisible()
    }

    //2. 顶部动画播放
    fun playTopLottie() {
        alleTorInfo("SuperTransmitView", "playTopLottie")
        // Old listeners are removed first, so repeated plays do not stack duplicate callbacks.
        binding?.superTransTopLottie?.removeAllAnimatorListeners()
        binding?.superTransTopLottie?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                alleTorInfo("SuperTransmitView", "playTopLottie onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The animation view hides itself at the end or on cancel, so it only shows while
                // playing.
                binding?.superTransTopLottie.ensureGone()
                alleTorInfo("SuperTransmitView", "playTopLottie onAnimationEnd")
            }

            override fun onAnimationCancel(animation: Animator?) {
                binding?.superTransTopLottie.ensureGone()
                alleTorInfo("SuperTransmitView", "playTopLottie onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        binding?.superTransTopLottie.ensureVisible()
        binding?.superTransTopLottie?.playAnimation()
    }

    //2.1 接龙数展示隐藏
    private fun setTransmitCountVisible(v: Boolean, slice: SuperTransmitSlice) {
        alleTorInfo("SuperTransmitView", "setTransmitCountVisible show=$v")
        if (v) {
            // The count text is updated only when it is shown; while hidden, the text is left as
            // it was.
            binding?.superTransCountBg.ensureVisible()
            binding?.superTransCount.ensureVisible()
            setSuperTransCount(slice)
        } else {
            binding?.superTransCountBg.ensureGone()
            binding?.superTransCount.ensureGone()
        }
        // Called after the count changes, because the count background is one of the two views
        // checkVisible looks at.
        checkVisible()
    }

    //2.2 接龙数更新
    fun setSuperTransCount(slice: SuperTransmitSlice) {
        val ptModel: SuperTransmitPersonTimesModel? = slice.getPersonTimes()
        // A missing model counts as 0: zero or a negative value shows "召集中", and 5 shows "5人".
        val times = ptModel?.getTimes() ?: 0
        alleTorInfo("SuperTransmitView", "setSuperTransCount times=$times")
        binding?.superTransCount?.text = if (times <= 0) "召集中" else "${times}人"
    }

    val isRedPacketShowing: Boolean
        get() = binding?.superTransRedPacket?.isVisible() ?: false

    /**
     * Set before the request and cleared on success, error, reset and detach, so only one list
     * request runs at a time.
     */
    private var isLoadingList = false

    //3.1 查看他人红包
    private fun onOtherRedClick() {
        alleTorInfo("SuperTransmitView", "otherRedClick isLoadingList=${isLoadingList}")
        // Nothing happens when the context is not a FragmentActivity, since the dialogs need its
        // fragment manager.
        if (context is FragmentActivity) {
            if (isLoadingList) return
            isLoadingList = true
            // toAutoDispose ties the subscription to the activity's lifecycle.
            ActivityApi.getTransmitRedList2().toAutoDispose(context as LifecycleOwner).subscribeWith(object : HttpSubscriber<List<SuperTransmitItemPacket>?>() {
                override fun success(t: List<SuperTransmitItemPacket>?) {
                    isLoadingList = false
                    // An empty or null result only logs; no dialog opens, and the lock has already
                    // been cleared.
                    if (t == null || t.isEmpty()) {
                        logError(this, "SuperTransmitView", "otherRedClick t==null||t.isEmpty")
                        return
                    } else {
                        alleTorInfo("SuperTransmitView", "otherRedClick size=${t.size}")
                        // One packet opens the single-packet dialog directly with a model built
                        // from it, and the true flag marks it as another user's packet; two or
                        // more open the list dialog.
                        if (t.size == 1) {
                            val itemPacket = t[0]
                            val model = RedPacketModel().apply {
                                this.redPacketId = itemPacket.packetId
                                this.roomId = itemPacket.roomId
                                this.avatar = itemPacket.avatar
                                this.nickName = itemPacket.nickName
                                this.countDown = itemPacket.countDownTime
                            }
                            TransferRedPacketDialog.newInstance(dataBus, true, model)
                                .show((context as FragmentActivity).supportFragmentManager, "TransferRedPacketDialog")
                        } else {
                            TransferRedPacketListDialog.create(dataBus, t as MutableList<SuperTransmitItemPacket>)
                                .show((context as FragmentActivity).supportFragmentManager)
                        }
                    }
                }

                override fun error(code: Int, message: String?) {
                    // The lock is cleared on failure too, so a later click can retry.
                    isLoadingList = false
                    logError(this, "SuperTransmitView", "otherRedClick error code=$code message=$message")
                }
            })
        }
    }

    companion object
}
