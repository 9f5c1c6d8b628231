/*
 * Popup that asks the user to like a home page, with a random message taken from LikePopManager.
 * The like button reports true and the close button reports false through the stored callback, and
 * each button then dismisses the popup. Showing the popup at a position starts a countdown that
 * dismisses it on its own. cancelTimer stops that countdown and drops the callback, so the owner
 * can detach from the popup.
 */
package cn.syvefen.android.component.home.user.popwindow

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import app.homeprofile.LikePopManager
import cn.syvefen.android.component.home.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class UserLikeHomePagePop constructor(context: Context): BasePopupWindow(context) {
    companion object {
        /**
         * Sets the callback right after construction, so a popup built this way reports its result
         * from the first click.
         */
        fun create(context: Context, callback: (Boolean) -> Unit): UserLikeHomePagePop {
            return UserLikeHomePagePop(context).also {
                it.setCallback(callback)
            }
        }
    }

    private var callback: ((Boolean) -> Unit)? = null

    private var timer: CountDownTimer? = null

    private fun onLikeClicked(view: View?) {
        callback?.invoke(true)
        dismiss()
    }

    private fun onCloseClicked(view: View?) {
        callback?.invoke(false)
        dismiss()
    }

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.c_usr_pop_like_other_home_page)
        LikePopManager.getAllUserMaxPopCount()
        view.findViewById<TextView>(R.id.content_text).text = LikePopManager.randomPopMessage()
        return view
    }

    override fun onViewCreated(contentView: View) {
        findViewById(R.id.btn_like_other_home_page).setOnClickListener(::onLikeClicked)
        findViewById(R.id.ivLikePopClose).setOnClickListener(::onCloseClicked)
    }

    override fun showPopupWindow(x: Int, y: Int) {
        super.showPopupWindow(x, y)
        val time = System.currentTimeMillis()
        var startTime = time
        // Dismisses when the 9000 ms countdown finishes, or earlier on the first tick measured
        // more than 8000 ms after showing.
        timer = object : CountDownTimer(9000, 1000L) {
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

    /**
     * Clearing the callback as well means a later click or dismissal reports nothing to the
     * previous owner.
     */
    fun cancelTimer(){
        timer?.cancel()
        timer=null
        if (callback != null) {
            callback = null
        }
    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss()
                .also {
                    // A 15 ms fade-out, so the popup disappears almost at once.
                    it.duration = 15
                }
    }
}
