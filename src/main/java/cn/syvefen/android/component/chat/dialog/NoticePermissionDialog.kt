/*
 * Shows a bottom dialog that asks the user to turn on push notifications and choose how widely to
 * be reminded. Two selector rows swap their check icons and set receiveScope, which starts at the
 * private-messages-only value. Confirm sends that scope to NoticeApiHelper under the key
 * RECEIVE_SCOPE, opens the system notification settings and closes the dialog, while cancel only
 * closes it. Showing the dialog and each click also log an analytics event.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import java.util.HashMap

class NoticePermissionDialog: BaseBottomDialogFragment() {
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var selector1: ConstraintLayout? = null
    private var selector2: ConstraintLayout? = null
    private var selector1Icon: MateImageView? = null
    private var selector2Icon: MateImageView? = null

    // 默认支持:  只提醒私信
    private var receiveScope: Int = 3

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_turn_on_permission

    override fun initViews(rootView: View?) {
        // Each lookup uses a safe call, so if rootView is null every field stays null and no
        // listener is attached.
        confirmButton = rootView?.findViewById(R.id.confirm_btn)
        cancelButton = rootView?.findViewById(R.id.cancel_btn)
        selector1 = rootView?.findViewById(R.id.selector_1)
        selector2 = rootView?.findViewById(R.id.selector_2)
        selector1Icon = rootView?.findViewById(R.id.selector_1_icon)
        selector2Icon = rootView?.findViewById(R.id.selector_2_icon)

        // These method references take the clicked View, which none of the four handlers reads.
        selector1?.setOnClickListener(::selectPrivateMessagesOnly)
        selector2?.setOnClickListener(::selectAllReminders)

        cancelButton?.setOnClickListener(::keepPushOff)
        confirmButton?.setOnClickListener(::openPushAndNotify)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The exposure event is sent on every call to show, just before the dialog is added to the
        // manager.
        RingAnalyticsV2.getInstance().onEvent("exp", "push_permission", HashMap<String, Any>())
        super.show(manager, tag)
    }

    // 只提醒私信
    private fun selectPrivateMessagesOnly(view: View) {
        RingAnalyticsV2.getInstance().onEvent("clk", "private_message_only", HashMap<String, Any>())
        selector1Icon?.loadResource(R.drawable.c_ct_icon_selected_green)
        selector2Icon?.loadResource(R.drawable.c_ct_icon_unselected_ring)
        // The choice is only stored here, and nothing is sent until confirm is pressed.
        receiveScope = 3
    }

    // 所有消息提醒
    private fun selectAllReminders(view: View) {
        RingAnalyticsV2.getInstance().onEvent("clk", "all_message_reminders", HashMap<String, Any>())
        selector1Icon?.loadResource(R.drawable.c_ct_icon_unselected_ring)
        selector2Icon?.loadResource(R.drawable.c_ct_icon_selected_green)
        receiveScope = 1
    }

    // 暂不开启
    private fun keepPushOff(view: View) {
        RingAnalyticsV2.getInstance().onEvent("clk", "keep_push_off_btn", HashMap<String, Any>())
        // Closing here leaves the chosen scope unsent.
        dismiss()
    }

    // 开启推送并去授权
    private fun openPushAndNotify(view: View) {
        RingAnalyticsV2.getInstance().onEvent("clk", "open_push_btn", HashMap<String, Any>())
        // Sends whichever row was tapped last, or 3 if neither selector was touched.
        NoticeApiHelper.switchNotifyState(receiveScope, "RECEIVE_SCOPE", null)
        NotifierUtils.openNotificationSettings(context)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {

    }
}
