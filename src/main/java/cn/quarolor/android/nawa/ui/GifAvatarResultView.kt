/*
 * Builds an overlay inside the activity's content frame that shows a merged GIF and lets the user
 * set it as their avatar. show() must be called first: it fills the lateinit fields, sizes the
 * views, loads the GIF, shows the longest usable day count and wires the buttons. A site tap
 * uploads the local file on the io scheduler, then on the main thread passes the uploaded URL and
 * three avatar names to AvatarRepository.updateGifAvatar. The loading layer's visibility serves as
 * the busy flag, so site and close taps are ignored while it shows. The listener hears about close
 * and the result, and pending uploads are dropped when the overlay detaches.
 */
package cn.quarolor.android.nawa.ui

import app.profile.UserSession
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.api2.AvatarRepository
import app.eventbus.EventBusHelper
import cn.quarolor.android.nawa.model.GifMustSelectMo
import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.soulface.utils.MediaLog
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import density.DensityUtils
import app.model3.CameraMessage
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import app.upload.OssUploader
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

public class GifAvatarResultView {

    /**
     * close() follows a user dismissal, and site(true/false) reports the server result of setting
     * the avatar.
     */
    interface IResultListener {
        fun close()
        fun site(isSuccess: Boolean)
    }

    /**
     * Both lateinit fields are set in show(). Any click path running before show() would throw.
     */
    private lateinit var contentView: View

    private lateinit var frameLayout: FrameLayout

    private var listener: IResultListener? = null

    /**
     * Holds the upload subscription so detaching the overlay can cancel it.
     */
    private val compositeDisposable = CompositeDisposable()


    private fun adjustLayoutSizes() {
        contentView.findViewById<RelativeLayout>(R.id.rlLayout).apply {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.width = DensityUtils.getScreenWidth()
            // Height keeps a 375:650 ratio to the screen width. For example, 1080 px wide gives
            // 1080*650/375 = 1872.
            layoutParams.height = (DensityUtils.getScreenWidth() * 650) / 375
            this.layoutParams = layoutParams
        }
        contentView.findViewById<ImageView>(R.id.ivResultGif).apply {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            // Square side of 154/375 of the screen width, using integer division. For example,
            // 1080 gives 166320/375 = 443.
            layoutParams.height = (DensityUtils.getScreenWidth() * 154) / 375
            layoutParams.width = layoutParams.height
            this.layoutParams = layoutParams
        }
    }

