/*
 * Popup showing an avatar with a pendant and a tappable background for the follow action. The
 * binding is inflated lazily with no parent on first use. Calling a setter or building the content
 * view creates it, and onCreateContentView hands its root to the popup. Closing plays a fade-out.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import cn.syvefen.android.square.databinding.CSqLayoutFollowPopBinding
import cn.syvefen.android.utils.HeadHelper

import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class FollowPopWindow(context: Context) : BaseLazyPopupWindow(context) {

    private val binding by lazy {
        CSqLayoutFollowPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    fun setFollowClickListener(listener: View.OnClickListener) {
        binding.ivBg.setOnClickListener(listener)
    }

    fun setHeadInfo(url: String?, pendantUrl: String?) {
        HeadHelper.loadAvatarWithFlag(binding.avatar, url, pendantUrl)
    }

    /**
     * 实现需要显示内容的view
     *
     * @return view
     */
    override fun onCreateContentView(): View {
        return binding.root
    }

    override fun onCreateDismissAnimation(): Animation {
        // Alpha-out animation lasting 300 ms, applied only when dismissing.
        val animation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss()
        animation.setDuration(300)
        return animation
    }
}
