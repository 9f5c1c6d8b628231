/*
 * Renders a two-sided PK panel and drives it from a PkModel whose status selects one of three
 * layouts: before the start, running, and finished. bind is the main entry point. It compares the
 * new status with the one kept from the previous call, so the start animation, the result and the
 * reset to the empty state run only on the matching transition. Player seats, the score bar, both
 * sender lists and the support buttons are refreshed by private helpers. User actions leave
 * through PkViewClickListener, and each button is guarded by a per-view click interval. A
 * CountDownTimer shows the remaining time while the match runs, and release works with the attach
 * and detach hooks to tear the view down and rebuild it while keeping the model, listener and
 * sender rows.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.data.CompeteGameGiftInfo
import cn.syvefen.cpnt_welnelor.alletor.data.PkModel
import cn.syvefen.cpnt_welnelor.alletor.pk.LeftSenderPkAdapter
import cn.syvefen.cpnt_welnelor.alletor.pk.PkAvatarView
import cn.syvefen.cpnt_welnelor.alletor.pk.PkBar
import cn.syvefen.cpnt_welnelor.alletor.pk.RightSenderPkAdapter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.TextDelegate
import java.io.File
import java.io.InputStream

/**
 * PK 对战控件视图，负责渲染 PK 开始、进行、结束等不同阶段的 UI 与交互。
 */