    private fun onSiteClick(localPath: String, mustSelections: Array<GifSelectMo?>, view: View) {
        // A visible loading layer means an upload or update is in flight, so a second tap does
        // nothing.
        if (contentView.findViewById<FrameLayout>(R.id.flLoading).visibility == View.VISIBLE) {
            return
        }
        contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.VISIBLE
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "dazzle_done_click",
            LinkedHashMap<String, Any>()
        )
        // subscribeOn moves the upload to the io scheduler, and observeOn brings the result back
        // to the main thread, because both handlers touch views.
        val subscribe = Observable.just(localPath)
            .flatMap { path -> uploadImage(path) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onUploadSuccess(mustSelections, response)
                }, { error ->
                    onUploadError(error)
                }
            )
        compositeDisposable.add(subscribe)
    }

    /**
     * Returns the uploader's observable as is, so flatMap subscribes to it on the io scheduler.
     */
    private fun uploadImage(it: String): ObservableSource<RingOssUploadResponse> {
        val request = RingOssUploadRequest(it, "IMAGE")
        request.compress = false
        request.business = "meta"
        return OssUploader.upload(request)
    }

    private fun onUploadSuccess(
        mustSelections: Array<GifSelectMo?>,
        response: RingOssUploadResponse?
    ) {
        // A response without data or URL hides the loading layer and stops here; updateAvatar is never called.
        val uploadUrl = response?.getData()?.url ?: run {
            contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
            return
        }
        // Reads indices 0 to 2, so the array needs at least three elements. A null entry gives a
        // null name in the list.
        val mustList = arrayListOf(
            mustSelections[0]?.avatarName,
            mustSelections[1]?.avatarName,
            mustSelections[2]?.avatarName
        )

        updateAvatar(uploadUrl, mustList)
    }

    /**
     * Only hides the loading layer. The overlay stays open for another try, and the listener is
     * not told.
     */
    private fun onUploadError(e: Throwable) {
        MediaLog.e("GIF_AVATAR", "上传失败")
        e.printStackTrace()
        contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
    }

    private fun onCloseClick(view: View) {
        if (contentView.findViewById<FrameLayout>(R.id.flLoading).visibility == View.VISIBLE) {
            return
        }
        // Removal detaches the overlay, which clears compositeDisposable through the attach
        // listener set in show().
        frameLayout.removeView(contentView)
        listener?.close()
    }


    private fun updateAvatar( imgPath1: String,  list: ArrayList<String?>) {
        AvatarRepository
            .updateGifAvatar(imgPath1, list, 5, object : SimpleHttpCallback<UpdateAvatarResultMo>() {
                override fun onNext(result: UpdateAvatarResultMo?) {
                    contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
                    frameLayout.removeView(contentView)
                    // Persists true under this key, but only on success.
                    SKV.single().putBoolean("key_already_enter_gif_merge", true)
                    listener?.site(true)
                    ToastPresenter.showString("头像设置成功")
                    val mine = UserSession.getCurrentUser()
                    // The cached user and the camera event change only when the server returns an
                    // avatarName. site(true) and the toast above happen either way.
                    if (result != null && result.avatarName != null) {
                        mine.avatarName = result.avatarName
                        mine.oriAvatarName = result.avatarName
                        UserSession.updateUser(mine)
                        EventBusHelper.post(CameraMessage(203))
                    }
                }

                // The overlay stays with loading hidden, so the user can retry or close it. The
                // server message is shown as the toast.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
                    ToastPresenter.showString(message)
                    listener?.site(false)
                    MediaLog.e("GIF_AVATAR", "设置头像失败--> code=" + code + ",message=" + message)
                }
            })
    }

    /**
     * May be null, and every callback is made with a safe call, so then nothing is notified.
     */
    fun setListener(listener: IResultListener?) {
        this.listener = listener
    }

    @SuppressLint("CheckResult")
    fun show(
        activity: Activity ,
        localPath: String ,
        mustSelections: Array<GifSelectMo?>
    ) {
        this.frameLayout = activity.findViewById(android.R.id.content)
        // attachToRoot is false so the root gets FrameLayout params from the content frame, which
        // adjustLayoutSizes casts to. The view is added at the end of show().
        this.contentView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_gif_merge_result, frameLayout, false)
        adjustLayoutSizes()
        Glide.with( activity).asGif().load(localPath).into(contentView.findViewById<ImageView>(R.id.ivResultGif))

        // Takes the largest availableDays among non-null entries with isMust == 0. Each such entry
        // must be a GifMustSelectMo, and at least one must match, or Collections.max throws. For
        // example, days 3 and 7 show 7.
        val useTime = Collections.max(mustSelections
            .filter { it?.isMust == 0 }
            .map { (it as GifMustSelectMo).availableDays })
        contentView.findViewById<TextView>(R.id.tvUseTime).text = "可使用${useTime}天"
        contentView.findViewById<LottieAnimationView>(R.id.lavSuccess)
            .setAnimationFromUrl("https://img.example/app-source-prod/app-1/19/xuying_unlock_succeed_1.zip")
        contentView.findViewById<LottieAnimationView>(R.id.lavSuccess).playAnimation()

        // The lambda captures this call's path and selections for the later upload.
        contentView.findViewById<TextView>(R.id.tvSite).setOnClickListener{this.onSiteClick(localPath, mustSelections, it) }

        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener{this.onCloseClick(it) }

        // Pending work is dropped once the overlay leaves the window, e.g. when the activity goes away.
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                compositeDisposable.clear()
            }
        })

        // Added last, after the overlay is fully configured.
        frameLayout.addView(contentView)
    }
}
