/*
 * Shows avatar options as rows, loading each image cropped to a circle and showing the check mark
 * only for options whose selected flag is set. Selection lives in the options themselves; select
 * and clearSelection change those flags and redraw every row, and after select at most one option
 * is selected.
 */
package cn.syvefen.android.component.login.view.adapter

import android.view.View
import avatar.model.AvatarOption
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.databinding.CLgItemRegisterAvtarBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description:头像选择页适配器
 */
class AvatarChoiceAdapter() : BaseQuickAdapter<AvatarOption, BaseViewHolder>(R.layout.c_lg_item_register_avtar) {
    /**
     * Reassigned on every convert call, so it only refers to the row bound most recently.
     */
    lateinit var binding: CLgItemRegisterAvtarBinding
    override fun convert(holder: BaseViewHolder, option: AvatarOption) {
        binding = CLgItemRegisterAvtarBinding.bind(holder.itemView)
        Glide.with(context).load(option.avatar.avatarName).optionalCircleCrop().into(binding.ivAvatar)
        if (option.selected) {
            binding.ivChoice.visibility = View.VISIBLE
        } else {
            binding.ivChoice.visibility = View.GONE
        }
    }

    /**
     * 是否没有选择头像
     */
    fun isNoneSelected(): Boolean {
        for (i in data.indices) {
            if (data[i].selected) {
                return false
            }
        }
        return true
    }

    fun select(position: Int) {
        for (i in data.indices) {
            // Tapping a selected avatar toggles it off; e.g. selecting position 2 twice leaves
            // nothing selected, so isNoneSelected returns true.
            data[i].selected = if (i == position) !data[i].selected else false
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        data.indices.forEach {
            data[it].selected = false
        }
        notifyDataSetChanged()
    }
}
