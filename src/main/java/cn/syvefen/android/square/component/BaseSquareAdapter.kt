/*
 * RecyclerView adapter base for mixed item lists. Each item's getItemType() selects a view-holder
 * factory from ComponentRegistry, and every new holder receives the shared PostComponentParams
 * once, at creation. Binding and attach/detach events are forwarded to the holder's own hooks, so
 * per-item logic lives in BaseSquareViewHolder subclasses.
 */
package cn.syvefen.android.square.component

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.square.component.ComponentRegistry
import app.square.component.DefaultSquareViewHolderFactory
import app.square.component.PostComponentParams
import app.square.component.SquareViewHolderFactory
import cn.syvefen.android.lib.common.RingMultiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

abstract class BaseSquareAdapter(var extraData: PostComponentParams) :
    BaseQuickAdapter<RingMultiItem, BaseSquareViewHolder<RingMultiItem, *>>(
        -1
    ), LoadMoreModule {

    override fun convert(holder: BaseSquareViewHolder<RingMultiItem, *>, item: RingMultiItem) {
        // The holder receives layoutPosition, which is its position as of the latest layout pass.
        holder.onBindViewHolder(item, holder.layoutPosition)
    }

    override fun createBaseViewHolder(view: View): BaseSquareViewHolder<RingMultiItem, ViewBinding> {
        // Wraps an existing view in a ViewBinding lambda, so the view gets a holder whose hooks do
        // nothing.
        return DefaultSquareViewHolder(ViewBinding {
            view
        })
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseSquareViewHolder<RingMultiItem, *> {
        // A view type with no registered factory falls back to the default factory, which gives a
        // blank holder.
        val factory = ComponentRegistry.viewHolderFactories
            .get(viewType) as SquareViewHolderFactory?
        val holder = factory?.createViewHolder(parent)
            ?: DefaultSquareViewHolderFactory().createViewHolder(parent) //防止崩溃,返回空白的
        holder.onCreateViewHolder(extraData) //注入点击事件
        return holder
    }

    override fun onViewAttachedToWindow(holder: BaseSquareViewHolder<RingMultiItem, *>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseSquareViewHolder<RingMultiItem, *>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].getItemType()
    }
}
