/*
 * A ConstraintLayout showing one exhibition entry, with an image, a series name, a serial label, a
 * combined like-and-collect count and an optional tag. Callers use only setData, which stores the
 * layout type, fills the image and text from the model (or shows an empty placeholder) and then
 * resizes the children. applyLayoutByType reads the stored layoutType to pick one of three size
 * presets and passes the numbers to the set* helpers, which rewrite each child's ConstraintLayout
 * params.
 */
package cn.syvefen.android.nft.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionItemLayoutBinding
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.lib.utils.ext.ensureVisible
import density.DensityUtils

class NftShareExhibitionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflation is deferred until the first access; the layout is inflated with this view as its
     * root, so the children attach here.
     */
    private val binding by lazy {
        LCmLayoutNftExhibitionItemLayoutBinding.bind(
            inflate(context, R.layout.l_cm_layout_nft_exhibition_item_layout, this)
        )
    }

    /**
     * Only 0, 1 and 2 match a preset in applyLayoutByType; any other value leaves the children at
     * their current sizes.
     */
    private var layoutType: Int = 0
    val viewCache = mutableMapOf<Int, View>()

    private fun loadPropertyImage(mo: ExhibitionItemMo) {
        binding.ivProperty.loadUrl(mo.propertyUrl)
    }

    private fun setAvatarBackground(resId: Int) {
        binding.ivAvatarBg.setImageResource(resId)
    }

    /**
     * Reassigning layoutParams, rather than only mutating them, makes the view request a new
     * layout pass.
     */
    private fun setAvatarSize(width: Int, height: Int, propertyWidth: Int, propertyHeight: Int) {
        binding.ivAvatarBg.layoutParams = (binding.ivAvatarBg.layoutParams as? LayoutParams)?.also {
            it.width = width
            it.height = height
        }

        binding.ivProperty.layoutParams = (binding.ivProperty.layoutParams as? LayoutParams)?.also {
            it.width = propertyWidth
            it.height = propertyHeight
        }
    }

    private fun setAvatarTagLayout(width: Int, height: Int, endMargin: Int, bottomMargin: Int) {
        binding.ivAvatarTag.layoutParams = (binding.ivAvatarTag.layoutParams as? LayoutParams)?.also {
            it.width = width
            it.height = height
            it.marginEnd = endMargin
            it.bottomMargin = bottomMargin
        }
    }

    /**
     * Text sizes go through TextView's default unit (sp), while the like icon's edge length goes
     * through DensityUtils.dpToPx.
     */
    private fun setTextSizes(nameSize: Float, serialSize: Float, likeSize: Float, iconSize: Float) {
        binding.tvSeriesName.textSize = nameSize
        binding.tvSerialNumber.textSize = serialSize
        binding.tvLikeNum.textSize = likeSize

        (binding.ivLikeIcon.layoutParams as? LayoutParams)?.let {
            it.width = DensityUtils.dpToPx(iconSize)
            it.height = DensityUtils.dpToPx(iconSize)
            binding.ivLikeIcon.layoutParams = it
        }
    }

    private fun bindItemInfo(mo: ExhibitionItemMo) {
        binding.tvSeriesName.text = mo.seriesName
        // When there is no serial number, only propertyType 0 gets the fixed label.
        if (mo.serialNumber.isNullOrEmpty()) {
            if (mo.propertyType == 0) {
                binding.tvSerialNumber.text = "超级限定"
            }
        } else {
            binding.tvSerialNumber.text = mo.serialNumber
        }

        val total = mo.likeNum + mo.collectNum
        // Counts of 1000 or more print the thousands, a dot and the remainder padded to three
        // digits: 1234 gives "1.234", 1005 gives "1.005" and 999 stays "999".
        binding.tvLikeNum.text = if (total >= 1000) "${total / 1000}.${(total % 1000).toString().padStart(3, '0')}" else total.toString()
        binding.ivLikeIcon.ensureVisible()
        // The tag is shown only for propertyType 1 and is removed from layout otherwise.
        binding.ivAvatarTag.visibleOrGone(mo.propertyType == 1)
    }

    // 0: single item, 1: multi item (big), 2: multi item (small)
    private fun applyLayoutByType() {
        when (layoutType) {
            0 -> {
                setAvatarSize(210.dp(), 217.dp(), 126.dp(), 126.dp())
                setAvatarBackground(R.drawable.icon_exhibit_avatar_single_bg)
                setTextMargins(12.dp(), 36.dp(), 25.dp(), 14.dp())
                setAvatarTagLayout(30.dp(), 30.dp(), 20.dp(), 25.dp())
                setTextSizes(13f, 9f, 9f, 18f)
            }

            1 -> {
                setAvatarSize(150.dp(), 150.dp(), 98.dp(), 98.dp())
                setAvatarBackground(R.drawable.icon_exhibit_avatar_multi_big_bg)
                setTextMargins(10.dp(), 22.dp(), 16.dp(), 10.dp())
                setAvatarTagLayout(20.dp(), 20.dp(), 14.dp(), 14.dp())
                setTextSizes(8f, 6f, 6f, 11f)
            }

            2 -> {
                setAvatarSize(102.dp(), 106.dp(), 58.dp(), 58.dp())
                setAvatarBackground(R.drawable.icon_exhibit_avatar_multi_small_bg)
                setTextMargins(6.dp(), 18.dp(), 16.dp(), 9.dp())
                setAvatarTagLayout(12.dp(), 12.dp(), 13.dp(), 15.dp())
                setTextSizes(8f, 6f, 6f, 11f)
            }
        }
    }

    private fun setTextMargins(startMargin: Int, topMargin: Int, endMargin: Int, iconEndMargin: Int) {
        binding.tvSeriesName.layoutParams = (binding.tvSeriesName.layoutParams as? LayoutParams)?.also {
            it.topMargin = topMargin
            it.marginStart = startMargin
            it.marginEnd = endMargin
        }

        binding.ivLikeIcon.layoutParams = (binding.ivLikeIcon.layoutParams as? LayoutParams)?.also {
            it.marginEnd = iconEndMargin
        }
    }

    /**
     * layoutType must be stored before applyLayoutByType runs, because that method reads the field
     * rather than a parameter.
     */
    fun setData(mo: ExhibitionItemMo?, type: Int) {
        layoutType = type
        if (mo != null) {
            loadPropertyImage(mo)
            bindItemInfo(mo)
            applyLayoutByType()
        } else {
            binding.ivProperty.setImageResource(cn.syvefen.android.camera.cpnt.R.drawable.l_cm_nft_exhibition_empty)
            applyLayoutByType()
        }
    }

    companion object
}
