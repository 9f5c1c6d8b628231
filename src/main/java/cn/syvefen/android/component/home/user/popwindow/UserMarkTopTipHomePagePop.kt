/*
 * Tip popup at the top of the screen about pinned posts. create chooses the text and whether the
 * publish button shows from an index, turns on outside-tap dismissal and clears the background.
 * The publish button opens the post-publishing route and then dismisses the popup. Showing the
 * popup against an anchor starts a 6000 ms countdown that dismisses it. The dismiss override
 * cancels that countdown first, so it stops on every dismissal path.
 */
package cn.syvefen.android.component.home.user.popwindow

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import cn.syvefen.android.component.home.R
import cn.cynevel.android.component.SoulRouter
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class UserMarkTopTipHomePagePop constructor(context: Context): BasePopupWindow(context) {
    companion object {
        /**
         * Index 4 picks the pinned-post task prompt and shows the publish button. Any other index
         * shows only the recommendation hint and sets the button to GONE, so it takes no space.
         */
        fun create(context: Context, index: Int): UserMarkTopTipHomePagePop {
            return UserMarkTopTipHomePagePop(context).also {
                var text: String? = null
                var btnVisible = false
                // 置顶任务弹窗
                if (index == 4) {
                    text = "发布关于自己的置顶贴，也会更容易通过星球被别人看见哦，去发布看看吧？"
                    btnVisible = true
                } else {
                    text = "星球会优先推荐有置顶贴Souler啦！"
                    btnVisible = false
                }
                // Tapping outside the popup closes it.
                it.setOutSideDismiss(true)
                it.setBackground(null)
                it.setPopupGravity(Gravity.TOP)
                if (!TextUtils.isEmpty(text)) {
                    (it.findViewById(R.id.tv_content_text) as TextView).text = text
                }
                (it.findViewById(R.id.btn_publish_post) as TextView).visibility = if (btnVisible) View.VISIBLE else View.GONE
            }
        }
    }

    private var timer: CountDownTimer? = null

    private fun onPublishClicked(view: View?) {
        // 跳转发布页
        SoulRouter.instance().build("/post/postMoment").navigate()
        dismiss()
    }

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.c_usr_pop_mark_top_tip_home_page)
        return view
    }

    override fun onViewCreated(contentView: View) {
        // Binds the publish button. Whether it shows is set later in create, after the view
        // exists.
        findViewById(R.id.btn_publish_post).setOnClickListener(::onPublishClicked)
    }

    /**
     * Cancels and clears the timer before the base dismiss, so a pending tick or finish cannot run
     * for a popup that is already closed.
     */
    override fun dismiss() {
        timer?.cancel()
        timer=null
        super.dismiss()
    }

    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
        val time = System.currentTimeMillis()
        var startTime = time
        // Dismisses when the countdown finishes, 6000 ms after the popup is shown against its
        // anchor.
        timer = object : CountDownTimer(6000, 1000L) {
            override fun onFinish() {
                dismiss()
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                var now = System.currentTimeMillis()
                if ((now - startTime) > 8000) {
                    dismiss()
                    cancel()
                }
            }
        }.start()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss()
                .also {
                    // A 15 ms fade-out, so the tip disappears almost at once.
                    it.duration = 15
                }
    }
}
