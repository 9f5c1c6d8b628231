/*
 * Drives the chat input menu of a floating conversation screen. The constructor wires the menu
 * callbacks and a soft-keyboard listener, so sending, menu-state changes and keyboard events work
 * as soon as an instance exists. Big-expression taps and text sends are checked against the
 * resumed activity and isChatRestricted, then handed to ChatMessageSender. Menu-state changes and
 * the first layout change go to adjustMenuHeight, which resizes refreshConversation either at once
 * or through animateMenuHeight; heightAnimator and lastAnimatedHeight carry animator state between
 * calls. The action callback, set later through setAction, is used only to scroll to the last
 * message after a resize.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.chat.menu.InputMenuListenerStub
import app.config2.AppConfig2
import app.context.AppHolder
import dimen.DimenUtils
import app.window.TeenageReportDialog

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFragmentFloatConversationBinding
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.executors.LightExecutor

import app.util2.KeyboardUtils2
import app.util2.ToastUtils

/**
 * 悬浮对话输入栏控制器
 *
 * 封装 [FloatConversationFragment] 中与聊天输入菜单（[FloatChatMediaMenu]）相关的逻辑，
 * 包括菜单状态监听、键盘显示/隐藏响应、菜单高度动态调整以及表情发送等。
 *
 * @property fragment 所属的悬浮聊天 Fragment，用于获取 Activity、参数等
 * @property chatMediaMenu 聊天输入菜单视图
 * @property binding Fragment 的 ViewBinding，用于访问布局中的子视图
 * @property toChatUserId 聊天对象用户 ID
 */
