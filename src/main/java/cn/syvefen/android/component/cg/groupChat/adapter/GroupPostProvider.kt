/*
 * Binds interest post rows (view type 1029). The JSON in dataMap "post" becomes GroupPostInfo
 * items for GroupPostView, and "postTitle" fills tvContent. The tvManager entry is visible only
 * when the current user's MyInfoInGroup, looked up through GroupChatDriver, marks them as manager
 * or owner. Clicks on tvManager go through GroupSettingClickListener, which throttles repeat taps
 * using a last-click time stored on the view before it opens group settings. Last, the row layout
 * width is fixed from the screen width.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.im3.JsonUtils
import app.util2.DisplayUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupPostInfo
import cn.syvefen.android.component.group.widget.GroupPostView
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 兴趣帖子列表provider
 *
 */
class GroupPostProvider : GroupChatBaseProvider() {

    override val itemViewType: Int get() {
        return 1029
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_interest_post
    }

    override val extraType: Int get() {
        return 0
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_group_interest_post
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data ?: return
        bindPostView(helper, message)
    }

    private fun bindPostView(holder: BaseViewHolder, message: ImMessage) {
        val postListString = message.groupMsg.dataMap["post"]
        // An empty or missing post payload leaves GroupPostView unchanged, but the title is still
        // set.
        if (!postListString.isNullOrEmpty()) {
            val postList = JsonUtils.fromJsonList(postListString, GroupPostInfo::class.java)
            val groupPostView = holder.getView<GroupPostView>(R.id.groupPostView)
            groupPostView.setPosts(message.groupMsg.groupId, postList)
        }
        holder.getView<TextView>(R.id.tvContent).text = message.groupMsg.dataMap["postTitle"] ?: ""
        var isManage = false
        // A missing driver instance or missing MyInfoInGroup counts as not a manager.
        with(GroupChatDriver.getInstance()?.get(MyInfoInGroup::class.java)) {
            isManage = this?.isManager ?: false
        }
        // The owner flag is read only when the user is not a manager, so isManage ends true if
        // either flag is set.
        if (isManage.not()) {
            with(GroupChatDriver.getInstance()?.get(MyInfoInGroup::class.java)) {
                isManage = this?.isOwner ?: false
            }
        }
        val tvManager = holder.getView<View>(R.id.tvManager)
        tvManager.visibleOrGone(isManage)
        // A new listener with a 500 ms interval is set on every bind, so it always carries this
        // row's message.
        tvManager.setOnClickListener(GroupSettingClickListener(tvManager, 500, message))

        // Real screen width minus 88 dp in pixels. For example, a 1080 px screen at density 3
        // gives 1080 − 264 = 816 px, truncated by toInt.
        val contentWidth = DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(88f)
        holder.getView<ConstraintLayout>(R.id.layout).layoutParams.width = contentWidth.toInt()
    }

    /**
     * Throttles clicks on target by comparing the current time with the last-click time stored on
     * that view, and opens the group settings screen for the message's group.
     */
    class GroupSettingClickListener(
        private val target: View,
        private val interval: Long,
        private val message: ImMessage
    ) :
        View.OnClickListener {
        /**
         * The stored time is updated on every click, including blocked ones. With a 500 ms
         * interval, a first tap at 0 ms navigates, and taps at 300 and 600 ms are both blocked
         * because each is 300 ms after the one before.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime: Long = target.getLastClickTime()
            //首次点击或超过指定间隔
            if (currentTime - lastClickTime >= interval) {
                // Only the groupId string is passed to the settings route.
                SoulRouter.instance().build("/chat/groupSetting")
                    .withString("groupId", message.groupMsg.groupId)
                    .navigate()
            }
            //更新上次点击时间
            target.setLastClickTime(currentTime)
        }

    }
}
