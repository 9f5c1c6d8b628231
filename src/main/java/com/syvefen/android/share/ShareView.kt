/*
 * Builds a share panel and turns its button taps into share, save or report actions. createView
 * stores the activity and inflates the layout, and inflateRootView makes this object the click
 * handler of all nine buttons. onClick checks the network and then needs a listener. The download
 * button saves the listener's bitmap after a permission request. The other buttons map to a
 * SharePlatform and share the listener's bitmap as an image, or load the ShareInfo image with
 * Glide and share a web page. createView must run before any click, because activity and rootView
 * are lateinit.
 */
package com.syvefen.android.share

import android.app.Activity
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.storage.helper.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.share.utils.ShareUtil
import app.storage.StorageManager2
import app.permission.request.PermissionCallback
import app.permission.result.PermissionResult
import permission.ArrayUtils
import callbacks.DefaultCallback
import app.util2.ToastUtils
import app.util2.NetworkUtils

class ShareView : View.OnClickListener {

    companion object

    /**
     * Set only by createView, and read by every other method, so a call made before createView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var rootView: View
    /**
     * Supplies the content to share and receives the channel tag; while it is null, onClick stops
     * after the network check.
     */
    private var listener: InternalListener? = null

    /**
     * onShare gets a channel tag such as "DownLoad" or "Wechat", and a non-null shareBitmap takes
     * precedence over shareInfo.
     */
    interface InternalListener {
        fun onShare(string: String)
        val shareBitmap: Bitmap?
        val shareInfo: ShareInfo?
    }

    /**
     * Inflated with a null parent, so the caller must attach the returned view itself.
     */
    private fun inflateRootView(): View {
        activity.let {
            rootView = LayoutInflater.from(it).inflate(R.layout.view_share, null)
        }
        rootView.findViewById<View>(R.id.share_board_weixin).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_pengyouquan).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_kongjian).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_weibo).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_chat).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_qq).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_qcode).setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_download).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_contact).setOnClickListener(this)
        return rootView
    }

    /**
     * A null bitmap returns before any permission request; a denial does nothing; a grant saves
     * the bitmap under a freshly created image file name.
     */
    @SuppressLint("CheckResult")
    private fun saveBitmap(b: Bitmap?) {
        if (b == null) { return }
        Permissions.requestPermissions(activity, object : PermissionCallback() {
            override fun preparePermissions(): Array<String> {
                return ArrayUtils.getPermissions(activity.applicationContext)
            }

            override fun onDenied(result: PermissionResult) {
            }

            override fun onGranted(result: PermissionResult) {
                val filename = FileHelper.createImageFileName(null)
                StorageManager2.saveFile(activity.applicationContext, b, filename, DefaultCallback())
            }
        })
    }

    /**
     * The same SLImage is set as its own thumbnail, so no separate scaled copy is made.
     */
    private fun shareImage(platform: SharePlatform?, bitmap: Bitmap) {
        val image = SLImage(bitmap)
        image.thumb = image
        val action = ShareAction(activity)
        action.setPlatform(platform)
        action.withMedia(image)
        action.share()
    }

    /**
     * Sharing is asynchronous and happens only once Glide delivers the bitmap; a failed load shows
     * a toast and shares nothing.
     */
    private fun shareWebPage(platform: SharePlatform?, info: ShareInfo?) {
        Glide.with(activity)
            .asBitmap()
            .load(info?.shareImgUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    ToastUtils.showText("分享失败")
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val image = SLImage(resource)
                    val slWebPage = SLWebPage()
                    // Null fields of info are passed on unchanged.
                    slWebPage.setUrl(info?.shareUrl)
                    slWebPage.setTitle(info?.shareTitle)
                    slWebPage.setDescription(info?.shareContent)
                    slWebPage.setThumb(image)
                    val action = ShareAction(activity)
                    action.setPlatform(platform)
                    action.withMedia(slWebPage)
                    action.share()
                }
            })
    }


    /**
     * Returns the inflated rootView, which is never null here despite the nullable return type.
     */
    fun createView(activity: Activity): View? {
        this.activity = activity
        inflateRootView()
        return rootView
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setListener(listener: InternalListener?): ShareView {
        this.listener = listener
        return this
    }


    override fun onClick(v: View) {
        val networkAvailable = NetworkUtils.isNetworkAvailable()
        if (!networkAvailable) {
            Toast.makeText(activity, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show()
            return
        }
        // Without a listener nothing is reported or shared, not even a download.
        val inLi = listener ?: return
        var shareBitmap = inLi.shareBitmap

        // The download branch skips the platform check and shares nothing; a null bitmap makes
        // saveBitmap return at once.
        if (v.id == R.id.tv_download) {
            listener?.onShare("DownLoad")
            saveBitmap(shareBitmap)
            return
        }


        // For the chat, qcode and contact buttons the when has no branch, so the name stays empty
        // and the channel stays null, yet both still reach onShare and ShareUtil.
        var shareChannelName = ""
        var channel: SharePlatform? = null

        when (v.id) {
            R.id.share_board_weixin -> {
                channel = SharePlatform.WEIXIN
                shareChannelName = "Wechat"
            }
            R.id.share_board_pengyouquan -> {
                channel = SharePlatform.WEIXIN_CIRCLE
                shareChannelName = "Moments"
            }
            R.id.share_board_kongjian -> {
                channel = SharePlatform.QZONE
                shareChannelName = "QZone"
            }
            R.id.share_board_weibo -> {
                channel = SharePlatform.SINA
                shareChannelName = "Weibo"
            }
            R.id.share_board_qq -> {
                channel = SharePlatform.QQ
                shareChannelName = "QQ"
            }
        }
        // Reported before the availability check, so the channel is recorded even when the share
        // stops there.
        listener?.onShare(shareChannelName)
        if (!ShareUtil.isPlatformAvailable(activity, channel)) {
            return
        }
        // With a bitmap present, the image is shared; with no bitmap but a shareInfo, a web page
        // is shared; with neither, only the onShare report happens.
        if (shareBitmap != null) {
            shareImage(channel, shareBitmap)
        } else {
            if (listener?.shareInfo != null) {
                shareWebPage(channel, listener?.shareInfo)
            }
        }
    }
}
