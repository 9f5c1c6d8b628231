/*
 * Base for group chat message row providers. Each bind stores the row's context. When the group
 * driver reports the chat dismissed or the user no longer in the group, it shows a cover over the
 * row that swallows touches. It also takes the owning GroupChatMsgAdapter from the view holder.
 * Subclasses supply the layouts and types, and bindTimeStamp reads the adapter's list to decide
 * whether a row shows its time.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.context.AppHolder
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupChatMsgAdapter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DateUtils
import app.groupchat.util.getGroupInfo
import app.groupchat.message.isNotSelfMessage
import java.util.Date

abstract class GroupChatBaseProvider : BaseItemProvider<ChatMsgEntity>() {

    /**
     * Set from the holder's bindingAdapter on the first convert that finds it null; getAdapter
     * returns it and bindTimeStamp reads the previous row from its data.
     */
    var groupAdapter: GroupChatMsgAdapter? = null

    init {
        groupAdapter = (getAdapter() as? GroupChatMsgAdapter)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        val context = helper.itemView.context
        // Kept on the provider so later code, such as resource lookups and the keyboard call in
        // subclasses, can use the row's context.
        this.context = context

        // 驱动可用或已不在群内时，显示遮挡层并拦截触摸
        if (GroupChatDriver.getInstance()?.dismissed == true
            || GroupChatDriver.getInstance()?.getGroupInfo()?.inGroup == false) {
            helper.getViewOrNull<View>(R.id.baseBlockView).ensureVisible()
            // consumeTouch always returns true, so every touch on the cover is swallowed and the
            // message underneath cannot be pressed.
            helper.getViewOrNull<View>(R.id.baseBlockView)?.setOnTouchListener { v, event ->
                consumeTouch(v, event)
            }
        } else{
            helper.getViewOrNull<View>(R.id.baseBlockView).ensureGone()
        }
        if (groupAdapter == null) {
            groupAdapter = helper.bindingAdapter as GroupChatMsgAdapter?
        }
    }

    /**
     * Built from the application context on each access; subclasses use it to inflate extra
     * layouts into a row.
     */
    protected val inflater: LayoutInflater
        get() = LayoutInflater.from(
            AppHolder.getContext()
        )

    override fun getAdapter(): BaseProviderMultiAdapter<ChatMsgEntity>? {
        return groupAdapter
    }

    private fun consumeTouch(v: View, event: MotionEvent): Boolean {

        return true
    }

    /**
     * Zero means no extra layout; GroupReceiveProvider only inflates into its container when this
     * is non-zero.
     */
    abstract val extraLayoutId: Int

    open fun getGroupName(message: ImMessage): String? {
        // Null and empty names both come back as an empty string.
        return if (TextUtils.isEmpty(GroupUtil.getGroupName(message))) "" else GroupUtil.getGroupName(message)
    }

    abstract val extraType: Int

    protected fun isSpecialMessage(message: ImMessage?): Boolean {
        return message.isNotSelfMessage()
    }

    /**
     * Position 0 always shows its time. Otherwise the time is hidden only when the previous row's
     * message has msgType 10 and DateUtil.isCloseEnough holds for the two server times. Any other
     * previous type, or a null previous message, shows it. With no adapter the method returns
     * early and leaves the view as it was.
     */
    fun bindTimeStamp(position: Int, data: ImMessage, timeStamp: TextView) {
        if (position == 0) {
            timeStamp.text = DateUtils.formatChatTime(Date(data.serverTime))
            timeStamp.visibility = View.VISIBLE
        } else {
            val entity = groupAdapter?.data?.get(position - 1) ?: return
            val previous = entity.data
            if (previous != null && previous.msgType != 10) {
                timeStamp.text = DateUtils.formatChatTime(Date(data.serverTime))
                timeStamp.visibility = View.VISIBLE
            } else if (previous != null && DateUtil.isCloseEnough(data.serverTime, previous.serverTime)) {
                timeStamp.visibility = View.GONE
            } else {
                timeStamp.text = DateUtils.formatChatTime(Date(data.serverTime))
                timeStamp.visibility = View.VISIBLE
            }
        }
    }

    override val layoutId: Int
        get() = 0
}
