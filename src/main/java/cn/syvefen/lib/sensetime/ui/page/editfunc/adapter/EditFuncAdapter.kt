/*
 * Binds edit function entries to an icon and a name label. The icon is set from the item's
 * resource ID, or cleared when there is none. The bold label style is applied once, when each
 * holder is created, rather than on every bind.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.client.component.middle.platform.base.VBViewHolder
import cn.syvefen.lib.sensetime.databinding.LCmImageEditBottomItemFuncViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.bean.EditFuncInfo

class EditFuncAdapter : BaseBindingAdapter<EditFuncInfo, LCmImageEditBottomItemFuncViewBinding>() {
    override fun bindItem(
        binding: LCmImageEditBottomItemFuncViewBinding,
        item: EditFuncInfo,
    ) {
        // A null resId clears the icon, so a recycled holder does not keep the icon of the item
        // it showed before.
        item.resId?.let {
            binding.ivItemFuncIcon.setImageResource(it)
        } ?: binding.ivItemFuncIcon.setImageDrawable(null)
        binding.tvItemFuncName.text = item.funcName ?: ""
    }

    override fun onItemViewHolderCreated(
        viewHolder: VBViewHolder<LCmImageEditBottomItemFuncViewBinding>,
        viewType: Int,
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Fake bold is set once per holder because every item uses it, so a rebind never needs to
        // restore it.
        viewHolder.vb.tvItemFuncName.paint.isFakeBoldText = true
    }
}
