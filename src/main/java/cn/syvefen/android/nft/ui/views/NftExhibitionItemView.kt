/*
 * Renders one exhibition entry as a fixed-size card whose dimensions come from the screen width
 * rather than from layout measurement. The init block applies 8dp padding and sizes the cover,
 * sold-out overlay and container to the same computed image width. bindItem then maps propertyType
 * to the background and corner flag, and showStatus to the sold-out overlay and status icon. Every
 * bound field sets both of its states, so rebinding the same view with a different item fully
 * replaces what the previous item showed.
 */
package cn.syvefen.android.nft.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionItemViewBinding
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import kotlin.jvm.JvmOverloads
import density.DensityUtils

/**
 * NFT展示Item
 */
class NftExhibitionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding by lazy {
        LCmLayoutNftExhibitionItemViewBinding.bind(
            inflate(context, R.layout.l_cm_layout_nft_exhibition_item_view, this)
        )
    }
    private var item: ExhibitionItemMo? = null
    /**
     * Half of the screen width left after removing 48dp, e.g. a 1080px screen at density 3 gives
     * (1080 − 144) / 2 = 468px; dp values use system display metrics, not the view's context.
     */
    private val itemWidth by lazy {
        (DensityUtils.getScreenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics
        ).toInt()) / 2
    }
    /**
     * The card width minus 16dp, matching the 8dp padding on each side, e.g. 468 − 48 = 420px.
     */
    private val imgWidth by lazy {
        itemWidth - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    init {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
        ).toInt()
        setPadding(padding, padding, padding, padding)
        // The cover is square at imgWidth, and the overlay and container share its width so they
        // line up with it.
        binding.ivNftItemCover.layoutParams.apply {
            width = imgWidth
            height = imgWidth
        }
        binding.ivSoldOut.layoutParams.apply {
            width = imgWidth
        }
        binding.flContainer.layoutParams.apply {
            width = imgWidth
        }
    }

    /**
     * A null item is stored but leaves the current visuals unchanged.
     */
    fun bindItem(item: ExhibitionItemMo?) {
        this.item = item
        item?.let {
            // propertyType 0 selects one background, and every other value selects the other.
            setBackgroundResource(
                (it.propertyType == 0).select(R.drawable.l_cm_nft_exhibition_super_bg, R.drawable.l_cm_nft_exhibition_collect_bg)
            )
            binding.ivNftItemCover.setRadius(4).loadUrl(it.propertyUrl)
            
            // 仅 propertyType 为 1 时显示角标
            binding.ivNftItemFlag.visibleOrGone(it.propertyType == 1)
            
            // 已售罄标识
            if (it.showStatus == "2") {
                binding.ivSoldOut.ensureVisible()
                binding.tvSoldOut.ensureVisible()
            } else {
                binding.ivSoldOut.ensureGone()
                binding.tvSoldOut.ensureGone()
            }
            
            // 显示隐藏状态图标
            if (it.showStatus == "0") {
                binding.ivNftItemStatus.setImageResource(R.drawable.ct_nft_exhibition_hall_item_show)
            } else {
                binding.ivNftItemStatus.setImageResource(R.drawable.ct_nft_exhibition_hall_item_hide)
            }
            
            binding.tvSeriesName.text = it.seriesName
            // 编号
            if (it.serialNumber.isNotEmpty()) {
                binding.tvSerialNumber.ensureVisible()
                binding.tvSerialNumber.text = it.serialNumber
            } else {
                binding.tvSerialNumber.ensureGone()
            }
        }
    }
}
