/*
 * Works like the reflective binding adapter, inflating each row through the ViewBinding type
 * argument's static inflate(inflater, parent, false). The difference is that bindItem also
 * receives the holder's bindingAdapterPosition, read at bind time.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapterWithPosition<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(-1) {

    override fun convert(holder: VBViewHolder<VB>, item: T) {
        // The position is taken from the holder, not from the item list. bindingAdapterPosition
        // can be RecyclerView.NO_POSITION (-1) when the holder has no adapter position, so
        // bindItem should allow for it.
        bindItem(holder.vb, item, holder.bindingAdapterPosition)
    }

    @Suppress("UNCHECKED_CAST", "CRITICAL")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val type = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<VB>
        val method = type.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // inflate is static, so invoke takes a null receiver. Passing false keeps the row
        // unattached to parent until RecyclerView adds it.
        val vb = method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return VBViewHolder(vb, vb.root)
    }

    abstract fun bindItem(binding: VB, item: T, position: Int)
}
