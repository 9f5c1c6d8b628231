/*
 * Shows a shareable card with the user's avatar and a QR code, and supplies a capture of that card
 * as the bitmap to share. onCreate reads the avatar path from the intent, binds the card, and
 * loads two fixed images plus the avatar. It then asks a code creator from the router for a QR
 * code of the share URL, and hides the QR view when none can be made.
 */
package cn.quarolor.android.nawa.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import cn.melvono.lib.ring_interface.chat.ICodeCreator
import cn.quarolor.android.nawa.util.ShareLinks
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaShareAvatarActivityBinding
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.syvefen.android.share.BaseTemplateShareActivity
import java.util.LinkedHashMap
import density.DensityUtils
import imaging.BitmapUtils2

/**
 * Description: 模型分享
 *
 */
@Router(path = "/meta/shareAvatar")
@StatusBar(dark = false, show = false)
class MuAvatarShareActivity : BaseTemplateShareActivity(), IPageParams {

    /**
     * Bound in onCreate, so getShareBitmap relies on onCreate having run first.
     */
    private lateinit var viewBinding: LCmMetaShareAvatarActivityBinding

    private var avatarPath : String? = ""

    companion object {
        //分享数据
        private const val KEY_PARAM = "key_avatar_path"

        //分享布局
        private const val LAYOUT_TEMP = "https://img.cdn.example/app-source-prod/app-1/72/shareavatarhead.png"
        // 头像
        private const val AVATAR = "https://img.cdn.example/app-source-prod/app-1/72/headbackground.png"

    }

    private fun loadAvatarPath() {
        avatarPath = intent.getStringExtra(KEY_PARAM)
    }

    /**
     * Captures flShareView as it is currently drawn, including the QR code when it is shown.
     */
    override fun getShareBitmap(): Bitmap? {
        return BitmapUtils2.captureView(viewBinding.flShareView)
    }

    override fun id() : String {
        return MuAvatarShareActivity::class.java.name
    }

    /**
     * Reports no page parameters, returning a new empty map on each call.
     */
    override fun params(): MutableMap<String, Any> {
        return LinkedHashMap()
    }

    override fun getLayoutId() = R.layout.l_cm_meta_share_avatar_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAvatarPath()
        // The binding is rooted at flShareContent, not at the whole layout.
        viewBinding = LCmMetaShareAvatarActivityBinding.bind(findViewById(R.id.flShareContent))
        shareBinding().backgroundView.loadUrl(LAYOUT_TEMP)
        //头像
        viewBinding.ivHeadBackground.loadUrl(AVATAR)
        viewBinding.ivAvatar.loadUrl(avatarPath)
        //二维码
        val iCodeCreator = SoulRouter.instance().service(ICodeCreator::class.java)
        // The QR code is square: 36 dp per side, converted to pixels.
        val width = DensityUtils.dpToPx(36f)
        val height = width
        var bitmap: Bitmap? = null
        // The service lookup can give null; bitmap then stays null and the QR view is hidden.
        if (iCodeCreator != null) {
            bitmap = iCodeCreator.createQRCodeNoWhite(
                ShareLinks.getShareUrl(),
                width,
                height
            )
        }
        if (bitmap != null) {
            viewBinding.ivQrCode.setImageBitmap(bitmap)
            viewBinding.ivQrCode.visibility = View.VISIBLE
        } else {
            viewBinding.ivQrCode.visibility = View.GONE
        }
    }


}
