/*
 * Shows a full-screen explanation of super like, with a preview image and a video that plays in a
 * popup when tapped. newInstance stores the image and video URLs in the arguments and the optional
 * callback on the instance. initViews reads the URLs back, loads the image and wires the play,
 * submit and close clicks. Submit and close only dismiss; onDismiss then runs the stored callback.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.window.FullScreenVideoPopup
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import com.bumptech.glide.Glide

/**
 * description：超级喜欢简介弹窗
 */
class SuperLikeIntroduceDialog : BaseDialogFragment() {

    companion object {
        /**
         * Neither URL is checked here. The callback is kept in a field rather than in the bundle,
         * so an instance the system rebuilds has no callback.
         */
        fun newInstance(imageUrl :String?, loadData: String?, callback: (() -> Unit)? = null): SuperLikeIntroduceDialog {
            val bundle = Bundle().apply {
                putString("imageUrl", imageUrl)
                putString("loadData", loadData)
            }
            return SuperLikeIntroduceDialog().apply {
               arguments = bundle
                setDismissCallback(callback)
            }
        }

        /**
         * Returns before logging unless a resumed FragmentActivity exists. Member follows the same
         * 1, 2, 0 rule as SuperLikeDialog. The popup is created and anchored at the tapped view
         * only when videoUrl is non-null; otherwise the tap only logs.
         */
        private fun onVideoPlayClick(videoUrl: String?, view: View) {
            val activity = AppListenerHelper.getResumedActivity() as? FragmentActivity ?: return
            val properties = HashMap<String, Any>()
            properties["Member"] = if (UserSession.isSuperVip()) {
                1
            } else if (UserSession.hasFlyPackage()){
                2
            }else{
                0
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "Superlike_VideoPlay", properties)
            videoUrl?.let {
                val videoPlayer = FullScreenVideoPopup(activity).apply {
                    loadVideo(videoUrl)
                }
                videoPlayer.showAt(view)
            }

        }

        private fun onSubmitClick(dialog: SuperLikeIntroduceDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }

        private fun onCloseClick(dialog: SuperLikeIntroduceDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }


    }

    /**
     * Set through setDismissCallback, by newInstance or directly, and invoked from onDismiss.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_fragment_super_like_introduce
    }

    override fun initViews(view: View?) {
        // 设置播放按钮点击事件
         val imageUrl = arguments?.getString("imageUrl")
        val loadData = arguments?.getString("loadData")
        view?.findViewById<ImageView>(R.id.c_ct_super_like_play_display)?.apply {
            Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .into(this)

            // 设置点击事件
            setOnClickListener {view ->
                onVideoPlayClick(loadData, view)
            }
        }

        // 设置提交按钮点击事件
        view?.findViewById<TextView>(R.id.c_ct_super_like_dialog_submit)?.apply {
            setOnClickListener {view ->
                onSubmitClick(this@SuperLikeIntroduceDialog, view)
            }
        }

        // 设置关闭按钮点击事件
        view?.findViewById<ImageView>(R.id.c_ct_super_like_dialog_close)?.apply {
            setOnClickListener {view ->
                onCloseClick(this@SuperLikeIntroduceDialog, view)
            }
        }
    }

    /**
     * Runs the callback after the base dismissal handling, whether submit, close or a
     * system-driven dismiss reached this method.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Only the window size changes here; unlike SuperLikeDialog, the background and dim are
        // left as the base class or theme sets them.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
