/*
 * Shows a full-screen lucky-bag dialog for a level from 1 to 5, and when the bag is tapped plays
 * an opening animation and requests the prize. The init block sets up the window. When super.show
 * first runs onCreate, bindViews either shows a supplied result at once or loads the level's idle
 * bag animation from a local zip with a spinning light behind it. A throttled tap on the bag swaps
 * in the opening animation and, two seconds later, a posted runnable calls fetchLuckBagResult.
 * Success fades and scales in the result panel, while rejection or error dismisses with a toast.
 */
package cn.syvefen.cpnt_welnelor.dialog

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import com.airbnb.lottie.LottieCompositionFactory
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.context.AppHolder
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.util2.ToastUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.ViewAnimator
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.walid.rxretrofit.HttpSubscriber

/**
 * luckBag supplies the level and part count sent with the request; a non-null resultModel makes
 * the dialog open straight on the result panel; dataBus is only used to look up the room id.
 */
class LuckBagLevelNewDialog constructor(
    private val dataBus: DataBus?,
    context: Context,
    private var luckBag: LuckBagModel? = null,
    private var resultModel: FetchLuckBagResultModel? = null
) : Dialog(context) {

    private var giftImage         : ImageView?          = null
    private var giftDesc          : TextView?           = null
    private var luckBagAnimation  : LottieAnimationView?= null
    private var openBagAnimation  : LottieAnimationView?= null
    private var allLayout         : RelativeLayout?     = null
    private var bgImage           : ImageView?          = null
    private var openResultLayout  : RelativeLayout?     = null


    /**
     * Becomes true only when the result panel's entrance animation ends, and dismiss resets it to
     * false.
     */
    private var resultShown = false
    /**
     * Stays 1 when no bag is given; any value outside 1 to 5 uses the level-5 assets in bindViews
     * and playOpenBagAnimation.
     */
    private var luckyLevel = 1
    private var needReload = false

    private var dismissListener: OnDialogDismissListener? = null

    interface OnDialogDismissListener {
        fun onDialogDismiss()
    }

    init {
        // This runs in the constructor, before onCreate calls setContentView, which is required
        // because requestWindowFeature inside setupWindow must be called before any content is
        // set.
        luckyLevel = luckBag?.luckyLevel ?: 1
        setupWindow()
    }

    private fun fetchLuckBagResult() {
        // The call arrives two seconds after the tap through postDelayed, so this guard drops the
        // request if the dialog was closed in the meantime.
        if (!isShowing) return



        // A missing driver or room id is sent as an empty string, and so is the part count when
        // there is no bag.
        AlleTorRequests.fetchLuckyBag(
            getAlleTorDriver(dataBus)?.roomId ?: "",
            luckyLevel.toString(),
            luckBag?.partCount?.toString() ?: ""
        ).subscribe(
            HttpSubscriber.create(object : HttpCallback<FetchLuckBagResultModel>() {
                override fun onNext(model: FetchLuckBagResultModel?) {
                    // Only a non-null model with its success flag set shows the prize; a null
                    // model or one without success is logged as already claimed, closes the dialog
                    // and shows the model's errorMsg.
                    if (model != null && model.success) {
                        showOpenResult(model)
                        logInfo(this@LuckBagLevelNewDialog, "LuckBag", "福袋领取成功")
                    } else {
                        logInfo(this@LuckBagLevelNewDialog, "LuckBag", "福袋已经领取过")
                        dismiss()
                        ToastUtils.showFormattedText(model?.errorMsg)
                    }
                }
                override fun onError(code: Int, message: String?) {
                    // The dialog closes first, and a toast appears only when the server gave a
                    // non-empty message.
                    dismiss()
                    logError(this@LuckBagLevelNewDialog, "LuckBag", "福袋领取失败")
                    if (!TextUtils.isEmpty(message)) ToastUtils.showFormattedText(message)
                }
            })
        )
    }

    private fun bindViews() {
        giftImage = findViewById(R.id.iv_gift)
        giftDesc = findViewById(R.id.tv_gift_des)
        bgImage = findViewById(R.id.lot_bg)
        luckBagAnimation = findViewById(R.id.lot_luck_bag)
        openBagAnimation = findViewById(R.id.lot_open_luck_bag)
        allLayout = findViewById(R.id.rl_all)
        openResultLayout = findViewById(R.id.rl_open_result)

        // The layout must contain rl_all, because the non-null assertion throws otherwise; a tap
        // on this root layout closes the dialog.
        allLayout?.setOnClickListener(ThrottledDismissClickListener(allLayout!!, 800, this))

        // With a supplied result, no tap listener, idle animation or light background is set up;
        // the result panel is animated in at once.
        if (resultModel != null) {
            resultModel?.let { showOpenResult(it)}
        } else {
            luckBagAnimation?.setOnClickListener(ThrottledPlayClickListener(luckBagAnimation!!, 800, this))
            // The level-5 light is the default, so level 5 and any out-of-range level keep it
            // while levels 1 to 4 replace it.
            var lightUrl = "https://cdn.example/android/res/c_vp_ic_light_level5.png"
            when (luckyLevel) {
                1 -> {
                    loadZipAnimation(luckBagAnimation, CommonUtil.getBagLevelFile(1))
                    lightUrl = "https://cdn.example/android/res/c_vp_ic_light_level1.png"
                }
                2 -> {
                    loadZipAnimation(luckBagAnimation, CommonUtil.getBagLevelFile(2))
                    lightUrl = "https://cdn.example/android/res/c_vp_ic_light_level2.png"
                }
                3 -> {
                    loadZipAnimation(luckBagAnimation, CommonUtil.getBagLevelFile(3))
                    lightUrl = "https://cdn.example/android/res/c_vp_ic_light_level3.png"
                }
                4 -> {
                    loadZipAnimation(luckBagAnimation, CommonUtil.getBagLevelFile(4))
                    lightUrl = "https://cdn.example/android/res/c_vp_ic_light_level4.png"
                }
                5 -> loadZipAnimation(luckBagAnimation, CommonUtil.getBagLevelFile(5))
                else -> loadZipAnimation(luckBagAnimation, CommonUtil.getBagLevelFile(5))
            }
            Glide.with(context).asDrawable().load(lightUrl).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The image may arrive after the dialog is closed, so it is applied and spun
                    // only while the dialog is still showing.
                    if (!isShowing) return
                    bgImage?.background = resource
                    ViewAnimator.startSpin(bgImage)
                }
            })
        }
    }

    // Dismisses the dialog, ignoring repeated clicks within throttleMs
    private class ThrottledDismissClickListener(
        private val target: View,
        private val throttleMs: Long,
        private val dialog: LuckBagLevelNewDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now: Long = System.currentTimeMillis()
            // A click passes when more than throttleMs has elapsed since the last recorded click
            // on target, or always when target is Checkable; with 800 ms, clicks at 1000 and 1500
            // let only the first through, and a click at 1900 passes because 900 > 800.
            if (now - target.getLastClickTime() > throttleMs ||
                target is Checkable
            ) {
                target.setLastClickTime(now)
                dialog.dismiss()
            }
        }
    }

    // Plays the opening animation and requests the result after it, ignoring repeated clicks within throttleMs
    private class ThrottledPlayClickListener(
        private val target: View,
        private val throttleMs: Long,
        private val dialog: LuckBagLevelNewDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now: Long = System.currentTimeMillis()
            if (now - target.getLastClickTime() > throttleMs ||
                target is Checkable
            ) {
                target.setLastClickTime(now)
                dialog.playOpenBagAnimation()
                // The delayed request is posted on openBagAnimation, so if that view is null
                // nothing is posted and no request is made.
                dialog.openBagAnimation?.postDelayed(RequestLuckBagRunnable(dialog), 2000L)
            }
        }
    }

    /**
     * Delays the request without a lambda; it simply forwards to the dialog's fetchLuckBagResult.
     */
    private class RequestLuckBagRunnable(
        private val dialog: LuckBagLevelNewDialog
    ) : Runnable {
        override fun run() {
            dialog.fetchLuckBagResult()
        }
    }

    /**
     * Hides and stops the idle bag, then loads the opening animation for the same level into the
     * second view and starts it.
     */
    private fun playOpenBagAnimation() {
        openBagAnimation?.visibility = View.VISIBLE
        luckBagAnimation?.visibility = View.GONE
        luckBagAnimation?.cancelAnimation()
        when (luckyLevel) {
            1 -> loadZipAnimation(openBagAnimation, CommonUtil.getOpenBagLevelFile(1))
            2 -> loadZipAnimation(openBagAnimation, CommonUtil.getOpenBagLevelFile(2))
            3 -> loadZipAnimation(openBagAnimation, CommonUtil.getOpenBagLevelFile(3))
            4 -> loadZipAnimation(openBagAnimation, CommonUtil.getOpenBagLevelFile(4))
            5 -> loadZipAnimation(openBagAnimation, CommonUtil.getOpenBagLevelFile(5))
            else -> loadZipAnimation(openBagAnimation, CommonUtil.getOpenBagLevelFile(5))
        }
        openBagAnimation?.playAnimation()
    }

    private fun showOpenResult(model: FetchLuckBagResultModel) {
        // Returns when the views are not bound yet, that is, before onCreate has run.
        if (openResultLayout == null) return
        bindResultText(model)
        // This hides the opening animation and the spinning light and makes the result layout
        // visible before its entrance animation starts.
        resetOpenViews()
        val alpha = AlphaAnimation(0f, 1f)
        // Scales both axes from 0 to 1 around the view's own centre (pivot 0.5 of its width and
        // height), so the panel grows outward from the middle while fading in.
        val scale = ScaleAnimation(0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val animSet: AnimationSet = AnimationSet(true)
        animSet.interpolator = AccelerateDecelerateInterpolator()
        // Keeps the final fully opaque, full-size state after the 300 ms animation instead of
        // snapping back.
        animSet.fillAfter = true
        animSet.addAnimation(alpha)
        animSet.addAnimation(scale)
        animSet.duration = 300
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                resultShown = true
                openResultLayout?.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(p0: Animation?) {}
        })
        openResultLayout?.startAnimation(animSet)
    }

    private fun bindResultText(model: FetchLuckBagResultModel) {
        // The image and the text are each set only when their field is non-empty, so a missing
        // value leaves that view as laid out.
        if (!TextUtils.isEmpty(model.luckyBagUrl)) {
            giftImage?.let { Glide.with(it).load(model.luckyBagUrl).into(it) }
        }
        if (!TextUtils.isEmpty(model.luckyBagName)) {
            // The format string receives the price first and the name second.
            giftDesc?.text = String.format(AppHolder.getContext().getResources().getString(R.string.c_vp_luck_get_info),
                model.luckyBagPrice,
                model.luckyBagName)
        }
    }

    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        // Zero decor padding and MATCH_PARENT in both directions make the dialog cover the screen,
        // the transparent background removes the default frame, and FLAG_DIM_BEHIND darkens the
        // screen behind it.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun resetOpenViews() {
        openBagAnimation?.cancelAnimation()
        openBagAnimation?.visibility = View.GONE
        bgImage?.clearAnimation()
        bgImage?.visibility = View.GONE
        openResultLayout?.visibility = View.VISIBLE
    }

    override fun dismiss() {
        // A call from another thread is only logged as a client error; the dismissal still goes
        // ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(100709001,
                "LuckBagLevelNewDialog dismiss on wrong thread " + Thread.currentThread().name)
        }
        super.dismiss()
        // Stops the light spin and both Lottie animations so they do not keep running after the
        // window is gone, then notifies the listener if one is set.
        bgImage?.clearAnimation()
        luckBagAnimation?.cancelAnimation()
        openBagAnimation?.cancelAnimation()
        dismissListener?.onDialogDismiss()
        resultShown = false
    }

    /** Plays a downloaded bag animation (a Lottie zip); a missing file leaves the view as it is. */
    private fun loadZipAnimation(view: LottieAnimationView?, zip: File) {
        // A null view or a missing zip returns without changing the view; otherwise the zip is
        // parsed asynchronously and the composition is applied in the listener when parsing
        // finishes.
        if (view == null || !zip.exists()) return
        LottieCompositionFactory.fromZipStream(ZipInputStream(FileInputStream(zip)), zip.absolutePath)
            .addListener { view.setComposition(it) }
    }

    fun setNeedReload(n: Boolean) {
        needReload = n
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_vp_dialog_luck_bag_level)
        // With both outside touch and the back key disabled, the shown code closes the dialog only
        // through the root-layout tap or a failed or rejected request.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindViews()
    }

    override fun show() {
        // As with dismiss, a call off the main thread is logged but not blocked.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(100709001,
                "LuckBagLevelNewDialog show on wrong thread " + Thread.currentThread().name)
        }
        super.show()
        // This runs after super.show, which on first show has already called onCreate and bound
        // the views, so the idle bag animation starts playing.
        luckBagAnimation?.playAnimation()
    }
}
