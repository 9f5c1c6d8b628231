/*
 * Base view holder that keeps its binding and calls update every time data is assigned, even to
 * null or the same value.
 */
package cn.syvefen.android.square.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingViewHolder<D, VB : ViewBinding> constructor(var binding: VB) : BaseViewHolder(binding.root) {
    var data: D? = null
        set(value) {
            field = value
            update()
        }

    open fun onCreate() {}

    abstract fun update()
}
