/*
 * Plays a timed lucky-star reveal at the top of the screen and then closes itself. initView binds
 * the views and fills the target user's tag, nickname, serial number and avatar from a
 * LuckyCatchResult argument. It then schedules the sequence: the mask fades in over 100 ms, both
 * Lottie animations start at 100 ms, the user info fades in from 1400 to 1600 ms, and the dialog
 * dismisses at 4600 ms. The dismiss runnable is posted on the mask view and removed in
 * onDestroyView, so it does not run after the views are gone.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LuckyCatchResult
import cn.syvefen.android.utils.HeadHelper
import com.airbnb.lottie.LottieAnimationView

class LuckyStarDialogFragment : BaseKotlinDialogFragment() {

    companion object {
        //加载动效
        private fun playTopLottie(dialogFragment: LuckyStarDialogFragment) {
            if (dialogFragment.topLottie != null) {
                dialogFragment.topLottie!!.playAnimation()
            }
        }

        private fun playBottomLottie(dialogFragment: LuckyStarDialogFragment) {
            if (dialogFragment.bottomLottie != null) {
                dialogFragment.bottomLottie!!.playAnimation()
            }
        }

        /**
         * Uses dismissAllowingStateLoss because the call comes from a delayed post. The post may
         * run after the activity has saved its state, where a plain dismiss would throw.
         */
        private fun dismissAfterDelay(dialogFragment: LuckyStarDialogFragment) {
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    private var topLottie: LottieAnimationView? = null
    private var bottomLottie: LottieAnimationView? = null
    private var userInfoLayout: LinearLayout? = null
    private var userTagText: TextView? = null
    private var userNameText: TextView? = null
    private var userNoText: TextView? = null
    private var avatarView: RingAvatarView? = null
    private var maskView: View? = null
    /**
     * Kept as a single instance, so the same object can be passed to removeCallbacks in
     * onDestroyView.
     */
    private val dismissRunnable = Runnable { dismissAfterDelay(this) }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_lucky_star
    }

    override fun initView() {
        if (!isAdded) {
            dismiss()
        }
        // Safe cast. With no data, every text is set to null and the avatar is loaded with a null
        // URL.
        val data = arguments?.getSerializable("data") as? LuckyCatchResult
        maskView = mRootView.findViewById(R.id.mask)
        topLottie = mRootView.findViewById(R.id.top_lottie)
        bottomLottie = mRootView.findViewById(R.id.bottom_lottie)
        userInfoLayout = mRootView.findViewById(R.id.ll_user_info)
        userTagText = mRootView.findViewById(R.id.tv_user_tag)
        userNameText = mRootView.findViewById(R.id.tv_user_name)
        userNoText = mRootView.findViewById(R.id.tv_user_no)
        avatarView = mRootView.findViewById(R.id.avatar)
        // Both views start fully transparent so the animations below can fade them in.
        maskView!!.alpha = 0f
        userInfoLayout!!.alpha = 0f
        userTagText?.text = data?.targetUserTag
        userNameText?.text = data?.targetUserNickName
        userNoText?.text = data?.userSerialNum
        HeadHelper.loadAvatarWithFlag(avatarView, data?.targetUserUrl, null)

        // The animations load from the two named asset files. Playback waits for the delayed posts
        // below.
        topLottie?.setAnimation("lucky_top_lottie.zip")
        bottomLottie?.setAnimation("lucky_bottom_lottie.zip")
        maskView!!.animate()
            .setStartDelay(0)
            .setDuration(100)
            .alpha(1f)
            .start()
        userInfoLayout!!.animate()
            .setStartDelay(1400)
            .setDuration(200)
            .alpha(1f)
            .start()
        topLottie?.postDelayed({ playTopLottie(this) }, 100)
        bottomLottie?.postDelayed({ playBottomLottie(this) }, 100)
        // The 4600 ms delay leaves 3000 ms after the user info finishes fading in at 1600 ms, and
        // then the dialog dismisses itself.
        maskView?.postDelayed(dismissRunnable, 4600)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun gravity(): Int {
        return Gravity.TOP
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun windowMode(): Int {
        // Applies no window mode flag, unlike the dialog that returns FLAG_BLUR_BEHIND.
        return 0
    }

    override fun onDestroyView() {
        // The pending dismiss is removed before the views are torn down, so it does not run on a
        // dialog that is already closing.
        maskView?.removeCallbacks(dismissRunnable)
        super.onDestroyView()

    }
}
