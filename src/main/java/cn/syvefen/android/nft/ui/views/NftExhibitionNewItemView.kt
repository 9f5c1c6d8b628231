package cn.syvefen.android.nft.ui.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionNewItemViewBinding
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter

/**
 * Shows one commodity's cover, name, optional description, price and a styled remaining-stock
 * line, and on a debounced tap opens the stored limited-market URL.
 */
class NftExhibitionNewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object

    private var jumpUrlMo: NftJumpUrlMo? = null

    /**
     * Inflates the layout into this view on first access, which is the first bindData call with a
     * non-null commodity model, since init never touches binding.
     */
    private val binding by lazy {
        LCmLayoutNftExhibitionNewItemViewBinding.bind(
            View.inflate(
                context,
                R.layout.l_cm_layout_nft_exhibition_new_item_view,
                this,
            ),
        )
    }

    private val textSizeSpan by lazy { AbsoluteSizeSpan(18, true) }
    private val textColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_01))
    }
    private val textStyleSpan by lazy { StyleSpan(Typeface.BOLD) }

    /**
     * The jump URL is stored even when the commodity model is null; in that case no view is
     * updated and any earlier content stays.
     */
    fun bindData(jumpUrl: NftJumpUrlMo?, nftExhibitionCasherRModel: NftExhibitionCasherRModel) {
        this.jumpUrlMo = jumpUrl
        nftExhibitionCasherRModel.coinCommodityCasherRModel?.let {
            val numStr = "${it.remainNum}"
            val spanStr = SpannableStringBuilder.valueOf("剩余 $numStr/${it.stockNum}")
            // The remaining count starts right after the three-character prefix
            val spanStartIndex = 3
            // Example: remainNum 12 and stockNum 100 give "剩余 12/100", and the span range 3 to 5
            // covers only "12", so only the remaining count is recoloured, enlarged to 18dp and
            // bolded.
            spanStr.setSpan(textColorSpan, spanStartIndex, numStr.length + spanStartIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanStr.setSpan(textSizeSpan, spanStartIndex, numStr.length + spanStartIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanStr.setSpan(textStyleSpan, spanStartIndex, numStr.length + spanStartIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvNftNewItemRemain.text = spanStr
            binding.ivNftNewItemCover.setRadius(8).loadUrl(it.commodityUrl)
            binding.tvNftNewItemName.text = it.commodityName ?: ""
            binding.tvNftNewItemDes.visibleOrGone(it.commodityIntro.isNotEmpty())
            binding.tvNftNewItemDes.text = it.commodityIntro ?: ""
            // A null price is shown as 0.
            binding.tvNftNewItemPrice.text = "${it.price ?: 0}"
        }
    }

    /**
     * Ignores clicks that come within intervalMs of the last accepted click, using a timestamp
     * kept on the given view.
     */
    class DebouncedClickListener(
        private val view: View,
        private val intervalMs: Long,
        private val owner: NftExhibitionNewItemView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > intervalMs) {
                // The timestamp is updated before the URL check, so a tap with no URL still starts
                // a new debounce window.
                view.setLastClickTime(currentTime)
                // The URL is read at click time, so the last bindData call decides where a tap
                // goes; the analytics event is sent only after navigation is started.
                if (owner.jumpUrlMo?.marketLimitJumpUrl.isNotEmpty()) {
                    SoulRouter.instance().build(owner.jumpUrlMo?.marketLimitJumpUrl).navigate()
                    RingAnalyticsV2.getInstance().onEvent("clk", "digitalgallary_popover_newlimited_click", linkedMapOf<String, Any>())
                }
            }
        }
    }

    init {
        // Clicks on the whole item are debounced to one per 500 ms.
        this.setOnClickListener(DebouncedClickListener(this, 500L, this))
    }
}
