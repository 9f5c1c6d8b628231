/*
 * Binds each supply product row in a paged list that supports load-more. Each row gets its product
 * details, two purchase buttons and a 1-based rank tag. The buttons' visibility, label and style
 * depend on whether the current user owns the room. convert runs the three binders in turn for
 * every row, and the ownership check reads the room driver from the DataBus passed to the
 * constructor.
 */
package cn.syvefen.cpnt_welnelor.alletor.supply

import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SupplyProduct
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SupplyStationAdapter(private val dataBus: DataBus?) :
    BaseQuickAdapter<SupplyProduct, BaseViewHolder>(R.layout.c_vp_supply_station_item_layout),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SupplyProduct) {
        bindProductInfo(holder, item)
        bindActionButtons(holder, item)
        bindPositionTag(holder, item)
    }

    private fun bindProductInfo(holder: BaseViewHolder, product: SupplyProduct) {
        val productIconView = holder.getView<ImageView>(R.id.ivProductIcon)
        val productNameView = holder.getView<TextView>(R.id.tvProductName)
        val productDescView = holder.getView<TextView>(R.id.tvProductDesc)
        val productPriceView = holder.getView<TextView>(R.id.tvProductPrice)
        Glide.with(productIconView).load(product.pictureUrl).into(productIconView)
        productNameView.text = product.name
        productDescView.text = product.title
        productPriceView.text = "¥${product.price}"
    }

    private fun bindActionButtons(holder: BaseViewHolder, product: SupplyProduct) {
        val buyToMeView = holder.getView<TextView>(R.id.tvBuyToMe)
        val buyToOtherView = holder.getView<TextView>(R.id.tvBuyToOther)
        // Falls back to not-owner when the nullable DataBus yields no driver or room info. It is
        // read on every bind, so owners never see the buy-to-me button, and a role change shows
        // only after rows are rebound.
        val isRoomOwner = getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner ?: false
        buyToMeView.visibleOrGone(!isRoomOwner && product.showBuyToMe())
        // Default background and text colour are set first on every bind because row views are
        // reused. Only the owner-with-displayed-product branch overrides them, so without this
        // reset a recycled row could keep the highlighted style.
        buyToOtherView.setBackgroundResource(R.drawable.c_vp_tag_bg_s01_corner_14)
        buyToOtherView.setTextColor(context.resources.getColor(R.color.color_s_00))
        // Owners get a show or hide label that matches displaying, where null counts as not
        // displayed. Other users see a go-buy label for outside-station products and a gift label
        // otherwise.
        val buyButtonText = when {
            isRoomOwner -> {
                if (product.displaying == true) {
                    buyToOtherView.setBackgroundResource(R.drawable.c_vp_bg_color_01_corner_14)
                    buyToOtherView.setTextColor(context.resources.getColor(R.color.color_s_01))
                    "收起链接"
                } else {
                    "展出链接"
                }
            }
            else -> {
                if (product.isOutSideStationProduct) {
                    "前往抢购"
                } else {
                    "购买送Ta"
                }
            }
        }

        buyToOtherView.text = buyButtonText
    }

    private fun bindPositionTag(holder: BaseViewHolder, product: SupplyProduct) {
        val positionTagView = holder.getView<TextView>(R.id.tvProductTag)
        // Example: the product at index 0 shows 1, and the one at index 999 gives 1000, which is
        // shown as 999+.
        val position = getItemPosition(product) + 1 // 获取当前商品位置并+1

        // 设置文本逻辑
        if (position > 999) {
            positionTagView.text = "999+"
        } else {
            positionTagView.text = position.toString()
        }
    }
}
