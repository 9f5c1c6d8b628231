/*
 * Shows a bottom sheet that compares the replaced avatar with the one in use and offers cancel or
 * renew. initView fills the title, both avatar images, their tags and the description from the
 * OverdueAvatarInfo given at construction, then wires the two buttons. Cancel only dismisses.
 * Renew dismisses, opens the renewal URL when one is present, and records an "expire_pop_click"
 * event keyed by the replaced avatar's bizId.
 */
package cn.syvefen.android.component.home.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import density.DensityUtils

/**
 * 头像过期弹窗
 * c_usr_avatar_overdue_dialog
 */
class AvatarOverdueDialog(private val overdueInfo: OverdueAvatarInfo) : BaseBottomSheetDialogFragment() {
    /**
     * No-argument constructor, so the system can re-create the fragment. Such an instance shows a
     * default-constructed OverdueAvatarInfo.
     */
    constructor() : this(OverdueAvatarInfo())

    //取消操作
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    //续费操作
    private fun onRenewClicked(view: View) {
        dismiss()
        // An empty or null renewal URL skips navigation, but the click is still tracked below.
        if (!TextUtils.isEmpty(overdueInfo.renewalUrl)) {
            //跳转续费页
            SoulRouter.instance().buildByUrl(overdueInfo.renewalUrl).navigate()
        }
        val hashMap = HashMap<String, Any>()
        // A missing replaced avatar or bizId gives an empty sku_id instead of skipping the event.
        val bizId = overdueInfo.replacedAvatar?.bizId ?: ""
        hashMap["sku_id"] = bizId
        PlatformTrackRecorder.recordEvent("clk", "expire_pop_click", hashMap)
    }

    override val backgroundColorResId: Int get() = R.color.color_s_00

    override val dialogWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val layoutId: Int get() = R.layout.c_usr_avatar_overdue_dialog

    override val topLineColorResId: Int get() = R.color.c_usr_me_top_bar

    override val dialogHeight: Int get() {
        //图片尺寸
        val imgSize = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32f) * 3) / 2
        return DensityUtils.dpToPx(212f) + imgSize
    }

    override fun initView() {
        // If mRootView is null, nothing is bound and neither button gets a listener.
        mRootView?.apply {
            val title: TextView? = findViewById(R.id.title)
            title?.text = overdueInfo.title
            val ivLeft: MateImageView? = findViewById(R.id.ivLeft)
            // The left image is the replaced avatar. A missing name still goes through the URL
            // helpers as an empty string.
            ivLeft?.loadUrl(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(overdueInfo.replacedAvatar?.avatarName ?: "")))
            val leftTag: TextView? = findViewById(R.id.leftTag)
            leftTag?.text = this@AvatarOverdueDialog.context?.getString(R.string.c_usr_avatar_overdue_tag)
            val ivRight: MateImageView? = findViewById(R.id.ivRight)
            val url = overdueInfo.usingAvatar?.avatarName ?: ""
            ivRight?.loadUrl(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(url)))
            val rightTag: TextView? = findViewById(R.id.rightTag)
            rightTag?.text = this@AvatarOverdueDialog.context?.getString(R.string.c_usr_avatar_tag_default)
            val desc: TextView? = findViewById(R.id.desc)
            desc?.text = overdueInfo.description

            val btnLeft: TextView? = findViewById(R.id.btnLeft)
            btnLeft?.setOnClickListener { onCancelClicked(it) }

            val btnRight: TextView? = findViewById(R.id.btnRight)
            btnRight?.setOnClickListener { onRenewClicked(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
