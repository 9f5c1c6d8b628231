/*
 * Shows a card for either of two exhibition kinds: a styled total count in the title row and up to
 * two item views or an empty placeholder below it. setData stores the type and both models, then
 * rebuilds the item row from scratch. The click handlers in init read those stored fields later to
 * choose a route. Until setData has run, type is -1 and jumpUrlMo is null, so clicks navigate
 * nowhere.
 */
package cn.syvefen.android.nft.ui.views

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionEmptyViewBinding
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionViewBinding
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.nft.model.MuseumPropertyListMo
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import density.DensityUtils

class NftExhibitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Values for the type argument of setData; openJumpUrl reads the first as the avatar-exhibits
     * route and the second as the NFT-exhibits route.
     */
    companion object {
        const val NFT_EXHIBITION = 0
        const val COLLECTION_EXHIBITION = 1
    }

    private var propertyListMo: MuseumPropertyListMo? = null
    private var jumpUrlMo: NftJumpUrlMo? = null

    /**
     * View.inflate with this as root attaches the layout to this view, and bind then finds the
     * children inside it; the first access is in init.
     */
    private val binding: LCmLayoutNftExhibitionViewBinding by lazy {
        LCmLayoutNftExhibitionViewBinding.bind(
            View.inflate(
                context,
                R.layout.l_cm_layout_nft_exhibition_view,
                this
            )
        )
    }

    /**
     * Splits the screen width minus 48dp between two items; e.g. 1080 px at density 3 gives (1080
     * - 144) / 2 = 468 px.
     */
    private val itemWidth by lazy {
        val externalDps = 48f
        val externalWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, externalDps, Resources.getSystem().displayMetrics
        ).toInt()
        val screenWidth = DensityUtils.getScreenWidth()
        (screenWidth - externalWidth) / 2
    }

    /**
     * Inflated once without a parent and reused on every empty setData; removeAllViews detaches it
     * before it is added again, so it never has two parents.
     */
    private val emptyBinding: LCmLayoutNftExhibitionEmptyViewBinding by lazy {
        LCmLayoutNftExhibitionEmptyViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.l_cm_layout_nft_exhibition_empty_view, null
            )
        )
    }

    private val nftEmptyViewLayoutParams by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 209f, Resources.getSystem().displayMetrics
            ).toInt()
        )
    }

    init {
        val titleView = binding.clTitle
        titleView.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - titleView.getLastClickTime() > 500L) {
                titleView.setLastClickTime(currentTimeMillis)
                openJumpUrl()
            }
        }
        val itemContainer = binding.llItemContainer
        itemContainer.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemContainer.getLastClickTime() > 500L) {
                itemContainer.setLastClickTime(currentTimeMillis)
                // Item clicks navigate only when there is at least one item, unlike title clicks,
                // which always try.
                val moNotEmpty = propertyListMo?.propertyList.isNotNullOrEmpty()
                if (moNotEmpty) {
                    openJumpUrl()
                }
            }
        }
    }

    /**
     * Does nothing if jumpUrlMo is null, if type matches neither constant, or if the chosen URL is
     * empty.
     */
    private fun openJumpUrl() {
        jumpUrlMo?.let {
            when (type) {
                NFT_EXHIBITION -> {
                    if (it.avatarExhibitsJumpUrl.isNotEmpty()) {
                        SoulRouter.instance().build(it.avatarExhibitsJumpUrl).navigate()
                    }
                }
                COLLECTION_EXHIBITION -> {
                    if (it.nftExhibitsJumpUrl.isNotEmpty()) {
                        SoulRouter.instance().build(it.nftExhibitsJumpUrl).navigate()
                    }
                }
            }
        }
    }

    private val textColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_01))
    }
    private val textSizeSpan by lazy {
        // 24 with dip set to true, so the count scales with screen density.
        AbsoluteSizeSpan(24, true)
    }
    private var type = -1

    /**
     * Can be called repeatedly; each call replaces the stored state and rebuilds the item row.
     */
    fun setData(type: Int, propertyListMo: MuseumPropertyListMo?, jumpUrlMo: NftJumpUrlMo?) {
        this.type = type
        this.propertyListMo = propertyListMo
        this.jumpUrlMo = jumpUrlMo

        binding.llItemContainer.removeAllViews()

        // A null model or a null totalNum shows 0.
        val textString =
            (type == NFT_EXHIBITION).select(
                "超级限定总数  ${propertyListMo?.totalNum ?: 0}",
                "数字藏品总数  ${propertyListMo?.totalNum ?: 0}"
            )

        val spannableStringBuilder = SpannableStringBuilder.valueOf(textString)
        // Both labels are six characters followed by two spaces, so index 8 is where the count
        // begins; for totalNum 12 the text is 10 characters long and the span covers 8 to 10. Both
        // spans share this range, so the count alone takes the colour and the larger size.
        spannableStringBuilder.setSpan(
            textColorSpan, (type == NFT_EXHIBITION).select( 8, 8),
            textString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            textSizeSpan, (type == NFT_EXHIBITION).select( 8, 8),
            textString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = spannableStringBuilder


        // Both the null-list branch below and the empty-list branch show the same placeholder.
        propertyListMo?.propertyList?.let {
            if (it.isNotNullOrEmpty()) {
                // At most the first two entries are shown; a list of five shows entries 0 and 1.
                val taskTemp = if (it.size > 2) {
                    it.subList(0, 2)
                } else {
                    it
                }

                taskTemp.forEachIndexed { index, taskMo ->
                    val taskItemView = NftExhibitionItemView(context)
                    taskItemView.bindItem(taskMo)
                    val layoutParams = LinearLayout.LayoutParams(
                        itemWidth,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 209f, Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                    // Only the first item gets a right margin, which leaves a 16dp gap between two
                    // items.
                    if (index == 0) {
                        layoutParams.rightMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                        ).toInt()
                    }
                    binding.llItemContainer.addView(taskItemView, layoutParams)
                }
            } else {
                emptyBinding.emptyText.text = (type == NFT_EXHIBITION).select( "你还没有超级限定哦", "你还没有数字藏品哦")
                // Fixed 209dp height, the same as an item, so the card keeps its height when
                // empty.
                binding.llItemContainer.addView(emptyBinding.root, nftEmptyViewLayoutParams)
            }
        } ?: let {
            emptyBinding.emptyText.text = (type == NFT_EXHIBITION).select( "你还没有超级限定哦", "你还没有数字藏品哦")
            binding.llItemContainer.addView(emptyBinding.root, nftEmptyViewLayoutParams)
        }
    }

}
