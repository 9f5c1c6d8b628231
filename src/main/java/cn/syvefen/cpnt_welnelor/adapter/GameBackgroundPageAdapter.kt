/*
 * Binds the game background grid: each cell loads its image as a bordered rectangle at the grid's
 * cell size, shows the name, and shows a check mark when the item is selected. A partial bind with
 * the payload "select" refreshes only the check mark and leaves the image untouched.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.view.BorderType
import cn.syvefen.android.client.component.middle.platform.view.MultiBorderImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.fragment.GameBackgroundPageFragment
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameBackgroundPageAdapter : BaseQuickAdapter<BackgroundDataModel, BaseViewHolder>(R.layout.c_vp_item_game_background_list, null) {
    /**
     * Read lazily on first bind and then cached, so GridSpaceItemDecoration's sizes must be set
     * before then and later changes are not picked up.
     */
    private val targetWidth: Int by lazy {
        GameBackgroundPageFragment.GridSpaceItemDecoration.itemWidth
    }
    private val targetHeight: Int by lazy {
        GameBackgroundPageFragment.GridSpaceItemDecoration.itemHeight
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundDataModel) {
        val ivBgImage = holder.getView<MultiBorderImageView>(R.id.ivBgImage)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        ivBgImage.loadBorderedImage(
            imageUrl = item.imageUrl,
            borderType = BorderType.BG_RECTANGLE,
            targetWidth = targetWidth,
            targetHeight = targetHeight
        )
        if (item.isSelected) {
            ivSelect.ensureVisible()
        } else {
            ivSelect.ensureGone()
        }
        tvName.text = item.name
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundDataModel, payloads: List<Any>) {
        // No payload means a full rebind.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        // Only "select" is handled; any other payload leaves the row as it is, so notifying with a
        // selection payload avoids reloading the image.
        payloads.forEach { payload ->
            when (payload) {
                "select" -> {
                    val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
                    if (item.isSelected) {
                        ivSelect.ensureVisible()
                    } else {
                        ivSelect.ensureGone()
                    }
                }
                else -> {

                }
            }
        }
    }
}
