/*
 * A bottom dialog lets the user pick one of two cards on a shared layout: today's mood when the
 * "type" argument is 0, or online versus invisible status for any other type. initView first
 * relabels the layout for the mode. It then highlights the current choice and binds the clicks.
 * Tapping the card that is not selected moves the highlight and notifies the optional listener. In
 * mood mode it also writes the choice to the session user's isMatch, and then the dialog closes.
 * The `status` field always mirrors which card is highlighted.
 */
package cn.syvefen.android.chat.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.profile.UserSession
import app.util2.SharedPrefs
import cn.syvefen.android.chat.R
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment

/**
 * 状态选择弹窗（今日状态/在线状态）
 */
class ChatStatusDialog : BaseKotlinDialogFragment() {

    private var updateMatchStatusListener: UpdateMatchStatusListener? = null
    /**
     * 0 means the bgChat card is highlighted and 1 means bgAutistic is; the click handlers compare
     * against it to ignore taps on the current choice.
     */
    private var status = 0
    /**
     * Read from the "type" argument and 0 when no arguments are set; 0 selects mood mode and every
     * other value selects online-status mode.
     */
    private var type = 0
    /**
     * Comes from SharedPrefs with true as the default, so a user with no stored value counts as
     * online.
     */
    private var onlineStatus = true

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_status
    }

    override fun initView() {
        super.initView()
        arguments?.apply {
            type = getInt("type", 0)
        }
        if (type == 0) {
            showMoodMode()
        } else {
            showOnlineStatusMode()
        }
        onlineStatus = SharedPrefs.getBooleanByIdOr(R.string.sp_user_online_status, true)
        // In mood mode with a logged-in user the initial card comes from isMatch. Otherwise the
        // online flag is inverted: false selects card 1 (invisible) and true selects card 0
        // (online).
        if (UserSession.getCurrentUser() != null && type == 0) {
            selectStatus(UserSession.getCurrentUser().isMatch)
        } else {
            selectStatus(if (!onlineStatus) 1 else 0)
        }
        // Only mood mode fills the small online indicator; online-status mode hides its group in
        // showOnlineStatusMode.
        if (type == 0) {
            updateOnlineStatusView(onlineStatus)
        }
        // Listeners are bound after selectStatus, so `status` already holds the initial choice
        // when the first tap is checked.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mRootView.findViewById<View>(R.id.bgAutistic).setOnClickListener {
            // The early return keeps a tap on the selected card from notifying the listener again
            // or closing the dialog.
            if (status == 1) return@setOnClickListener
            selectStatus(1)
            updateMatchStatusListener?.updateStatus(1)
            if (type == 0) {
                // Only mood mode stores the choice on the session user; online-status mode reports
                // it solely through the listener.
                UserSession.getCurrentUser().isMatch = 1
                UserSession.updateUser(UserSession.getCurrentUser())
            }
            dismiss()
        }
        mRootView.findViewById<View>(R.id.bgChat)
            .setOnClickListener {
                if (status == 0) return@setOnClickListener
                selectStatus(0)
                updateMatchStatusListener?.updateStatus(0)
                if (type == 0) {
                    UserSession.getCurrentUser().isMatch = 0
                    UserSession.updateUser(UserSession.getCurrentUser())
                }
                dismiss()
            }
    }

    /**
     * Any non-zero value is treated as 1; for example isMatch 2 highlights bgAutistic and stores
     * status 1.
     */
    private fun selectStatus(status: Int) {
        if (status == 0) {
            this.status = 0
            mRootView.findViewById<View>(R.id.bgChat).setBackgroundResource(R.drawable.bg_chat_status_select)
            mRootView.findViewById<View>(R.id.bgAutistic).setBackgroundResource(R.drawable.bg_color_07_corner_16)
        } else {
            this.status = 1
            mRootView.findViewById<View>(R.id.bgChat).setBackgroundResource(R.drawable.bg_color_07_corner_16)
            mRootView.findViewById<View>(R.id.bgAutistic).setBackgroundResource(R.drawable.bg_chat_status_select)
        }
    }

    private fun showMoodMode() {
        mRootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.today_mood_str)
        mRootView.findViewById<ImageView>(R.id.imgAutistic).setImageResource(R.drawable.icon_mood_autistic)
        mRootView.findViewById<ImageView>(R.id.imgChat).setImageResource(R.drawable.icon_mood_chat)
        mRootView.findViewById<TextView>(R.id.tvTitleAutistic).setText(R.string.today_autistic_str)
        mRootView.findViewById<TextView>(R.id.tvTitleChat).setText(R.string.today_mood_autistic_str)
        mRootView.findViewById<TextView>(R.id.tvAutisticDesc).setText(R.string.today_autistic_desc_str)
        mRootView.findViewById<TextView>(R.id.tvChatDesc).setText(R.string.today_mood_chat_desc_str)
    }

    private fun showOnlineStatusMode() {
        mRootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.online_status_str)
        mRootView.findViewById<ImageView>(R.id.imgAutistic).setImageResource(R.drawable.icon_chat_status_gone)
        mRootView.findViewById<ImageView>(R.id.imgChat).setImageResource(R.drawable.icon_chat_status_online)
        mRootView.findViewById<TextView>(R.id.tvTitleAutistic).setText(R.string.invisible_str)
        mRootView.findViewById<TextView>(R.id.tvTitleChat).setText(R.string.online_str)
        mRootView.findViewById<TextView>(R.id.tvAutisticDesc).setText(R.string.chat_status_gone_desc_str)
        mRootView.findViewById<TextView>(R.id.tvChatDesc).setText(R.string.chat_status_online_desc_str)

        // The small online indicator would repeat this mode's own choice, so its group is hidden.
        mRootView.findViewById<Group>(R.id.groupOnlineStatus).visibility = View.GONE
    }

    private fun updateOnlineStatusView(isOn: Boolean) {
        if (isOn) {
            mRootView.findViewById<TextView>(R.id.tvOnlineStatus).setText(R.string.online_str)
            mRootView.findViewById<ImageView>(R.id.imgOnlineStatus).setImageResource(R.drawable.icon_chat_status_small_online)
        } else {
            mRootView.findViewById<TextView>(R.id.tvOnlineStatus).setText(R.string.invisible_str)
            mRootView.findViewById<ImageView>(R.id.imgOnlineStatus).setImageResource(R.drawable.icon_chat_status_small_gone)
        }
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    interface UpdateMatchStatusListener {
        fun updateStatus(status: Int)
    }

    /**
     * The listener is optional, and mood-mode choices are still saved to the session when none is
     * set.
     */
    fun setUpdateMatchStatusListener(listener: UpdateMatchStatusListener?) {
        updateMatchStatusListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
