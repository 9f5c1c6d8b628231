/*
 * Binds GroupClassifyDetailBean items into GroupClassifyExposeView rows that are built in code,
 * and sends each row's click, expose, join and apply callbacks to one adapter-level listener. The
 * listener reports the holder's current position. The listener and apply source are set through
 * setters and read when a row binds, so set them before data arrives; a row that is already bound
 * keeps the apply source it got at that time. onBindViewHolder also reports an expose for each
 * bound data row, on top of any expose the view reports itself.
 */
package cn.syvefen.android.chatroom.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.callback.IItemExposeCallBack
import cn.syvefen.android.chatroom.view.GroupClassifyExposeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout id 0 is never used for inflating, because createBaseViewHolder builds the view
 * directly.
 */
class GroupClassifyExposeAdapter :
    BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(0), LoadMoreModule {
    private var exposeCallBack: IItemExposeCallBack? = null
    private var applySource: ApplySource? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {
        val view = holder.itemView as GroupClassifyExposeView
        // Each forwarded callback reads holder.bindingAdapterPosition when it fires rather than
        // using the position passed in. The reported index therefore follows later inserts and
        // removals, and it is RecyclerView.NO_POSITION (-1) if the holder has been unbound.
        view.bind(item, holder.bindingAdapterPosition)
        view.setApplySource(applySource)
        view.setItemExposeCall(object : IItemExposeCallBack {
            override fun itemClick(bean: GroupClassifyDetailBean, position: Int) {
                exposeCallBack?.itemClick(bean, holder.bindingAdapterPosition)
            }

            /**
             * item曝光事件
             */
            override fun itemExpose(bean: GroupClassifyDetailBean, position: Int) {
                exposeCallBack?.itemExpose(bean, holder.bindingAdapterPosition)
            }

            override fun joinSuccessClick(bean: GroupClassifyDetailBean, position: Int) {
                exposeCallBack?.joinSuccessClick(bean, holder.bindingAdapterPosition)
            }

            override fun applySuccessClick(bean: GroupClassifyDetailBean, position: Int) {
                exposeCallBack?.applySuccessClick(bean, holder.bindingAdapterPosition)
            }
        })
    }

    fun setExposeCallBack(exposeCallBack: IItemExposeCallBack?) {
        this.exposeCallBack = exposeCallBack
    }

    fun setApplySource(applySource: ApplySource?) {
        this.applySource = applySource
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        val view = GroupClassifyExposeView(recyclerView.context)
        return super.createBaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows at or past data.size, such as the load-more row that LoadMoreModule appends, have
        // no bean. For example, with 10 items, position 10 reports nothing.
        if (position < data.size) {
            exposeCallBack?.itemExpose(data[position], position)
        }
    }

    /** Posted when a card's join button changed state: the card's data position and its new status. */
    class JoinStatusEvent(val position: Int, val status: Int)

    /**
     * Mutable pair of ints, both starting at 0.
     */
    class IntPair {
        var first: Int = 0;
        var second: Int = 0;
    }
}
