/*
 * Creates DefaultSquareViewHolder instances whose content is a bare View made from the parent's
 * context, used for any item type.
 */
package app.square.component

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.component.DefaultSquareViewHolder

/**
 * 默认 Square ViewHolder 工厂
 *
 * 使用 [DefaultSquareViewHolder] 处理所有类型的数据
 */
class DefaultSquareViewHolderFactory : SquareViewHolderFactory<ViewBinding>() {

    private fun createPlaceholderView(parent: ViewGroup): View {
        return View(parent.context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, ViewBinding> {
        // The placeholder is created inside the lambda, so a new empty View is built each time the
        // holder invokes it rather than once per factory call.
        return DefaultSquareViewHolder { createPlaceholderView(parent) }
    }
}
