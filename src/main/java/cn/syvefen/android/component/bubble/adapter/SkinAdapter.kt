/*
 * Lists bubble skins with two layouts, chosen by each item's itemType: type 1 uses the empty-skin
 * cell and type 2 uses a full skin cell. Every bind resizes the cell to a square third of the
 * width left after 52dp. It then highlights the cell whose skinId matches the id given to
 * setSelectedSkinId. Full skins also get a name, an image and a count badge.
 */
package cn.syvefen.android.component.bubble.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.chat.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.util2.DisplayUtils

class SkinAdapter :
    BaseMultiItemQuickAdapter<SkinBean, BaseViewHolder>() {

    companion object

    private val itemSize = ((DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(52f)) / 3).toInt()
    private var selectedSkinId: String? = null

    /**
     * Each registered type maps to its layout. An itemType outside 1 and 2 has no layout
     * registered here.
     */
    init {
        addItemType(1, R.layout.c_ct_adapter_bubble_skin_empty)
        addItemType(2, R.layout.c_ct_adapter_bubble_skin)
    }

    fun setSelectedSkinId(selectedSkinId: String?) {
        this.selectedSkinId = selectedSkinId
    }

    /**
     * The size is set on every bind, not once per holder, and both layouts are expected to contain
     * skipFl.
     */
    override fun convert(holder: BaseViewHolder, item: SkinBean) {
        val skipFl = holder.getView<FrameLayout>(R.id.skipFl)
        val layoutParams = skipFl.layoutParams
        layoutParams.height = itemSize
        layoutParams.width = itemSize
        skipFl.layoutParams = layoutParams

        // Type 1 only toggles the highlight, because its cell shows no skin data.
        when (item.itemType) {
            1 -> {
                val isSelected = item.skinId == selectedSkinId
                (holder.getView<FrameLayout>(R.id.skipFl)).isSelected = isSelected
                (holder.getView<TextView>(R.id.titleTv)).isSelected = isSelected
            }
            2 -> {
                val isSelected = item.skinId == selectedSkinId
                (holder.getView<FrameLayout>(R.id.skipFl)).isSelected = isSelected
                val titleTv = holder.getView<TextView>(R.id.titleTv)
                titleTv.isSelected = isSelected
                titleTv.text = item.skinName
                val skinIv = holder.getView<ImageView>(R.id.skinIv)
                Glide.with(context).load(item.skinUrl).into(skinIv)
                // The badge shows only for counts above 1. For example, skinCnt 3 shows "3", while
                // 1 or 0 hides it.
                holder.setGone(R.id.skipCountTv, item.skinCnt <= 1)
                if (item.skinCnt > 1) {
                    holder.setText(R.id.skipCountTv, item.skinCnt.toString())
                }
            }
        }
    }
}
