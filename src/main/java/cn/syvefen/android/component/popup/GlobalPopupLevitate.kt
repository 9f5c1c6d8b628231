/*
 * Shows a floating global-activity popup built from the push extensions of an ImMessage. The
 * companion show copies those extensions into a GlobalPopupData, switches the secondary
 * LevitateWindow to this provider, records two exposure events and shows the window. The window's
 * lifecycle then uses the shared view fields and popupData. onCreate binds the views and builds a
 * LevitatePopupController, onShow fills the texts and loads the image, and onHide stops the
 * controller. withPopupData must run before the popup is shown, because onShow returns early
 * without data. Both controller callbacks end in dismissWindow.
 */
package cn.syvefen.android.component.popup

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask.ITraceLog
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.view.CircularProgressBar
import cn.syvefen.android.utils.BitmapColorUtil
import cn.syvefen.android.utils.LevitatePopupController
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.client.component.middle.platform.R
import java.io.Serializable

/**
 * 全局活动
 */
class GlobalPopupLevitate : BaseLevitateProvider() {

    companion object {
        @JvmStatic
        fun show(message: ImMessage, dismissBlock: GlobalWindowFinishCallback, iTraceLog : ITraceLog) {
            message.pushMessage.getExt("type")
            // switchToProvider yields this provider, typed as GlobalPopupLevitate. Because of
            // that, with can call withPopupData and set the private traceLog from inside the
            // companion.
            val levitate = LevitateWindow.getSecondInstance()
                .switchToProvider(GlobalPopupLevitate::class.java)
            with(levitate) {
                withPopupData(GlobalPopupData().apply {
                    title = message.pushMessage.getExt("title")
                    text = message.pushMessage.getExt("text")
                    buttonMessage = message.pushMessage.getExt("buttonMessage")
                    showImage = message.pushMessage.getExt("showImage")
                    subImage = message.pushMessage.getExt("subImage")
                    positionDetailCode = message.pushMessage.getExt("positionDetailCode")
                    reachStrategyId = message.pushMessage.getExt("reach_strategy_id")
                    jumpUrl = message.pushMessage.getExt("jumpUrl")
                    buttonTextColor = message.pushMessage.getExt("buttonTextColor")
                })
                // The trace log from the queue task is kept on the provider, so that onShow and
                // the click paths report through it.
                traceLog = iTraceLog
                setFinishCallback(dismissBlock)
                // Both exposure events read the fields just stored in popupData, so they carry the
                // same positionDetailCode as the later click event.
                PlatformTrackRecorder.recordExposureWithPairs(
                    "Reach_Strategy_Position_Expose",
                    "positionDetailCode", popupData?.positionDetailCode,
                    "reach_strategy_id", popupData?.reachStrategyId,
                )
                PlatformTrackRecorder.recordExposureWithPairs(
                    "OverallPopup_Exp",
                    "source", popupData?.positionDetailCode,
                )
                // Show is called only after data, trace log and finish callback are attached,
                // since onShow does nothing while popupData is null.
                LevitateWindow.getSecondInstance().show()
            }
        }
    }

    private var traceLog: ITraceLog? = null

    private var rootLayout: ConstraintLayout? = null
    private var backgroundImage: ImageView? = null
    private var titleText: TextView? = null
    private var subTitleText: TextView? = null
    private var navigateText: TextView? = null
    private var progressBar: CircularProgressBar? = null

    private var controller: LevitatePopupController? = null

    private var popupData : GlobalPopupData? = null

    /**
     * Dismisses the provider, then removes it from the secondary window, then stops the
     * controller. Both controller callbacks end here.
     */
    private fun dismissWindow() {
        LevitateWindow.getSecondInstance()
            .dismissProvider(GlobalPopupLevitate::class.java)
        LevitateWindow.getSecondInstance()
            .removeProvider(GlobalPopupLevitate::class.java)
        controller?.stop()
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_mid_global_popup_levitate_simple
    }

    override fun onDismiss() {}

    /**
     * Stops the controller that onShow started.
     */
    override fun onHide() {
        controller?.stop()
    }

