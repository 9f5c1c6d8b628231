/*
 * List adapter whose row views come from a ViewBinding. For each new view holder it reflects on
 * the subclass's ViewBinding type argument and calls that class's static inflate(inflater, parent,
 * false). convert then passes the holder's binding and the item to bindItem. The -1 layout id goes
 * unused, because holders are created here.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(-1) {

    override fun convert(holder: VBViewHolder<VB>, item: T) {
        bindItem(holder.vb, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val type = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<VB>
        val method = type.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // Passing false with the parent lets the row take the parent's layout params without being
        // attached, and RecyclerView attaches it later.
        val vb = method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return VBViewHolder(vb, vb.root)
    }

    abstract fun bindItem(binding: VB, item: T)
}
