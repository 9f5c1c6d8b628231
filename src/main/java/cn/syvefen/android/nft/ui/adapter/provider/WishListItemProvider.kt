/*
 * Renders one wish-list entry as view type 0. It loads the image and sets the name. It derives the
 * new-flag visibility and the action button text from propertyType, collect, remainNum and the
 * isHost flag.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WishListItemProvider(private val isHost: Boolean) : BaseItemProvider<NftWishListItemMo>() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.ct_nft_exhibition_wish_list_item

    override fun convert(helper: BaseViewHolder, item: NftWishListItemMo) {
        helper.getView<MateImageView>(R.id.mivNftImage).loadUrl(item.propertyUrl)
        val tvBtn = helper.getView<TextView>(R.id.tvNftBtn)
        // Only type 0 entries get the flag logic and the stock-based button. Any other type hides
        // the flag and always shows the see-detail text.
        if (item.propertyType == 0) {
            // An entry not yet collected shows the new flag with a host or guest drawable. For
            // example, collect false with isHost true gives the host drawable.
            if (item.collect) {
                helper.getView<View>(R.id.ivNewFlag).ensureGone()
            } else {
                helper.getView<View>(R.id.ivNewFlag).ensureVisible()
                if (isHost) {
                    helper.getView<ImageView>(R.id.ivNewFlag).setImageResource(R.drawable.ct_nft_exhibition_wish_list_new_flag_host)
                } else {
                    helper.getView<ImageView>(R.id.ivNewFlag).setImageResource(R.drawable.ct_nft_exhibition_wish_list_new_flag_guest)
                }
            }
            // Stock decides the button. remainNum 3 gives buy for the host or present for a guest,
            // while 0 or any negative value, -1 included, falls back to the detail text.
            if (item.remainNum > 0) {
                if (isHost) {
                    tvBtn.text = context.getString(R.string.ct_nft_wish_list_buy)
                } else {
                    tvBtn.text = context.getString(R.string.ct_nft_wish_list_presenter)
                }
            } else {
                tvBtn.text = context.getString(R.string.ct_nft_wish_list_detail)
            }
        } else {
            helper.getView<View>(R.id.ivNewFlag).ensureGone()
            tvBtn.text = context.getString(R.string.ct_nft_wish_list_see_detail)
        }
        helper.getView<TextView>(R.id.tvNftName).text = item.title
    }
}
