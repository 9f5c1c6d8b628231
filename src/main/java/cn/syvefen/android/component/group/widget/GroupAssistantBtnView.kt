/*
 * Shows a column of group-assistant buttons built from a list of GroupAssistantBtnInfo and turns
 * each tap into a route or invite action. setButtons rebuilds the llBtn container from the layout
 * inflated in init. It gives every button a ThrottledClickListener that calls back into
 * handleAction with the group id and that button's info, and handleAction chooses what to do from
 * actionType.
 */
package cn.syvefen.android.component.group.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppHolder
import app.groupchat.util.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupAssistantBtnInfo
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.utils.ext.stringToLong
import cn.cynevel.android.component.SoulRouter

/**
 * Description:群小助手按钮view
 */
class GroupAssistantBtnView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var btnContainer: LinearLayout? = null

    init {
        inflate(context, R.layout.c_ct_group_assist_btn_view, this)
        btnContainer = findViewById(R.id.llBtn)
    }

    fun setButtons(groupId: String?, list: List<GroupAssistantBtnInfo>?) {
        // A null or empty list hides the container and returns before removeAllViews, so earlier
        // buttons stay inside the hidden container.
        if (list == null) {
            btnContainer?.visibleOrGone(false)
            return
        } else if (list.isEmpty()) {
            btnContainer?.visibleOrGone(false)
            return
        }

        btnContainer?.removeAllViews()
        btnContainer?.visibleOrGone(true)
        // A divider goes before every odd-indexed button, and before the only button when the list
        // has one item; three items give button 0, divider, button 1, button 2.
        list.forEachIndexed { i, btnInfo ->
            if (i % 2 == 0 && list.size != 1) {
            } else {
                val lineView = LayoutInflater.from(AppHolder.getContext()).inflate(R.layout.c_ct_single_line, this, false)
                btnContainer?.addView(lineView)
            }

            val btnView = LayoutInflater.from(AppHolder.getContext()).inflate(R.layout.c_ct_single_btn, this, false) as TextView
            btnView.text = btnInfo.actionTitle
            // Each button has its own listener, and the 500 ms window is kept per button view.
            btnView.setOnClickListener(ThrottledClickListener(btnView, 500, this, groupId, btnInfo))
            btnContainer?.addView(btnView)
        }
    }

    /**
     * Drops a tap that comes within intervalMillis of the previous tap on target, using the
     * lastClickTime stored on that view.
     */
    class ThrottledClickListener(
            private val target: View,
            private val intervalMillis: Long,
            private val owner: GroupAssistantBtnView,
            private val groupId: String?,
            private val info: GroupAssistantBtnInfo?
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            if (currentTime - lastClickTime >= intervalMillis) {
                owner.handleAction(groupId, info)
            }
            // The time is stored even for dropped taps, so steady tapping keeps the button
            // blocked: with 500 ms, taps at 0, 300 and 700 ms fire only at 0, since both later
            // gaps are under 500.
            target.lastClickTime = currentTime
        }
    }

    companion object {
    }

    private fun handleAction(groupId: String?, info: GroupAssistantBtnInfo?) {
        // Nothing happens without a non-empty groupId and an info.
        if (TextUtils.isEmpty(groupId) || info == null) return

        // The driver's group info serves here only as a presence check; types 2 and 3 read it
        // again for the id and user count.
        val bean = GroupChatDriver.getInstance()?.getGroupInfo()
        // Types 1 and 4 route with the groupId argument parsed as a Long. Types 2 and 3 act on the
        // driver's current group only when it exists, but their tracking fires either way. Type 5
        // opens actionUrl without tracking, and any other type does nothing.
        when (info.actionType) {
            1 -> {
                SoulRouter.getInstance()
                        .build("/chat/groupInfoEdit")
                        .withLong("groupId", groupId.stringToLong())
                        .navigate()
                GroupTracker.trackGroupInfoEditClick()
            }
            2 -> {
                if (bean != null) {
                    GroupUtil.inviteJoinGroup(GroupChatDriver.getInstance()?.getGroupInfo()?.groupId.toString(), GroupChatDriver.getInstance()?.getGroupInfo()?.userCnt.stringToInt())
                }
                GroupTracker.trackInviteClick()
            }
            3 -> {
                if (bean != null) {
                    SoulRouter.getInstance().build("/chat/groupSetting")
                            .withString("groupId", GroupChatDriver.getInstance()?.getGroupInfo()?.groupId.toString())
                            .navigate()
                }
                GroupTracker.trackGroupSettingClick()
            }
            4 -> {
                SoulRouter.getInstance()
                        .build("/chat/groupManager")
                        .withLong("groupId", groupId.stringToLong())
                        .navigate()
                GroupTracker.trackGroupManagerClick()
            }
            5 -> {
                if (!TextUtils.isEmpty(info.actionUrl)){
                    SoulRouter.getInstance()
                            .build(info.actionUrl)
                            .navigate()
                }

            }
        }
    }
}
