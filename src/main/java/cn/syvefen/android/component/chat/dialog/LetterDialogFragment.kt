/*
 * Shows a centered, dimmed letter card built from a LetterInfoWrapper passed in through the
 * fragment arguments. newInstance stores the wrapper under the "data" key. initView reads it back,
 * fills the background image, content, signatures and both avatars, and wires the two buttons. The
 * reply button records a click, opens an H5 page at the wrapper's reply URL and then dismisses the
 * dialog. The close icon only dismisses it. An exposure event is recorded each time the view is
 * built.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LetterInfoWrapper
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.setGone
import cn.cynevel.android.component.SoulRouter

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")

class LetterDialogFragment : BaseKotlinDialogFragment() {

    companion object {
        /**
         * Create the dialog through this factory, because initView expects the wrapper under the
         * "data" key. The wrapper goes into the arguments Bundle as a Serializable, so it is
         * restored when the fragment is recreated.
         */
        fun newInstance(data: LetterInfoWrapper) : LetterDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("data",data)
            val letterDialogFragment = LetterDialogFragment()
            letterDialogFragment.arguments = bundle
            return letterDialogFragment
        }
    }
    /**
     *
     * 点击回复时的回调
     */
    private fun onReplyClick(data: LetterInfoWrapper, lettterDialog: LetterDialogFragment, view: View) {
        // The click is recorded first. The H5 page then opens with sharing turned off, and the
        // dialog closes last.
        PlatformTrackRecorder.recordClick("Recall_LetterPop_Reply_clk","source","私信页")
        // replyH5Url is passed to the router exactly as the wrapper holds it. There is no check
        // here for an empty or null URL.
        SoulRouter.instance().build("/H5/H5Activity")
            .withString("url", data.replyH5Url)
            .withBoolean("isShare", false)
            .navigate()
        lettterDialog.dismiss()
    }
    /**
     *
     * 关闭时的回调
     */
    private fun onCloseClick(lettterDialog: LetterDialogFragment, view: View) {
        lettterDialog.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_letter
    }

    override fun initView() {
        PlatformTrackRecorder.recordExposureWithPairs("Recall_Letter_Pop_show","source","私信页")
        // The wrapper itself is cast as present, but letterInfo may be null. That is why every
        // field below is read with ?.
        val data = arguments?.getSerializable("data") as LetterInfoWrapper
        val letterInfo = data.letterInfo
        val rlButton = mRootView.findViewById<FrameLayout>(R.id.rl_button)
        val iv_close = mRootView.findViewById<ImageView>(R.id.iv_close)
        val iv_letter_bg = mRootView.findViewById<MateImageView>(R.id.iv_letter_bg)
        val iv_to_user = mRootView.findViewById<RingAvatarView>(R.id.iv_to_user)
        val iv_from_user = mRootView.findViewById<RingAvatarView>(R.id.iv_from_user)
        val tv_to = mRootView.findViewById<TextView>(R.id.tv_to)
        val tv_from = mRootView.findViewById<TextView>(R.id.tv_from)
        val tv_letter_content = mRootView.findViewById<TextView>(R.id.tv_letter_content)
        iv_letter_bg.loadUrl(letterInfo?.background)
        tv_letter_content.text = letterInfo?.content
        // If letterInfo is null, Kotlin string concatenation turns the null into the text "null".
        // The label then reads "To:null", and the From line below behaves the same way.
        tv_to.text = "To:"+letterInfo?.toSignature
        tv_from.text = "From:"+letterInfo?.fromSignature
        HeadHelper.loadAvatarWithFlag(iv_to_user, letterInfo?.toAvatarName, letterInfo?.toAvatarColor)
        HeadHelper.loadAvatarWithFlag(iv_from_user, letterInfo?.fromAvatarName, letterInfo?.fromAvatarColor)
        // When replyStatus is false, the reply button is hidden with setGone, which leaves only
        // the close icon for the user. The listener below is still attached in both cases.
        if (!data.replyStatus) rlButton.setGone()
        rlButton.setOnClickListener { onReplyClick(data,this,it) }
        iv_close.setOnClickListener { onCloseClick(this,it) }
    }

    /**
     * Tapping outside the card also closes the dialog, in addition to the close icon.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
