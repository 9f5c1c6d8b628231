/*
 * Shows the current user's QR-code page. On create it fills in the signature and avatar, scales
 * the background image to the screen width, then posts a share-info request to run once the avatar
 * has been laid out. When the request succeeds, the decoded share URL becomes a 160dp QR bitmap,
 * the avatar is drawn into a bitmap, and both feed a share panel added to the page, which logs
 * each share choice as a click event. The scan button asks for camera permission before routing to
 * a capture screen, and each resume reports a page start with the incoming source as a page
 * parameter.
 */
package cn.syvefen.android.component.home.me.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.StatusBarLogo
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Inject
import cn.cynevel.android.component.annotation.Router
import app.permission.PermissionDialog
import app.permission.request.CameraPermission
import app.profile.UserSession
import com.syvefen.android.share.PushReporter
import com.syvefen.android.share.ShareView
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.permission.result.PermissionResult
import share.ShareApi
import qrcode.QrCodeUtils
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.ToastUtils
import java.net.URLDecoder

@Router(path = "/user/MyQRCodeActivity")
@StatusBar(show = false)
@StatusBarLogo(style = 2)
class MyQRCodeActivity : MartianActivity(), View.OnClickListener, IPageParams {

    // 添加一个标记用于区分不同来源

    @Inject(name = "source")
    private var source: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_usr_activity_my_qr_code)
        // Falls back to an empty string when the extra is absent; the value is only read back in
        // params() for analytics.
        source = intent.getStringExtra("source") ?: ""
        findViewById<TextView>(R.id.tv_scan).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_return).setOnClickListener(this)
        val me = UserSession.getCurrentUser()
        // The signature shown here is also the caption passed into the share bitmap in showQrCode.
        findViewById<TextView>(R.id.tv_name).text = me.signature
        val avatarView = findViewById<RingAvatarView>(R.id.me_avatar)
        HeadHelper.loadAvatarWithFlag(avatarView, me.avatarName, me.avatarBgColor)
        // Scale the background image to the screen width
        val bg = findViewById<ImageView>(R.id.iv_bg)
        // The scale is screen width divided by the drawable's intrinsic width, e.g. a 1080 px
        // screen over a 720 px image gives 1.5, applied on both axes. The cast requires the
        // layout's drawable to be a BitmapDrawable.
        val matrix = bg.imageMatrix
        var scale = DisplayUtils.getScreenWidth().toFloat()
        scale /= (bg.drawable as BitmapDrawable).intrinsicWidth
        matrix.postScale(scale, scale)
        bg.imageMatrix = matrix
        // Posting defers the work until after layout, so measuredWidth and measuredHeight are
        // non-zero when the avatar snapshot bitmap is created; Bitmap.createBitmap throws on a
        // zero size.
        avatarView.post { showQrCode(avatarView, this, me) }

    }


    companion object {
        /**
         * Lives in the companion, so the activity and user are passed in explicitly rather than
         * captured from an instance.
         */
        private fun showQrCode(avatarView: RingAvatarView, act: MyQRCodeActivity, me: Mine) {
            val params = mapOf("userIdEcpt" to UserSession.getCurrentUserIdEcpt(), "type" to "USER_HOMEPAGE")
            ShareApi.getShareInfo(params, object : SimpleHttpCallback<UserHomeShareInfo>() {
                override fun onNext(shareInfo: UserHomeShareInfo) {
                    // Snapshots the avatar as currently rendered, at its measured size, for use
                    // inside the share image.
                    val bitmap = Bitmap.createBitmap(avatarView.measuredWidth, avatarView.measuredHeight, Bitmap.Config.ARGB_8888)
                    avatarView.draw(Canvas(bitmap))
                    val qrHeight = DensityUtils2.dpToPx(160f)
                    // The QR code encodes the URL-decoded form of the share URL, not the raw
                    // string from the response.
                    val url = URLDecoder.decode(shareInfo.url, "UTF-8")
                    val qrCodeBitmap = QrCodeUtils.createQrCode(url, qrHeight.toFloat(), qrHeight.toFloat())

                    act.findViewById<ImageView>(R.id.qr_code).setImageBitmap(qrCodeBitmap)

                    // The share panel is only built and added on success, so a failed request
                    // leaves the container empty.
                    val shareView = ShareView()
                            .setListener(object : ShareView.InternalListener {
                                // Computed on each read, so every access builds a new composite of
                                // avatar snapshot, QR bitmap and signature.
                                override val shareBitmap: Bitmap?
                                    get() = PushReporter().createShareBitmap(act.layoutInflater, bitmap, qrCodeBitmap, me.signature)

                                override val shareInfo: ShareInfo?
                                    get() = null

                                override fun onShare(shareTarget: String) {
                                    // The download target is logged as its own event; every other
                                    // target is logged as a share item carrying the target as its
                                    // channel.
                                    if (shareTarget == "DownLoad") {
                                        RingAnalyticsV2.getInstance().onEvent("clk", "QR_Download", emptyMap<String, Any>())
                                    } else {
                                        RingAnalyticsV2.getInstance().onEvent("clk", "QR_ShareItem", mapOf("channel" to shareTarget))
                                    }
                                }
                            })
                            .createView(act)
                    act.findViewById<FrameLayout>(R.id.fl_share_container).addView(
                            shareView
                    )
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    // The base handler runs first, then a toast reports that the QR code could not
                    // be loaded.
                    ToastUtils.showText("二维码加载失败")
                }
            })

        }
    }

    @SuppressLint("AutoDispose")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_scan -> {
                // Navigation only happens inside onGranted, so a denied permission leaves the user
                // on this page.
                PermissionDialog.Builder.createBuilder()
                    .setActivity(this)
                    .setFragmentManager(supportFragmentManager)
                    .setTitle("开启相机权限")
                    .setContent("为了您能正常使用拍摄照片、扫一扫、实名认证等功能，星河小屋需要申请相机权限。如您拒绝授权，不影响您使用APP的其他功能。")
                    .addPermCallback(object : CameraPermission() {
                        override fun onGranted(result: PermissionResult) {
                            SoulRouter.instance().build("/user/myCaptureActivity")
                                    .withString("source", "2")
                                    .navigate(2019, this@MyQRCodeActivity)
                        }
                    })
                    .build()
                    .show()
                // The scan click is logged as soon as the dialog is shown, whatever the permission
                // outcome.
                RingAnalyticsV2.getInstance().onEvent("clk", "QR_Scan", emptyMap<String, Any>())
            }
            R.id.iv_return -> finish()
        }
    }

    override fun bindEvent() {}

    override fun id() = "QR_Code"

    /**
     * Reports the source extra read in onCreate, an empty string when none was passed.
     */
    override fun params() = mapOf("source" to source)

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


}
