/*
 * Shows lucky-bag cards with image, name and recommended-user count, marks the chosen card through
 * the row's selected state, and supports paged loading.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HotLuckBagModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotLuckyBagAdapter :BaseQuickAdapter<HotLuckBagModel, BaseViewHolder>(R.layout.c_vp_hot_lucky_bag_item),
    LoadMoreModule {

    var selectedBag: HotLuckBagModel? = null
    override fun convert(holder: BaseViewHolder, item: HotLuckBagModel) {

        val ivImg = holder.getView<ImageView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.name)
        val parentItem = holder.getView<ConstraintLayout>(R.id.consItem)
        val tvCount = holder.getView<TextView>(R.id.tvCount)
        // A null card URL clears any pending or shown image, so a recycled row does not keep the
        // previous card's picture.
        item.cardUrl?.let {
            Glide.with(ivImg).load(it).into(ivImg)
        } ?: Glide.with(ivImg).clear(ivImg)
        tvCount.text = item.recUserCount
        tvName.text = item.cardName
        // Set on every bind from the model, so selection changes by updating item.selected and
        // rebinding the row.
        parentItem.isSelected = item.selected
    }
}