    /**
     * Starts the controller and reports exposure before it fills the views.
     */
    override fun onShow() {
        val curPopupData = popupData ?: return
        controller?.start()
        traceLog?.traceExpose()
        titleText?.text = curPopupData.title
        subTitleText?.text = curPopupData.text

        var resultTemp = curPopupData.buttonMessage
        "resultTemp buttonMessage: $resultTemp"
        // A non-empty subImage wins over showImage. For example, subImage "" with showImage
        // "a.png" loads "a.png".
        val showImage : String? =
            if (curPopupData.subImage.isNullOrEmpty()) curPopupData.showImage else curPopupData.subImage
        // Empty button text, or text longer than two characters, is replaced by R.string.accept.
        // For example, "OK" is kept, while "Go!" (3 characters) becomes the accept string.
        if (resultTemp.isNullOrEmpty() || resultTemp.length > 2) {
            resultTemp = context.getString(R.string.accept)
        }
        navigateText?.text = resultTemp
        // The same image is decoded as a Bitmap only to pick a text colour for the button. A main
        // colour of 0 leaves the current colour, and if the load fails nothing changes.
        Glide.with(AppHolder.getContext()).asBitmap().load(showImage)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    try {
                        val color = BitmapColorUtil.getMainColor(resource)
                        if (color != 0) {
                            navigateText?.setTextColor(color)
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })
        // The image is loaded into the background with center crop. If that load errors, a
        // left-to-right two-colour gradient with a 12px corner radius is shown instead.
        backgroundImage?.run {
            val colors = intArrayOf(Color.parseColor("#EB0075FF"), Color.parseColor("#EB00D1FF"))
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            gradientDrawable.cornerRadius = 12f
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            Glide
                .with(context)
                .load(showImage)
                .centerCrop()
                .error(gradientDrawable)
                .into(this)
        }
    }

    /**
     * With a null view no field is bound, and every later use goes through safe calls.
     */
    override fun onCreate(view: View?) {
        view ?: return
        rootLayout = view.findViewById(R.id.root)
        backgroundImage = view.findViewById(R.id.backgroundIv)
        titleText = view.findViewById(R.id.titleTv)
        subTitleText = view.findViewById(R.id.subTitleTv)
        navigateText = view.findViewById(R.id.navigateTv)
        progressBar = view.findViewById(R.id.progress)
        val closeIv = view.findViewById<View>(R.id.closeIv)
        // Taps on the close button are debounced to one per 500 ms.
        closeIv.setOnClickListener(
            CloseClickListener(
                closeIv,
                500,
                this
            )
        )
        // The first callback only dismisses. The second is the confirm path: trace, click event,
        // navigation to jumpUrl, then dismiss. It dereferences popupData with !!, so data must be
        // set before it fires.
        controller = LevitatePopupController(
            view.context,
            rootLayout,
            {
                dismissWindow()
            },
            {
                this.traceLog?.traceSuccessClick()
                trackClick()
                SoulRouter.instance().build(popupData!!.jumpUrl).navigate()
                dismissWindow()
            }
        ).build()
        // The progress bar is bound before prepare, so the controller has it from the start.
        controller?.bindProgressBar(progressBar)
        controller?.prepare()
    }

    /**
     * 点击上报
     */
    private fun trackClick() {
        // Sends the positionDetailCode as "source", the same key used by the OverallPopup_Exp
        // exposure.
        PlatformTrackRecorder.recordClick(
            "OverallPopup_Clk",
            "source", popupData?.positionDetailCode,
        )
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    /**
     * Ignores clicks that come within interval ms of the last accepted one. For example, with
     * interval 500 and a last accepted click at 1000, a click at 1400 is ignored and one at 1600
     * is accepted. The close itself is handed to the controller.
     */
    class CloseClickListener internal constructor(
        private val targetView: View,
        private val interval: Long,
        private val levitate: GlobalPopupLevitate,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - targetView.getLastClickTime() > interval) {
                targetView.setLastClickTime(nowTime)
                val imageView = targetView as ImageView
                levitate.controller?.close()
                levitate.traceLog?.traceCloseClick()
            }
        }
    }

    /**
     * Returns this, so the call can be chained as in show.
     */
    fun withPopupData(result: GlobalPopupData) : GlobalPopupLevitate {
        this.popupData = result
        return this
    }

    /**
     * Serializable holder of the popup's push fields. Each field starts as "", but show assigns
     * every one of them straight from getExt.
     */
    class GlobalPopupData : Serializable {
        var title : String? = ""
        var text : String? = ""
        var buttonMessage : String? = ""
        var showImage : String? = ""
        var positionDetailCode : String? = ""
        var reachStrategyId : String? = ""
        var jumpUrl : String? = ""
        var buttonTextColor : String? = ""
        var subImage : String? = ""
    }

}