class FloatConversationInputController(
    val fragment: FloatConversationFragment,
    val chatMediaMenu: FloatChatMediaMenu,
    private val binding: CCtFragmentFloatConversationBinding,
    val toChatUserId: String
) {

    /**
     * Stays null until setAction is called, and every scrollToLast call goes through ?., so a
     * resize before that skips scrolling.
     */
    private var action: IFloatConversationAction? = null
    /**
     * Kept across calls so that a repeated request for the same target restarts this animator,
     * while a new target cancels it and builds a replacement.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * Target of the animator held in heightAnimator, compared with the next requested height to
     * decide whether that animator can be reused.
     */
    private var lastAnimatedHeight = 0

    /** 标记视图变化是否已处理，防止重复调用菜单高度调整 */
    private var viewChangeHandled = false

    /**
     * Both listeners are registered during construction, before any caller can reach setAction.
     */
    init {
        setupMenuListeners()
        setupKeyboardListener()
    }

    /**
     * 设置动作回调
     * @param fAction 回调接口实现
     */
    fun setAction(fAction: IFloatConversationAction) {
        action = fAction
    }

    /** 获取动作回调 */
    fun getAction(): IFloatConversationAction? {
        return action
    }

    /**
     * 设置聊天菜单的各项监听器，包括大表情点击、消息发送、状态变化等
     */
    private fun setupMenuListeners() {
        // 设置输入框背景（统一样式）
        val editContentLayout = chatMediaMenu.findViewById<View>(R.id.edit_content_layout)
        editContentLayout.setBackgroundResource(R.drawable.c_ct_chat_shape_edit_bg_new)
        // 设置聊天对象
        chatMediaMenu.setToChatUserId(toChatUserId)
        chatMediaMenu.setOnInputMenuListener(object : InputMenuListenerStub() {
            /**
             * 大表情点击时的处理
             * @param emojicon 被点击的表情对象
             */
            override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {
                // Taps are ignored unless the resumed activity is this fragment's host or has the
                // simple class name TuyaActivity.
                val topActivity = AppListenerHelper.getResumedActivity()
                if (topActivity !== fragment.activity &&
                    !TextUtils.equals(topActivity.javaClass.simpleName, "TuyaActivity")
                ) {
                    return
                }
                // A null emojicon throws here, after the activity check has passed.
                emojicon!!
                // 涂鸦表情校验未通过时给出提示
                if (emojicon.getState() == 0 && emojicon.getType() == EaseEmojicon.Type.TUYA) {
                    // An unverified TUYA emojicon (state 0) only shows a toast and is not sent.
                    ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_chat_tuya_verify_tip))
                    return
                }
                // Reading isChatRestricted already opens the restriction dialog when it returns
                // true, so this branch only has to stop.
                if (isChatRestricted) {
                    return
                }
                // An emojicon without an icon path sends nothing.
                if (emojicon.getIconPath() != null) {
                    // 特殊表情（猜拳、骰子）单独发送
                    when (emojicon.getIconPath()) {
                        "custom_expression_finger" -> { ChatMessageSender.sendDice3(toChatUserId); return }
                        "custom_expression_dice"   -> { ChatMessageSender.sendDice6(toChatUserId); return }
                    }
                    // 根据表情类型计算发送类型
                    val emType = if (emojicon.getType() == EaseEmojicon.Type.NORMAL) {
                        // NORMAL maps to 3, any type other than TUYA (CUSTOM_EXPRESSION included)
                        // maps to 1, and only TUYA reaches 2. For example, a TUYA icon that passed
                        // the state check above is sent with type 2.
                        3
                    } else if (emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION ||
                        emojicon.getType() != EaseEmojicon.Type.TUYA
                    ) {
                        1
                    } else {
                        2
                    }
                    ChatMessageSender.sendExpression(
                        emojicon.getId().toInt(),
                        emType,
                        emojicon.getWidth(),
                        emojicon.getUrl(),
                        emojicon.getHeight(),
                        toChatUserId
                    )
                }
            }

            /**
             * 文本消息发送回调
             * @param msg 发送的文本内容
             */
            override fun onSendMessage(msg: String?) {
                // The restriction check comes first, so a blocked message is neither sent nor
                // tracked.
                if (isChatRestricted) {
                    return
                }
                ChatMessageSender.sendText(msg, toChatUserId.toString())
                PlatformTrackRecorder.recordEventWithPairs("clk", "message_reply_send_click")
            }

            /**
             * 菜单状态（类型）变化时回调
             * @param oldType 旧状态类型
             * @param newType 新状态类型
             */
            override fun onStateChange(oldType: Int, newType: Int) {
                // retryLater is false here, so a state change resizes once with no delayed second
                // pass.
                adjustMenuHeight(false, oldType, newType, true)
            }

            override fun onExpressionClicked(emojicon: EaseEmojicon?) {
                // 空实现，不处理单表情点击
            }
        })

        // 在消息队列空闲时应用预填文本
        Looper.myQueue().addIdleHandler { applyReplyTextOnIdle() }
    }

    /**
     * 消息队列空闲回调中应用预填回复文本
     * @return false 表示仅执行一次
     */
    private fun applyReplyTextOnIdle(): Boolean {
        // Both values are read from the fragment arguments when the queue first goes idle; missing
        // arguments give an empty text and no keyboard.
        val replyText =
            fragment.arguments?.getString("replyText", "") ?: ""
        val isAutoShowKeyboard =
            fragment.arguments?.getBoolean("isAutoShowKeyboard") ?: false
        if (replyText.isNotBlank()) {
            chatMediaMenu.setText(replyText)
            if (isAutoShowKeyboard) {
                chatMediaMenu.getEditText().requestFocus()
                KeyboardUtils2.showKeyboardForView(chatMediaMenu.getEditText())
            }
        }
        // Returning false removes this idle handler after its first run, so the prefilled text is
        // applied only once.
        return false
    }

    /**
     * 根据菜单类型动态调整聊天内容区域的高度
     *
     * 通过改变 refreshConversation 的高度，使消息列表可见区域位于菜单上方。
     *
     * @param retryLater 是否在延迟后按菜单当前状态再调整一次
     * @param oldType    旧菜单类型，为 0 时不处理
     * @param newType    新菜单类型
     * @param forceRefresh 当前未使用
     */
    private fun adjustMenuHeight(retryLater: Boolean, oldType: Int, newType: Int, forceRefresh: Boolean) {
        // A zero old type leaves the layout untouched. This also happens on the first layout
        // change when the menu's current state is 0.
        if (oldType == 0) return

        val layoutParams = binding.refreshConversation?.layoutParams as CoordinatorLayout.LayoutParams
        var menuY = 0

        // 仅在菜单类型为 4、6、7 时按菜单位置计算
        if (newType == 4 || newType == 6 || newType == 7) {
            // For types 4, 6 and 7 the content bottom is the menu's on-screen top plus 53dp. For
            // example, a menu top of 1200px with 53dp = 159px gives menuY 1359. Any other type
            // keeps menuY at 0, so the target becomes minus the margin and bar height.
            val location = intArrayOf(0, 0)
            chatMediaMenu.getLocationOnScreen(location)

            // 获取menu的屏幕Y坐标并加上 53dp
            menuY = location[1] + DimenUtils.dpToPx(53)
        }
        // menu的Y坐标 - 顶部边距 - topBar高度 = 内容区域目标高度
        val targetHeight = menuY - FloatConversationFragment.currentMarginTop - binding.topBar.height

        // 如果当前高度小于目标高度，使用动画平滑过渡
        if (layoutParams.height in 1..<targetHeight) {
            // The height animates only when it is currently positive and below the target, that
            // is, when the list grows. With menuY 1359, currentMarginTop 200 and a topBar of 150,
            // the target is 1009: a height of 800 animates, while 1100 or 0 is set directly.
            animateMenuHeight(targetHeight)
        } else {
            // 直接设置高度
            layoutParams.height = targetHeight
            // Reassigning the params makes the view lay out again with the new height.
            binding.refreshConversation?.layoutParams = layoutParams
            // 滚动到底部
            action?.scrollToLast()

            // Only the direct-set branch schedules this retry. The retry passes false, so it runs
            // at most once per call, and it re-reads getCurrentState after 300ms in case the menu
            // has moved on.
            if (retryLater) {
                // 300ms 后按菜单当前状态再调整一次
                LightExecutor.runOnMainDelayed(300) {
                    adjustMenuHeight(false, oldType, chatMediaMenu.getCurrentState(), true)
                }
            }
        }
    }

    /**
     * 使用属性动画平滑调整菜单高度
     *
     * 动画未创建或目标高度与 [lastAnimatedHeight] 不同时重新创建 [ValueAnimator]。
     *
     * @param height 目标高度（像素值）
     */
    private fun animateMenuHeight(height: Int) {

        // 若高度已变化或动画未创建，则重新创建动画
        if (heightAnimator == null || lastAnimatedHeight != height) {
            // 获取动画起始和结束高度
            val layoutParams = binding.refreshConversation?.layoutParams as CoordinatorLayout.LayoutParams
            // The start value is read from the same params object the update listener writes, so a
            // new animator starts from wherever the previous one left the height.
            val startHeight = layoutParams.height
            // 从当前高度到目标高度创建动画
            heightAnimator?.cancel()
            lastAnimatedHeight = height
            val newAnimator = ValueAnimator.ofInt(startHeight, height)
            heightAnimator = newAnimator
            newAnimator.interpolator = AccelerateInterpolator()
            // 更新布局高度
            newAnimator.apply {
                this.duration = 150
                addUpdateListener { animation ->
                    val updatedAnimatedValue = animation.getAnimatedValue() as Int
                    // The listener mutates the captured params object and then requests layout; no
                    // setLayoutParams call is needed because the view already holds this object.
                    layoutParams.height = updatedAnimatedValue
                    binding.refreshConversation?.requestLayout()
                }
            }

            // 动画结束后滚动到最新消息
            newAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    action?.scrollToLast()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        // 启动动画
        heightAnimator?.start()
    }

    /**
     * 检查聊天是否受限，受限时弹出提示弹窗
     * @return true 表示当前对话被限制
     */
    val isChatRestricted: Boolean
        get() {
            // This getter has a side effect: each read that returns true opens a
            // TeenageReportDialog on the top activity. If the setting is restricted but there is
            // no top activity, it returns false and nothing is blocked.
            val funcSetting = AppConfig2.funcSetting
            if (funcSetting != null && funcSetting.chatIsRestrict
                && AppListenerHelper.getTopActivity() != null
            ) {
                TeenageReportDialog(AppListenerHelper.getTopActivity()).show()
                return true
            }
            return false
        }

    /**
     * 注册键盘弹出/收起监听器
     *
     * 首次视图变化时调整菜单高度并通过 [updateMenuHeight] 设置菜单高度，之后的变化不再处理。
     */
    fun setupKeyboardListener() {
        // Called from init; each further call registers one more listener on the activity.
        val keyboardUtils = KeyboardUtils2()
        keyboardUtils.addListener(fragment.activity, object : OnSoftKeyBoardChangeListener {

            /**
             * 键盘收起时回调
             * @param keyboardHeight 键盘当前高度
             */
            override fun keyBoardHide(keyboardHeight: Int) {
                chatMediaMenu.setKeyBoardHide()
            }

            /**
             * 键盘弹出时回调
             * @param keyboardHeight 键盘高度（像素值）
             */
            override fun keyBoardShow(keyboardHeight: Int) {
                PlatformTrackRecorder.recordEventWithPairs("clk", "message_reply_write_click")
                // The keyboard height is passed on so the menu can lay itself out against it.
                chatMediaMenu.setKeyBoardShow(keyboardHeight)
            }

            /**
             * 视图布局发生变化时回调，仅首次触发时处理
             */
            override fun onViewChanged() {
                // The flag is set before resizing, so only the first layout change is handled,
                // even when adjustMenuHeight returns early because the state is 0.
                if (viewChangeHandled) {
                    return
                }
                viewChangeHandled = true
                // Old and new type are both the current state; retryLater true schedules one
                // re-check after 300ms.
                adjustMenuHeight(true, chatMediaMenu.getCurrentState(), chatMediaMenu.getCurrentState(), true)
                updateMenuHeight()
            }
        })
    }

    /**
     * 更新聊天菜单的布局高度
     *
     * 高度 = 屏幕总高度 - 根布局高度 - 顶部边距
     */
    fun updateMenuHeight() {
        // Example: a screen of 2400px, a root of 1600px and a currentMarginTop of 200 give a menu
        // height of 600px.
        val screenHeight = KeyboardUtils2.getScreenHeight(fragment.activity)
        val rootHeight = fragment.rootView.height
        chatMediaMenu.setHeight(
            true,
            screenHeight - rootHeight - FloatConversationFragment.currentMarginTop
        )
    }
}
