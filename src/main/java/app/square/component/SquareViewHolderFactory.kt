package app.square.component

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder

/**
 * ViewHolder 工厂基类
 */
abstract class SquareViewHolderFactory<VB : ViewBinding> {
    /**
     * 创建 ViewHolder
     * @param parent 父容器
     * @return 新创建的 ViewHolder
     */
    abstract fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, VB>
}
