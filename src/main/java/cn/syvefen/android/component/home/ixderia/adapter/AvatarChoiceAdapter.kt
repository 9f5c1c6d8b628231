/*
 * Binds a list of avatar options to rows that show a circle-cropped image and a selection mark,
 * and lets at most one option be marked at a time. Selection lives in each option's selected flag:
 * selectPosition and clearSelection rewrite those flags and redraw every row, and convert reads
 * the flag while binding.
 */
package cn.syvefen.android.component.home.ixderia.adapter

import android.view.View
import app.avatar.AvatarOption
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgUsrAvtarItemBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AvatarChoiceAdapter : BaseQuickAdapter<AvatarOption, BaseViewHolder>(R.layout.c_sg_usr_avtar_item) {

    lateinit var binding: CSgUsrAvtarItemBinding

    /**
     * This method toggles. If the option at position is already selected, all options end
     * unselected; otherwise only that one is selected. For example, with 2 selected,
     * selectPosition(2) clears all and selectPosition(3) marks only 3. An out-of-range position
     * clears all.
     */
    fun selectPosition(position: Int) {
        for (i in data.indices) {
            data[i].selected = (i == position && !data[i].selected)
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        for (i in data.indices) {
            data[i].selected = false
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AvatarOption) {
        // The field is reassigned on every bind, so it refers only to the row bound last.
        binding = CSgUsrAvtarItemBinding.bind(holder.itemView)

        Glide.with(context)
            .load(item.avatar.avatarName)
            .optionalCircleCrop()
            .into(binding.ivAvatar)

        if (item.selected) {
            binding.ivSelected.visibility = View.VISIBLE
        } else {
            binding.ivSelected.visibility = View.GONE
        }
    }
}
