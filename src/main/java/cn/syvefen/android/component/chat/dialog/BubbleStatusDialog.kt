/*
 * Shows a bubble status card built from a BubbleStatusBean and a target user id string passed in
 * the arguments. It fills in the name, time, description, mood icon and streak text, and loads the
 * card background from a dynamic resource or a fixed URL. The go button opens the bubbling page.
 * The poke button calls prickBubble and reports the result through callback. Tapping outside the
 * card dismisses it, and exposure and click events are recorded for the card and the poke button.
 */
package cn.syvefen.android.component.chat.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.bubble.api.BubbleApi
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.bubble.api.bean.BubbleStatusBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import kotterknife.bindOptionalView
import image.ImageLoader

/**
 * 气泡状态
 */
class BubbleStatusDialog : BaseKotlinDialogFragment() {
    companion object {}

    override fun getLayoutId() = R.layout.c_ct_dialog_bubble_status
    val rootView by bindOptionalView<RelativeLayout>(R.id.root_view)
    val bubbleName by bindOptionalView<TextView>(R.id.bubble_name)
    val bubbleIcon by bindOptionalView<ImageView>(R.id.bubble_icon)
    val bubbleTime by bindOptionalView<TextView>(R.id.bubble_time)
    val bubbleContent by bindOptionalView<TextView>(R.id.bubble_content)
    val operateBubble by bindOptionalView<TextView>(R.id.operate_bubble)
    val goBubble by bindOptionalView<TextView>(R.id.go_bubble)
    val dialogView by bindOptionalView<ConstraintLayout>(R.id.dialog_view)
    val bubbleTimes by bindOptionalView<TextView>(R.id.bubble_times)
    /**
     * Receives true when prickBubble succeeds and false on any error; the dialog has already been
     * dismissed by then, because dismissal follows the subscribe call without waiting.
     */
    var callback: ((success: Boolean) -> Unit)? = null
        private set
    /**
     * Loaded lazily, so the asset font is read only when a non-empty consecutiveTimesStr needs it.
     */
    protected val textTypeface: Typeface by lazy {
        Typeface.createFromAsset(
            context?.assets,
            "roboto-condensed.bold-italic.ttf"
        )
    }

    @SuppressLint("AutoDispose")
    override fun initView() {
        super.initView()
        val bean = arguments?.getSerializable("bubbleStatusBean") as? BubbleStatusBean
        val targetUserIdEcpt = arguments?.getString("targetUserIdEcpt", "") ?: ""
        bubbleName?.text = bean?.stateTip
        bubbleTime?.text = bean?.createStr
        bubbleContent?.text = bean?.desc
        // getInt returns 0 when the key is absent, so marginTop is null only when arguments is
        // null; a missing key still sets a zero top margin.
        val marginTop = arguments?.getInt("marginTop")
        marginTop?.let {
            // The margin is applied only when the card's layout params are RelativeLayout params;
            // otherwise the cast yields null and nothing changes.
            val params = dialogView?.layoutParams as? RelativeLayout.LayoutParams
            params?.topMargin = it
        }

        // With no description, the content line is hidden and the name's bottom is pinned to the
        // icon's bottom; with a description, that constraint is cleared and the content is shown.
        if (TextUtils.isEmpty(bean?.desc)) {
            bubbleContent?.visibility = View.GONE
            val params = bubbleName?.layoutParams as? ConstraintLayout.LayoutParams
            params?.bottomToBottom = R.id.bubble_icon
        } else {
            val params = bubbleName?.layoutParams as? ConstraintLayout.LayoutParams
            params?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            bubbleContent?.visibility = View.VISIBLE
        }
        // A synchronous lookup of the background resource; when it returns null or has no
        // sourceUrl, the fixed URL is loaded instead.
        val dynamicSourcesBean = RingResourcesManager.createDynamicOptions()
            .withGroupId("19")
            .withSubTypeId("187")
            .withSourceId("2471").getSync()
        ImageLoader.withFragment(this).asDrawable().load(
            dynamicSourcesBean?.sourceUrl ?: "http://img.cdn.example/app-source-prod/app-1/19/chat_bubble_state_bg.png"
        ).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                dialogView?.background = resource
            }
        })
        rootView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // consumes taps on the card so they do not reach the root view
        dialogView?.setOnClickListener {
        }
        // The mood icon loads only while the fragment is attached to an activity and the icon view
        // exists.
        activity?.let { activity ->
            bubbleIcon?.let {
                ImageLoader.withActivity(activity).asDrawable().load(bean?.mood).into(it)
            }
        }
        if (!TextUtils.isEmpty(bean?.consecutiveTimesStr)) {
            bubbleTimes?.text = bean?.consecutiveTimesStr
            bubbleTimes?.typeface = textTypeface
        }
        PlatformTrackRecorder.recordExposureWithPairs("ChatDetail_PaoPaoCardGo_Exp")
        // An already-picked bubble shows the popped label at 0.4 alpha and skips the poke exposure
        // event; the click handler below also returns early for it, so no request is sent.
        if (bean?.hasPicked == true) {
            operateBubble?.text = "戳破啦"
            operateBubble?.alpha = 0.4f
        } else {
            operateBubble?.text = "戳泡泡"
            PlatformTrackRecorder.recordExposureWithPairs("ChatDetail_PaoPaoCardPoke_Exp")
        }
        goBubble?.setOnClickListener {
            SoulRouter.instance().build("/chat/bubbling").navigate()
            dismissAllowingStateLoss()
            PlatformTrackRecorder.recordClick("ChatDetail_PaoPaoCardGo_Clk")
        }

        operateBubble?.setOnClickListener {
            if (bean?.hasPicked == true) return@setOnClickListener
            // Results are delivered on the main thread, and on error the server message is also
            // shown as a toast.
            ApiConstants.USER.service(BubbleApi::class.java).prickBubble(targetUserIdEcpt, true, true)
                .toObservable().compose(RxSchedulers.observableToMain())
                .subscribe(object : HttpSubscriber<PrickBean?>() {
                    override fun success(t: PrickBean?) {
                        callback?.invoke(true)
                    }

                    override fun error(code: Int, message: String?) {
                        callback?.invoke(false)
                        ToastPresenter.showString(message)
                    }
                })

            dismissAllowingStateLoss()
            PlatformTrackRecorder.recordClick("ChatDetail_PaoPaoCardPoke_Clk")
        }
    }

    override fun windowMode(): Int {
        return 0
    }
}
