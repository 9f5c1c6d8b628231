/*
 * Runs the unpack step for a gift message. The arguments supply the commodity, message, gender and
 * name; a Glide load fetches the unpack GIF, and a click event is recorded as soon as that load
 * starts. When a GIF arrives that is not yet running, it plays, and an 1800 ms Rx timer then stops
 * it and calls ImApis.unpackGift. Teardown is shared: any dismissal sets dismissed, stops the GIF
 * and cancels a pending timer, so a late GIF result or timer does nothing.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import app.bean2.StringPayload
import app.eventbus.EventBusHelper
import app.im3.JsonUtils
import app.profile.UserSession
import app.rxutil.RxUtils2
import app.util2.DisplayUtils
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ImApis
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.square.ralrito.model.bean.Commodity
import cn.syvefen.android.square.ralrito.model.bean.CommodityGifExtBean
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Plays an unpack GIF and, 1800 ms after it starts, calls unpackGift. On success it opens
 * RalriToDetailDialog; on error it shows a toast and closes.
 */
open class RalritoDynamicDialog : BaseDialogFragment() {

    /**
     * Holds the 1800 ms timer started in onResourceReady; disposeResources cancels it if it has
     * not yet been disposed.
     */
    private var disposable: Disposable? = null
    private lateinit var mProgressBar: ProgressBar
    private lateinit var giftView: ImageView
    private lateinit var commodity: Commodity
    private var gifExt: CommodityGifExtBean? = null
    private lateinit var imMessage: ImMessage
    private lateinit var nikeName: String
    private var gifDrawable: GifDrawable? = null
    private var gender: Int = 1
    /**
     * Set in onDismiss and checked in onResourceReady, so a GIF that finishes loading after the
     * dialog closed neither touches the views nor starts the timer.
     */
    private var dismissed = false

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_ralrito_unpacking
    }

    override fun initViews(rootView: View) {
        // If any of these is missing, no field is set and no GIF is loaded, so the lateinit fields
        // stay uninitialised.
        if (activity != null && arguments != null && context != null) {
            dialog?.window?.setBackgroundDrawableResource(R.color.color_cc00)
            // A missing argument or one of another type makes these casts throw.
            commodity = arguments?.getSerializable("info") as Commodity
            imMessage = arguments?.getSerializable("message") as ImMessage
            // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when
            // arguments itself is null.
            gender = arguments?.getInt("gender") ?: 1
            nikeName = arguments?.getString("name") ?: ""
            // gifExtUrl is parsed as JSON; if it is empty, gifExt stays null and loadGiftAnimation
            // uses the default source.
            if (!TextUtils.isEmpty(commodity.gifExtUrl)) {
                gifExt = JsonUtils.fromJson2(commodity.gifExtUrl, CommodityGifExtBean::class.java)
            }
            // A tap anywhere dismisses, and onDismiss then cancels a pending timer, so no unpack
            // request is sent.
            rootView.setOnClickListener {
                dismiss()
            }
            mProgressBar = rootView.findViewById(R.id.progress_bar)
            giftView = rootView.findViewById(R.id.imgRalriTo)
            // Forces the root to full screen width and real screen height, centred.
            val params = FrameLayout.LayoutParams(
                DisplayUtils.getScreenWidth(),
                DisplayUtils.getRealScreenHeight()
            )
            params.gravity = Gravity.CENTER
            rootView.layoutParams = params
            loadGiftAnimation()
        }
    }

    private fun loadGiftAnimation() {
        mProgressBar.visibility = View.VISIBLE
        giftView.visibility = View.INVISIBLE

        var url: String? = null
        // URL order: unpackGifUrl when gifExt has a non-empty one, otherwise the dynamic
        // resource's sourceUrl, otherwise the fixed fallback URL.
        if (gifExt == null || TextUtils.isEmpty(gifExt?.unpackGifUrl)) {
            val body = RingResourcesManager.getDynamicSources("2467", "186", "38")
            url = body?.sourceUrl
                ?: "http://img.assets.example/app-source-prod/app-1/38/good_gift_unpack_animation.gif"
        } else {
            url = gifExt?.unpackGifUrl
        }

        // skipMemoryCache keeps the drawable out of Glide's memory cache, so every load decodes
        // its own copy.
        Glide.with(requireContext())
            .load(url)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (dismissed) return
                    mProgressBar.visibility = View.GONE
                    giftView.visibility = View.VISIBLE
                    // For a non-GIF drawable or a GIF that is already running, no image is set on
                    // giftView and no timer starts, so no unpack request follows.
                    if (resource is GifDrawable) {
                        if (!resource.isRunning) {
                            gifDrawable = resource
                            giftView.setImageDrawable(gifDrawable)
                            gifDrawable?.setLoopCount(0)
                            gifDrawable?.startFromFirstFrame()
                            // After the unpack animation has played, release it and request the unpack
                            setDisposable(RxUtils2.startLongTimer({
                                disposeResources()
                                sendUnpackRequest()
                            }, 1800, TimeUnit.MILLISECONDS))
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    mProgressBar.visibility = View.GONE
                    giftView.visibility = View.VISIBLE
                }

                // A failed load only closes the dialog; no unpack request is sent and no toast is
                // shown.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    mProgressBar.visibility = View.GONE
                    dismiss()
                }

            })

        // Recorded on every load attempt, whatever the GIF result, with the sender id encrypted
        // under "tUid".
        PlatformTrackRecorder.recordEventWithPageParams(
            "clk",
            "ChatDetail_OpenPkgClick",
            object : IPageParams {
                override fun id(): String {
                    return "ChatDetail_Main"
                }

                override fun params(): MutableMap<String, Any> {
                    val map = HashMap<String, Any>()
                    map["tUid"] = UserSession.encryptUserIdValue(imMessage.from)
                    return map
                }
            })
    }

    private fun showDetailDialog() {
        // The dismissal triggers onDismiss, which releases the GIF and timer before the detail
        // dialog opens.
        dismiss()
        val dialog = RalriToDetailDialog.newInstance(
            commodity,
            imMessage,
            gender,
            nikeName
        )
        // The context must be a FragmentActivity, or this cast throws.
        dialog.show((context as FragmentActivity).supportFragmentManager, "ralrito_detail")
        // Marks the message with ralrito_type 1. It is stored and StringPayload is posted only
        // when the sender's conversation exists.
        imMessage.chatMessage.putTransExt("ralrito_type", 1)
        val conversation = IMManager.getInstance().chatManager.getConversationByTo(imMessage.from)
        if (conversation != null) {
            conversation.updateMessage(imMessage)
            EventBusHelper.post(StringPayload())
        }
    }

    private fun sendUnpackRequest() {
        // On success, onNext ignores the returned data and moves on to the detail dialog.
        ImApis.unpackGift(
            commodity.orderNo,
            2,
            object : SimpleHttpCallback<Any>() {
                override fun onError(errorCode: Int, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    // This releases the GIF and timer again; repeat calls do nothing further
                    // because gifDrawable is already null and the timer is already disposed.
                    disposeResources()
                    ToastPresenter.showString("拆取失败，再点击包裹试试呗~")
                    dismiss()
                }

                override fun onNext(data: Any?) {
                    showDetailDialog()
                }
            })
    }

    /**
     * Can run several times, from the timer, onError and onDismiss; it always nulls gifDrawable
     * and only disposes a timer that is not yet disposed.
     */
    private fun disposeResources() {
        gifDrawable?.stop()
        gifDrawable = null
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Replaces the stored reference without disposing a previous timer.
     */
    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    /**
     * A plain AppCompatDialog with no title bar; initViews later sets its window background
     * colour.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = true
        // Because this runs on every dismissal, a timer that has not fired is cancelled and
        // sendUnpackRequest is never reached.
        disposeResources()
    }

    companion object

}
