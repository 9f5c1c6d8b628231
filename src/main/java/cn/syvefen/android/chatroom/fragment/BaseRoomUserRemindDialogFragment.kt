/*
 * Base for a full-width dialog fragment that rises from the screen bottom, showing the chat-room
 * follow reminder card. Subclasses supply its content and a view model. In initView, setup runs as
 * initParams, then initContent, then two click listeners on the follow and remind buttons. Each
 * listener passes a tap on to one registered OnUserRemindClickListener, but only when at least 500
 * ms have passed since that button's last accepted tap. Both listener references are cleared in
 * onDestroy.
 */
package cn.syvefen.android.chatroom.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.databinding.LayoutChatRoomRemindCardBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * desc: 聊天室-关注提醒条
 */
abstract class BaseRoomUserRemindDialogFragment<T : BaseViewModel> : BaseVmDialogFragment<LayoutChatRoomRemindCardBinding, T>() {
    /**
     * Stays registered until onDestroy, and may be null; taps made while no listener is set are
     * dropped without error.
     */
    private var userRemindClickListener: OnUserRemindClickListener? = null
    private var remindNotifyListener: OnRemindNotifyListener? = null

    override fun gravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Runs before initContent in initView, so subclasses can read arguments here before building
     * content; by default it does nothing.
     */
    protected open fun initParams() {
    }

    abstract fun initContent()

    override fun getWindowAnimationStyleResId(): Int = R.style.dialog_translate_animation

    fun setUserRemindClickListener(listener: OnUserRemindClickListener?) {
        userRemindClickListener = listener
    }

    /**
     * Subclass content is built before the click handlers are attached.
     */
    override fun initView() {
        initParams()
        initContent()
        binding.follow.setOnClickListener(ThrottledFollowClickListener(binding.follow, 500, this))
        binding.remind.setOnClickListener(ThrottledRemindClickListener(binding.remind, 500, this))
    }

    private class ThrottledFollowClickListener(
        private val view: View,
        private val interval: Long,
        private val fragment: BaseRoomUserRemindDialogFragment<*>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The last accepted time is stored on the view itself, so each button is throttled on
            // its own. Example with an interval of 500: after an accepted tap at 1000, a tap at
            // 1400 or exactly 1500 is ignored, and a tap at 1501 passes.
            if (currentTime - view.getLastClickTime() > interval) {
                view.setLastClickTime(currentTime)
                val textView = view as TextView
                fragment.userRemindClickListener?.let {
                    it.onFollowClick()
                }
            }
        }
    }

    private class ThrottledRemindClickListener(
        private val view: View,
        private val interval: Long,
        private val fragment: BaseRoomUserRemindDialogFragment<*>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Works like the follow check, but uses the remind button's own stored time.
            if (currentTime - view.getLastClickTime() > interval) {
                view.setLastClickTime(currentTime)
                val textView = view as TextView
                fragment.userRemindClickListener?.let {
                    it.onRemindClick()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both listeners are cleared here, so the dialog no longer holds onto its callbacks once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        userRemindClickListener = null
        remindNotifyListener = null
    }

    interface OnUserRemindClickListener {
        fun onFollowClick()
        fun onRemindClick()
    }

    fun interface OnRemindNotifyListener {
        fun onRemindNotify(position: Int)
    }
}
