/*
 * Same row-binding adapter as the reflective one, except the subclass builds each binding itself
 * in createBinding. It is given an inflater from the parent's context and the parent, and bindItem
 * then fills the binding for each item.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapterV2<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(-1) {

    override fun convert(holder: VBViewHolder<VB>, item: T) {
        bindItem(holder.vb, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val vb = createBinding(LayoutInflater.from(parent.context), parent)
        return VBViewHolder(vb, vb.root)
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindItem(binding: VB, item: T)
}
