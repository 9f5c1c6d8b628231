package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import android.view.View
import cn.syvefen.android.component.square.main.SquareMainPlaceholder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSquareViewHolder<T>(view: View): BaseViewHolder(view), SquareViewHolder<T> {

    private var context: Context? = null

    private var data: T? = null

    override fun getContext(): Context? {
        return context
    }

    override fun getData(): T? {
        return data
    }

    /**
     * Final so the data is always stored before onBind runs. Subclasses can therefore rely on
     * getData() inside onBind.
     */
    final override fun onBindDef(data: T, position: Int) {
        setData(data)
        onBind(data, position)
    }

    /**
     * Context is stored before onCreate, so getContext() already works inside it.
     */
    final override fun onCreateDef(context: Context, extraData: SquareMainPlaceholder) {
        setContext(context)
        setExtraData(extraData)
        onCreate(context, extraData)
    }

    open fun onViewAttachedToWindow() = Unit

    open fun onViewDetachedFromWindow() = Unit

    override fun setContext(context: Context?) {
        this.context = context
    }

    override fun setData(data: T?) {
        this.data = data
    }

    /**
     * Always null, because setExtraData discards its argument. Extra data reaches subclasses only
     * through onCreate.
     */
    override fun getExtraData(): SquareMainPlaceholder? {
        return null
    }

    override fun setExtraData(extraData: SquareMainPlaceholder?) = Unit

    interface IViewHolderProxy {
        fun getLayoutPositionProxy(): Int
    }
}
