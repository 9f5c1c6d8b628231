/*
 * Shows group entries through a GroupClassifyExposeView2 built in code, so the layout id passed to
 * the base is 0. A full bind gives the view the item and its position, then reports exposure when
 * an event key is set. A payload update only refreshes the join button and does not report.
 */
package cn.syvefen.android.chatroom.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.utils.GroupTrackUtil
import cn.syvefen.android.chatroom.view.GroupClassifyExposeView2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupClassifyAdapter2: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(0), LoadMoreModule {
    private var eventKey = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {
        (holder.itemView as GroupClassifyExposeView2).bind(item, holder.bindingAdapterPosition)
        // Reporting happens only on full binds; payload updates do not reach this line.
        if (!TextUtils.isEmpty(eventKey)) {
            item.groupId?.let { GroupTrackUtil.instance.reportGroupExposure(eventKey, it.toLong()) }
        }
    }

    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean, payloads: List<Any>) {
        // Empty payloads mean a full rebind; any payload leads only to a join-button refresh.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            (holder.itemView as GroupClassifyExposeView2).updateJoinButton(item)
        }
    }

    fun setEventKey(eventKey: String) {
        this.eventKey = eventKey
    }

    /**
     * The layout id is ignored, and the view is built from the attached RecyclerView's context, so
     * holders can only be created once the adapter is attached.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        return super.createBaseViewHolder(GroupClassifyExposeView2(recyclerView.context))
    }
}
