/*
 * Shows a full-screen dialog card with a reminder text, the sender's avatar and name, and a
 * remotely loaded background. newInstance packs the user info and text into arguments. initView
 * reads them back before binding, starts the image load, and attaches three throttled listeners. A
 * click that any of them accepts dismisses the dialog.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutLevelSubCardFragmentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LevelSubCardFragment : BaseBindingDialogFragment<CVpLayoutLevelSubCardFragmentBinding>(){
    /**
     * Null until initView reads the arguments, and stays null if none were set.
     */
    private var userInfo: SimpleUserInfo? = null
    private var remindText: String = ""
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Glide loads the image asynchronously, bound to cardContent. The background is replaced only
     * once the image is ready, so the card keeps its layout background until then.
     */
    private fun loadBackground() {
        Glide.with(binding.cardContent)
            .asDrawable()
            .load("https://cdn.example/android/res/c_vp_level_sub_card.webp")
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.cardContent.background = resource


                }
            })
    }

    /**
     * The mask, the close icon and the container each get a listener with its own target view and
     * an 800 ms interval.
     */
    private fun bindClickListeners() {
        binding.apply {
            maskClickView.setOnClickListener(ViewClickThrottleListener(maskClickView, 800, this@LevelSubCardFragment))
            ivClose.setOnClickListener(ImageViewClickThrottleListener(ivClose, 800, this@LevelSubCardFragment))
            container.setOnClickListener(ConstraintClickThrottleListener(container, 800, this@LevelSubCardFragment))
        }
    }

    private fun bindUserInfo() {
        binding.apply {
            HeadHelper.loadAvatarWithFlag(receiverAvatar, userInfo?.avatarName, userInfo?.avatarColor)

            tvContent.text = remindText
            tvReceiverName.text = "来自${userInfo?.nickName}"

        }
    }

    /**
     * The arguments must be read first; binding before that would show the null and empty
     * defaults.
     */
    override fun initView() {
        arguments?.let {
            userInfo = it.getParcelable(KEY_USER_INFO)
            remindText = it.getString(KEY_RECEMIND_TEXT) ?: ""
        }
        loadBackground()
        bindUserInfo()
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        private const val KEY_USER_INFO = "simpleUserInfo"
        private const val KEY_RECEMIND_TEXT = "remindText"


        @JvmStatic
        fun newInstance(userInfo: SimpleUserInfo, remindText:String): LevelSubCardFragment {
            return LevelSubCardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_USER_INFO, userInfo)
                    putString(KEY_RECEMIND_TEXT, remindText)
                }
            }
        }
    }

}