class PKView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last model given to bind. It is read back by rebind, getCurrentPkModel and the support click
     * handlers, and release sets it to null.
     */
    private var pkModel: PkModel? = null
    /**
     * Status seen on the previous bind. It starts at 4, which matches none of the three branches,
     * so the first bind of any status is a fresh entry: no start animation plays, and a finished
     * match is shown with isActiveEnd false.
     */
    private var currentState: Int = 4
    /**
     * Room data source passed to getAlleTorDriver for the owner/manager check and forwarded to
     * both avatar views.
     */
    private var dataBus: DataBus? = null
    /**
     * At most one timer exists. startCountDown returns early while this is set, and stopCountDown,
     * release and the timer's own finish clear it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The adapters are created once and reused across detach and reattach. setupViews attaches
     * them to rvLeft and rvRight again after release has removed them.
     */
    private val leftSenderAdapter by lazy { LeftSenderPkAdapter() }
    private val rightSenderAdapter by lazy { RightSenderPkAdapter() }

    /**
     * Receiver for every user action and for the end of the timer. release sets it to null and
     * onDetachedFromWindow puts it back.
     */
    private var viewClickListener: PkViewClickListener? = null

    /**
     * Set on detach so that onAttachedToWindow rebuilds only a view that has been released, not on
     * the first attach after construction.
     */
    private var detachedFromWindow = false

    init {
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // children. setupViews must come after inflation because it needs rvLeft, rvRight and the
        // buttons.
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_pk, this)
        setupViews()
    }

    /**
     * Public access to the listener field; release clears the same field behind this property.
     */
    var pkViewClickListener: PkViewClickListener?
        get() = viewClickListener
        set(value) {
            viewClickListener = value
        }

    fun getCurrentPkModel(): PkModel? = pkModel

    /**
     * Stores the arguments and runs the branch for the model's status. A null model is stored but
     * returns before any UI change and leaves currentState untouched. After the branch the status
     * is remembered, with a null status stored as 4, so the next call can tell which transition
     * happened.
     */
    fun bind(dataBus: DataBus?, pkModel: PkModel?) {
        this.dataBus = dataBus
        this.pkModel = pkModel
        if (pkModel == null) return
        when (pkModel.status) {
            // Status 1: the match has not started. Coming straight from status 3 resets the whole
            // panel through showEmptyState instead of drawing the players.
            1 -> {
                findViewById<View>(R.id.pkingGroup).ensureGone()
                if (currentState == 3) {
                    showEmptyState()
                } else {
                    updatePkBar(pkModel.leftGiftTotal, pkModel.rightGiftTotal)
                    updatePlayers(pkModel)
                    findViewById<View>(R.id.tvSurrender).ensureGone()
                    // A timer left over from a running match is cancelled and its text hidden.
                    if (countDownTimer != null) stopCountDown()
                    // The start label is offered only to an owner or manager, and only when both
                    // seats are filled. Clicking it sends 0 because of the text check in
                    // setupViews.
                    if (isOwnerOrManager()) {
                        if (pkModel.leftUser != null && pkModel.rightUser != null) {
                            findViewById<TextView>(R.id.tvStartOrEnd).ensureVisible()
                            findViewById<TextView>(R.id.tvStartOrEnd)?.text =
                                context.getString(R.string.c_vp_start_pk)
                        } else {
                            findViewById<TextView>(R.id.tvStartOrEnd).ensureGone()
                        }
                    } else {
                        findViewById<TextView>(R.id.tvStartOrEnd).ensureGone()
                    }
                }
            }
            // Status 2: the match is running. The bar, players and support buttons refresh on
            // every call, while the start animation plays only when the previous status was 1.
            2 -> {
                updatePkBar(pkModel.leftGiftTotal, pkModel.rightGiftTotal)
                updatePlayers(pkModel)
                updateSupportButtons(pkModel)
                findViewById<Group>(R.id.pkingGroup).ensureVisible()
                if (currentState == 1) {
                    val lottiePKStart = findViewById<LottieAnimationView>(R.id.lottiePKStart)
                    if (lottiePKStart != null) {
                        lottiePKStart.ensureVisible()
                        val textDelegate = TextDelegate(lottiePKStart)
                        // Signatures are cut to five characters plus an ellipsis, so "abcdefgh"
                        // becomes "abcde...". They replace the LeftName and RightName text of the
                        // animation.
                        textDelegate.setText("LeftName", truncateName(pkModel.leftUser?.getSignature()))
                        textDelegate.setText("RightName", truncateName(pkModel.rightUser?.getSignature()))
                        lottiePKStart.setTextDelegate(textDelegate)
                        // The images named image_3 and image_5 are replaced with snapshots of the
                        // left and right avatars. Any other image is read from assets under
                        // pk_start, and a failed load yields null.
                        lottiePKStart.setImageAssetDelegate(object : ImageAssetDelegate {
                            override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
                                return when (asset?.getFileName()) {
                                    "image_3" -> getAvatarBitmap(0)
                                    "image_5" -> getAvatarBitmap(1)
                                    else -> getBitmapFromAssets(asset?.getFileName())
                                }
                            }
                        })
                        // Clears listeners added by earlier transitions so that one run of the
                        // animation fires only this set of callbacks.
                        lottiePKStart.removeAllAnimatorListeners()
                        lottiePKStart.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {
                                // bgPanel is visible only while the animation plays; both end and
                                // cancel hide it together with the animation view.
                                findViewById<View>(R.id.bgPanel).ensureVisible()
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                lottiePKStart.ensureGone()
                                findViewById<View>(R.id.bgPanel).ensureGone()
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                                lottiePKStart.ensureGone()
                                findViewById<View>(R.id.bgPanel).ensureGone()
                            }

                            override fun onAnimationRepeat(animation: Animator?) {}
                        })
                        lottiePKStart.playAnimation()
                    }
                }
                // Called on every status 2 bind, but a running timer is kept, so repeated updates
                // do not restart the countdown.
                startCountDown(pkModel)
                // Only the two players get the surrender label.
                if (isCurrentUserInPk(pkModel)) {
                    findViewById<TextView>(R.id.tvSurrender).ensureVisible()
                }
                if (isOwnerOrManager()) {
                    findViewById<TextView>(R.id.tvStartOrEnd).ensureGone()
                }
            }
            // Status 3: the match is over. isActiveEnd is true only when this call moves directly
            // from status 2; in that case the timer still running is stopped first.
            3 -> {
                updatePkBar(pkModel.leftGiftTotal, pkModel.rightGiftTotal)
                updatePlayers(pkModel)
                findViewById<Group>(R.id.pkingGroup).ensureGone()
                if (currentState == 2) {
                    if (countDownTimer != null) stopCountDown()
                    showResult(pkModel, true)
                } else {
                    showResult(pkModel, false)
                }
                if (isCurrentUserInPk(pkModel)) {
                    findViewById<TextView>(R.id.tvSurrender).ensureGone()
                }
                // Owners and managers see the end label here. Its text is not the start string, so
                // a click sends 1.
                if (isOwnerOrManager()) {
                    findViewById<TextView>(R.id.tvStartOrEnd).ensureVisible()
                    findViewById<TextView>(R.id.tvStartOrEnd)?.text =
                        context.getString(R.string.c_vp_end_pk)
                } else {
                    findViewById<TextView>(R.id.tvStartOrEnd).ensureGone()
                }
            }
        }
        currentState = pkModel.status ?: 4
    }

    /**
     * Rebinds the stored model with a new data bus and does nothing more when no model is held.
     * currentState already equals the model's status, so transition effects such as the start
     * animation do not repeat.
     */
    fun rebind(dataBus: DataBus?) {
        bind(dataBus, pkModel)
    }

    /**
     * 重置为空闲状态，隐藏相关控件并恢复默认展示。
     */
    fun showEmptyState() {
        // Resets the panel without touching pkModel or currentState. Scores become zero, the timer
        // text is hidden, both support buttons are enabled again, and each sender list gets three
        // blank rows.
        updatePkBar(0L, 0L)
        findViewById<TextView>(R.id.tvCountDown).ensureGone()
        findViewById<TextView>(R.id.tvSurrender).ensureGone()
        findViewById<TextView>(R.id.tvLeftSupport)?.apply {
            isEnabled = true
            setText(context.getString(R.string.c_vp_support))
            setBackgroundResource(R.drawable.c_vp_bg_pk_support_left)
        }
        findViewById<TextView>(R.id.tvRightSupport)?.apply {
            isEnabled = true
            setText(context.getString(R.string.c_vp_support))
            setBackgroundResource(R.drawable.c_vp_bg_pk_support_right)
        }
        findViewById<Group>(R.id.pkingGroup).ensureGone()
        findViewById<TextView>(R.id.tvStartOrEnd).ensureGone()
        // Clears the two avatar image slots of the start animation.
        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.updateBitmap("image_3", null)
        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.updateBitmap("image_5", null)
        findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setData(dataBus, null)
        findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setData(dataBus, null)
        leftSenderAdapter.setNewInstance(padGiftList(null))
        rightSenderAdapter.setNewInstance(padGiftList(null))
        // Owners and managers get queue buttons on empty seats; everyone else gets a grey
        // placeholder name.
        if (isOwnerOrManager()) {
            findViewById<TextView>(R.id.tvLeftQueue).ensureVisible()
            findViewById<TextView>(R.id.tvLeftName).ensureGone()
            findViewById<TextView>(R.id.tvRightQueue).ensureVisible()
            findViewById<TextView>(R.id.tvRightName).ensureGone()
        } else {
            findViewById<TextView>(R.id.tvLeftQueue).ensureGone()
            findViewById<TextView>(R.id.tvLeftName).ensureVisible()
            findViewById<TextView>(R.id.tvLeftName)?.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                text = context.getString(R.string.c_vp_empty_to_seat)
            }
            findViewById<TextView>(R.id.tvRightQueue).ensureGone()
            findViewById<TextView>(R.id.tvRightName).ensureVisible()
            findViewById<TextView>(R.id.tvRightName)?.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                text = context.getString(R.string.c_vp_empty_to_seat)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // release runs on every detach. The listener, model and sender rows are kept so that
        // onAttachedToWindow can set the view up again.
        val listener = viewClickListener
        val model = pkModel
        // Copies are needed because release clears the adapters' lists in place. Putting the
        // copies back keeps the rows held by the adapters until the next attach.
        val leftData = leftSenderAdapter.data.toMutableList()
        val rightData = rightSenderAdapter.data.toMutableList()
        release()
        viewClickListener = listener
        pkModel = model
        leftSenderAdapter.setNewInstance(leftData)
        rightSenderAdapter.setNewInstance(rightData)
        detachedFromWindow = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first attach after construction is skipped because init has already run setupViews.
        if (!detachedFromWindow) return
        detachedFromWindow = false
        // setupViews ends by filling both adapters with blank rows, so the current rows are copied
        // first and put back after it.
        val leftData = leftSenderAdapter.data.toMutableList()
        val rightData = rightSenderAdapter.data.toMutableList()
        // Reattaches the adapters to the RecyclerViews and installs the click listeners again,
        // since release removed both.
        setupViews()
        leftSenderAdapter.setNewInstance(leftData)
        rightSenderAdapter.setNewInstance(rightData)
    }

    /**
     * 释放资源与监听器，停止动画与倒计时，清理 RecyclerView 适配器数据。
     */
    fun release() {
        countDownTimer?.cancel()
        countDownTimer = null

        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.apply {
            clearAnimation()
            background = null
        }
        findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.reset()
        findViewById<PkAvatarView>(R.id.ivRightPlayer)?.reset()
        leftSenderAdapter.data.clear()
        // After release the view needs setupViews before it works again, because the adapters are
        // detached from the RecyclerViews and every button loses its click listener.
        findViewById<RecyclerView>(R.id.rvLeft).adapter = null
        rightSenderAdapter.data.clear()
        findViewById<RecyclerView>(R.id.rvRight).adapter = null

        // The listener and model are dropped as well, so a caller that releases directly must set
        // the listener and bind again.
        viewClickListener = null
        pkModel = null

        findViewById<TextView>(R.id.tvLeftQueue)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvRightQueue)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvLeftSupport)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvRightSupport)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvStartOrEnd)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvSurrender)?.setOnClickListener(null)
    }

    /**
     * 启动 PK 倒计时（毫秒级），基于开始时间与当前时间差动态计算。
     */
    private fun startCountDown(pkModel: PkModel?) {
        // Start time, current time and configured length must all be non-null, or no timer is
        // made. The two times are compared in milliseconds, and pkTimeConfig is taken as seconds.
        val startMs = pkModel?.gameStartTime ?: return
        val now = pkModel.currTime ?: return
        val configSec = pkModel.pkTimeConfig ?: return
        if (now < startMs || configSec <= 0) {
            logError(this, "PK", "当前时间小于PK游戏开始时间")
            return
        }
        // Remaining time is the full length minus the time already elapsed. For example, a 180 s
        // config with start 10,000 and now 70,000 gives 180,000 − 60,000 = 120,000 ms, which shows
        // as 02:00 on the first tick.
        val remaining = configSec * 1000 - (now - startMs)
        // This check comes after the calculation but before any timer is made, so an existing
        // timer keeps its own schedule.
        if (countDownTimer != null) return
        countDownTimer = PkCountDownTimer(remaining, this).also {
            it.start()
            findViewById<TextView>(R.id.tvCountDown).ensureVisible()
        }
    }

    /**
     * A nested class, not an inner one, that reaches the view through owner. It ticks once per
     * second.
     */
    private class PkCountDownTimer(
        millisInFuture: Long,
        private val owner: PKView,
    ) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            owner.findViewById<TextView>(R.id.tvCountDown)?.text =
                owner.formatCountDown(millisUntilFinished)
        }

        /**
         * It stops first, which hides the text and clears countDownTimer. As a result, a bind
         * triggered by onCountDownFinished can start a fresh timer.
         */
        override fun onFinish() {
            owner.stopCountDown()
            owner.pkViewClickListener?.onCountDownFinished()
        }
    }

    /**
     * Hides the countdown text and cancels the timer. With no timer set, only the text is hidden.
     */
    fun stopCountDown() {
        findViewById<TextView>(R.id.tvCountDown).ensureGone()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Whole seconds are truncated, not rounded: 125,999 ms gives 125 s, which is 2 min 5 s, or
     * "02:05". Minutes are not capped at 59, so 3,600,000 ms reads "60:00".
     */
    private fun formatCountDown(millis: Long): String {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val minutesStr = if (minutes in 0..9) "0$minutes" else minutes.toString()
        val secondsStr = if (seconds in 0..9) "0$seconds" else seconds.toString()
        return "$minutesStr:$secondsStr"
    }

    /**
     * Reads pk_start/<name>.png from the app assets. A missing file or a decode error is logged
     * and returns null, and the stream is closed in every case.
     */
    private fun getBitmapFromAssets(imageName: String?): Bitmap? {
        if (imageName.isNullOrEmpty()) {
            return null
        }
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(
                "pk_start" + File.separator + imageName + ".png"
            )
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            logError(this, "PK", "getBitmapFromAssets exception =" + e.message)
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }
        return bitmap
    }

    /**
     * Renders the view at its measured size into a new ARGB_8888 bitmap. A view that has not been
     * measured has zero width or height, which makes Bitmap.createBitmap throw; getAvatarBitmap
     * catches that and returns null.
     */
    private fun drawViewToBitmap(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * locationType 0 selects the left player and 1 the right; any other value returns null. The
     * snapshot is taken of the ivAvatar child inside the PkAvatarView.
     */
    private fun getAvatarBitmap(locationType: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val pkAvatarView: PkAvatarView? = when (locationType) {
            0 -> findViewById(R.id.ivLeftPlayer)
            1 -> findViewById(R.id.ivRightPlayer)
            else -> return null
        }
        try {
            bitmap = drawViewToBitmap(pkAvatarView?.findViewById<RingAvatarView>(R.id.ivAvatar))
        } catch (e: Exception) {
            logError(this, "PK", "getBitmapFromView error : " + e.message)
        }
        return bitmap
    }

    /**
     * Three placeholder rows, the fixed length of each sender list.
     */
    private fun createEmptyGiftList(): MutableList<CompeteGameGiftInfo> {
        val list = mutableListOf<CompeteGameGiftInfo>()
        for (i in 0 until 3) {
            list.add(CompeteGameGiftInfo())
        }
        return list
    }

    /**
     * Null, empty and names of five characters or fewer pass through unchanged.
     */
    private fun truncateName(name: String?): String? {
        if (name.isNullOrEmpty()) return name
        return if (name.length > 5) name.subSequence(0, 5).toString() + "..." else name
    }

    /**
     * 初始化各视图与点击事件，配置 RecyclerView 及常用按钮的防抖点击监听。
     */
    private fun setupViews() {
        // Called from init, and again from onAttachedToWindow after a release.
        findViewById<RecyclerView>(R.id.rvLeft).adapter = leftSenderAdapter
        findViewById<RecyclerView>(R.id.rvLeft).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        leftSenderAdapter.addChildClickViewIds(R.id.avLeftSenderHead)
        // A tap on a row's head view forwards that row's item, or null when the item is not a
        // CompeteGameGiftInfo.
        leftSenderAdapter.setOnItemChildClickListener { adapter, view, position ->
            viewClickListener?.onSenderClick(
                adapter.getItem(
                    position
                ) as? CompeteGameGiftInfo
            )
        }

        findViewById<RecyclerView>(R.id.rvRight).adapter = rightSenderAdapter
        findViewById<RecyclerView>(R.id.rvRight).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rightSenderAdapter.addChildClickViewIds(R.id.avRightSenderHead)
        rightSenderAdapter.setOnItemChildClickListener { adapter, view, position ->
            viewClickListener?.onSenderClick(
                adapter.getItem(
                    position
                ) as? CompeteGameGiftInfo
            )
        }

        findViewById<TextView>(R.id.tvLeftQueue).apply {
            // The queue and support buttons accept one click per 800 ms. A queue click passes the
            // button itself and no user.
            setOnClickListener(DoubleClickListener(this, 800) { viewClickListener?.onPkClick(it as TextView, null) })
        }
        findViewById<TextView>(R.id.tvRightQueue).apply {
            setOnClickListener(DoubleClickListener(this, 800) { viewClickListener?.onPkClick(it as TextView, null) })
        }
        findViewById<TextView>(R.id.tvLeftSupport).apply {
            // The user is read from pkModel when the click happens, not at setup, so it always
            // follows the latest bind.
            setOnClickListener(DoubleClickListener(this, 800) { viewClickListener?.onSupport(pkModel?.leftUser) })
        }
        findViewById<TextView>(R.id.tvRightSupport).apply {
            setOnClickListener(DoubleClickListener(this, 800) { viewClickListener?.onSupport(pkModel?.rightUser) })
        }
        findViewById<TextView>(R.id.tvStartOrEnd).apply {
            // Start/end and surrender use a 2000 ms interval. The action code follows from the
            // current label: 0 when it shows the start string and 1 otherwise. Surrender always
            // sends 2.
            setOnClickListener(DoubleClickListener(this, 2000) {
                val tv = it as TextView
                if (tv.text == context.getString(R.string.c_vp_start_pk)) {
                    viewClickListener?.onStartOrEnd(0)
                } else {
                    viewClickListener?.onStartOrEnd(1)
                }
            })
        }
        findViewById<TextView>(R.id.tvSurrender).apply {
            setOnClickListener(DoubleClickListener(this, 2000) { viewClickListener?.onStartOrEnd(2) })
        }

        // Leaves each list with three blank rows until updatePlayers fills them.
        resetSenderAdapters()
    }

    private fun resetSenderAdapters() {
        leftSenderAdapter.setNewInstance(createEmptyGiftList())
        rightSenderAdapter.setNewInstance(createEmptyGiftList())
    }

    /**
     * 当前用户是否为房主或管理员。
     */
    private fun isOwnerOrManager(): Boolean {
        // True when the current user's room info marks them as owner or manager. With no driver or
        // no info, the result is false.
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true
                || (getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager == true)
    }

    /**
     * 判断当前用户是否在 PK 双方。
     */
    private fun isCurrentUserInPk(pkModel: PkModel?): Boolean {
        if (pkModel == null) return false
        // Compares userId with the session's current user; a match on either side is enough.
        return pkModel.leftUser?.userId == UserSession.getCurrentUserId()
                || pkModel.rightUser?.userId == UserSession.getCurrentUserId()
    }

    private fun updatePkBar(leftValue: Long?, rightValue: Long?) {
        // Null totals are shown as 0.
        findViewById<PkBar>(R.id.pkBar)?.setData(leftValue ?: 0, rightValue ?: 0)
    }

    /**
     * 更新玩家信息与送礼区域。
     *
     * - 用户存在：展示头像、昵称，送礼列表设置为该侧数据
     * - 用户不存在：根据身份（房主/管理员）决定显示“空位”或排队按钮
     */
    private fun updatePlayers(pkModel: PkModel) {
        if (pkModel.leftUser != null) {
            findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setData(dataBus, pkModel.leftUser)
            findViewById<TextView>(R.id.tvLeftName).ensureVisible()
            findViewById<TextView>(R.id.tvLeftQueue).ensureGone()
            findViewById<TextView>(R.id.tvLeftName)
                ?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            findViewById<TextView>(R.id.tvLeftName)?.text = pkModel.leftUser?.nickName
            // The follow list is copied before padding, so padGiftList appends placeholders to the
            // copy rather than to the model's list.
            leftSenderAdapter.setNewInstance(padGiftList(pkModel.leftFollowList?.toMutableList()))
        } else {
            findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setData(dataBus, null)
            leftSenderAdapter.setNewInstance(padGiftList(null))
            if (isOwnerOrManager()) {
                findViewById<TextView>(R.id.tvLeftQueue).ensureVisible()
                findViewById<TextView>(R.id.tvLeftName).ensureGone()
            } else {
                findViewById<TextView>(R.id.tvLeftQueue).ensureGone()
                findViewById<TextView>(R.id.tvLeftName).ensureVisible()
                findViewById<TextView>(R.id.tvLeftName)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                findViewById<TextView>(R.id.tvLeftName)
                    ?.text = context.getString(R.string.c_vp_empty_to_seat)
            }
        }

        if (pkModel.rightUser != null) {
            findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setData(dataBus, pkModel.rightUser)
            findViewById<TextView>(R.id.tvRightName).ensureVisible()
            findViewById<TextView>(R.id.tvRightQueue).ensureGone()
            findViewById<TextView>(R.id.tvRightName)
                ?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            findViewById<TextView>(R.id.tvRightName)?.text = pkModel.rightUser?.nickName
            rightSenderAdapter.setNewInstance(padGiftList(pkModel.rightFollowList?.toMutableList()))
        } else {
            findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setData(dataBus, null)
            rightSenderAdapter.setNewInstance(padGiftList(null))
            if (isOwnerOrManager()) {
                findViewById<TextView>(R.id.tvRightQueue).ensureVisible()
                findViewById<TextView>(R.id.tvRightName).ensureGone()
            } else {
                findViewById<TextView>(R.id.tvRightQueue).ensureGone()
                findViewById<TextView>(R.id.tvRightName).ensureVisible()
                findViewById<TextView>(R.id.tvRightName)
                    ?.text = context.getString(R.string.c_vp_empty_to_seat)
                findViewById<TextView>(R.id.tvRightName)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            }
        }
    }

    /**
     * 展示 PK 结果。0=左方胜利，1=右方胜利，2=平局。
     */
    private fun showResult(pkModel: PkModel?, isActiveEnd: Boolean) {
        // For winnerLocation 0 or 1, the winner's avatar gets 1, the loser's gets 2, and the
        // winner is reported to the listener. For 2, both avatars get 3 and nothing is reported.
        // Any other value changes nothing.
        if (pkModel == null) return
        when (pkModel.winnerLocation) {
            0 -> {
                findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setResult(1)
                findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setResult(2)
                viewClickListener?.onWinResult(pkModel.leftUser, isActiveEnd)
            }
            1 -> {
                findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setResult(2)
                findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setResult(1)
                viewClickListener?.onWinResult(pkModel.rightUser, isActiveEnd)
            }
            2 -> {
                findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setResult(3)
                findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setResult(3)
            }
        }
    }

    /**
     * 更新应援按钮状态：仅当本次应援来自当前用户时刷新，已应援的一侧禁用并显示不同样式与文案。
     */
    private fun updateSupportButtons(pkModel: PkModel) {
        // Only an update caused by the current user changes the buttons; updates from others leave
        // both buttons as they were. Each side follows its own flag, so hasSupportLeft true with
        // hasSupportRight null disables left and re-enables right.
        if (pkModel.updateSupportUserId == UserSession.getCurrentUserId()) {
            if (pkModel.hasSupportLeft == true) {
                findViewById<TextView>(R.id.tvLeftSupport)?.apply {
                    isEnabled = false
                    setBackgroundResource(R.drawable.c_vp_bg_pk_have_support)
                    text = context.getString(R.string.c_vp_has_suppport)
                }
            } else {
                findViewById<TextView>(R.id.tvLeftSupport)?.apply {
                    isEnabled = true
                    setBackgroundResource(R.drawable.c_vp_bg_pk_support_left)
                    text = context.getString(R.string.c_vp_support)
                }
            }
            if (pkModel.hasSupportRight == true) {
                findViewById<TextView>(R.id.tvRightSupport)?.apply {
                    isEnabled = false
                    setBackgroundResource(R.drawable.c_vp_bg_pk_have_support)
                    text = context.getString(R.string.c_vp_has_suppport)
                }
            } else {
                findViewById<TextView>(R.id.tvRightSupport)?.apply {
                    isEnabled = true
                    setBackgroundResource(R.drawable.c_vp_bg_pk_support_right)
                    text = context.getString(R.string.c_vp_support)
                }
            }
        }
    }

    /**
     * Normalises a sender list to exactly three rows. Null or empty gives three placeholders, a
     * one-item list gets two placeholders appended to that same list, and a longer list is
     * returned as a subList view of its first three items.
     */
    private fun padGiftList(list: MutableList<CompeteGameGiftInfo>?): MutableList<CompeteGameGiftInfo> {
        if (list.isNullOrEmpty()) return createEmptyGiftList()
        if (list.size >= 3) {
            return list.subList(0, 3)
        }
        val need = 3 - list.size
        for (i in 0 until need) list.add(CompeteGameGiftInfo())
        return list
    }

    /**
     * 防重复点击：按目标视图上记录的上次点击时间判断间隔，Checkable 视图不受限制。
     */
    private class DoubleClickListener(
        private val target: View,
        private val interval: Long,
        private val onClick: (View) -> Unit,
    ) : View.OnClickListener {
        /**
         * Runs when more than interval ms have passed since the last click recorded on target.
         * With 800 ms, a click 700 ms later is dropped and one 801 ms later runs. Checkable
         * targets always pass, and the callback receives target, not v.
         */
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(now)
                onClick(target)
            }
        }
    }
}
