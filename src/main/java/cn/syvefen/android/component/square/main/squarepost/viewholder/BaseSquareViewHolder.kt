/*
 * Gives square view holders a base that stores the context and bound item before calling the
 * subclass hooks. onCreateDef and onBindDef are final, so the fields are always set before
 * onCreate and onBind run.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import android.view.View
import cn.syvefen.android.component.square.main.SquareMainPlaceholder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSquareViewHolder<T>(view: View): BaseViewHolder(view), SquareViewHolder<T> {

    override var context: Context? = null

    override var data: T? = null

    final override fun onBindDef(data: T, position: Int) {
        this.data = data
        onBind(data, position)
    }

    final override fun onCreateDef(context: Context, extraData: SquareMainPlaceholder) {
        this.context = context
        this.extraData = extraData
        onCreate(context, extraData)
    }

    open fun onViewAttachedToWindow() = Unit

    open fun onViewDetachedFromWindow() = Unit

    /**
     * The getter always returns null and the setter ignores its value, so reads never see what
     * onCreateDef assigned.
     */
    override var extraData: SquareMainPlaceholder?
        get() = null
        set(value) = Unit

    interface IViewHolderProxy {
        fun getLayoutPositionProxy(): Int
    }
}
