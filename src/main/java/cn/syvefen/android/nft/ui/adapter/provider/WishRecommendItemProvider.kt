/*
 * Renders a recommended commodity in the wish list as view type 0. The row shows a styled
 * remaining/stock count, image, title, optional intro and price. It also shows an action button
 * chosen from stock and isHost, and a collect icon chosen from the user's like state. The full
 * convert rebinds everything, while the payload convert only swaps the collect icon, so a collect
 * change refreshes one row without reloading its image. The three spans are shared by every bind
 * and created lazily, so context is first read during a bind.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftWishListRecommendItemBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WishRecommendItemProvider(private val isHost: Boolean) : BaseItemProvider<NftExhibitionCasherRModel>() {

    companion object

    /**
     * 18 with dip set to true, so the remaining number is drawn at 18dp whatever the screen
     * density.
     */
    private val textSizeSpan by lazy {
        AbsoluteSizeSpan(18, true)
    }

    private val textColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_01))
    }

    private val textStyleSpan by lazy {
        StyleSpan(Typeface.BOLD)
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.l_cm_nft_wish_list_recommend_item

    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel) {
        val binding = LCmNftWishListRecommendItemBinding.bind(helper.itemView)
        // Every field in this block is left untouched when the commodity model is null.
        item.coinCommodityCasherRModel?.let {
            val s = it.remainNum.toString()
            val spannableString = SpannableStringBuilder.valueOf("剩余 $s/${it.stockNum}")
            // The prefix is two characters plus a space, so the number starts at index 3. For
            // example, remainNum 12 and stockNum 50 give spans over indices 3 to 5, covering only
            // "12", while "/50" keeps the default style.
            spannableString.setSpan(textColorSpan, 3, s.length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(textSizeSpan, 3, s.length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(textStyleSpan, 3, s.length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.newItemCount.text = spannableString
            binding.newItemImage.setRadius(8).loadUrl(it.commodityUrl)
            binding.newItemTitle.text = it.commodityName ?: ""
            binding.newItemDes.visibleOrGone(it.commodityIntro.isNotEmpty())
            binding.newItemDes.text = it.commodityIntro ?: ""
            binding.priceText.text = it.price?.toString() ?: "0"
        }

        when {
            // Elvis binds tighter than the comparison, so a null model counts as 0. A positive
            // count or -1 offers buy or present; anything else, such as 0, shows the detail text.
            item.coinCommodityCasherRModel?.remainNum ?: 0 > 0 || item.coinCommodityCasherRModel?.remainNum == -1 -> {
                if (isHost) {
                    binding.buyText.text = context.getString(R.string.ct_nft_wish_list_buy)
                } else {
                    binding.buyText.text = context.getString(R.string.ct_nft_wish_list_presenter)
                }
            }
            else -> {
                binding.buyText.text = context.getString(R.string.ct_nft_wish_list_detail)
            }
        }
        // With no like model the icon is left as it was. Otherwise the enabled or disabled
        // drawable is placed above the text.
        item.userPersonalizeItemDigitalLikeRModel?.let {
            when {
                it.userCollect -> {
                    binding.collectText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_enable),
                        null,
                        null
                    )
                }
                else -> {
                    binding.collectText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_disable),
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Partial refresh path for updates that carry a payload. Only the collect icon is redrawn, by
     * the same rule as the full bind, so image and text are not reloaded.
     */
    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel, payloads: List<Any>) {
        val binding = LCmNftWishListRecommendItemBinding.bind(helper.itemView)
        item.userPersonalizeItemDigitalLikeRModel?.let {
            when {
                it.userCollect -> {
                    binding.collectText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_enable),
                        null,
                        null
                    )
                }
                else -> {
                    binding.collectText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_disable),
                        null,
                        null
                    )
                }
            }
        }
    }
}
