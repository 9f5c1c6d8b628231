/*
 * Binds one avatar component cell in a five-column grid: a square icon plus an overlay that is a
 * loading animation, a text label, a discount mark, a cover image, or one or two price rows.
 * bindView first uses the item's percent to decide whether it is still loading. It then uses the
 * item's type, bundleID, ownership and commodity info to pick the overlay. Last, it sizes the cell
 * and loads the icon with Glide. Holders are reused, so each branch sets the visibility of the
 * overlays it touches. The selection flag is hidden on every bind and shown again only by
 * onItemSelected.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import avatar.AvatarBundleHelper
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import density.DensityUtils

/**
 * Single-select adapter over AspectMo items that inflates c_pt_recycler_body_item for each cell;
 * the list passed in is also kept in aspects.
 */
class AvatarComponentAdapter(context: Context, data: List<AspectMo>) :
    BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(context, R.layout.c_pt_recycler_body_item, data) {
    private val aspects: List<AspectMo> = data
    /**
     * Cell width in px is the screen width minus 26 dp, split into five columns. For a 1080 px
     * screen where 26 dp is 78 px, this is (1080 - 78) / 5 = 200.4, truncated to 200. The value is
     * computed once, when the adapter is constructed.
     */
    private val itemWidth: Int = ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(26f)) / 5).toInt()

    override fun bindView(holder: EasyViewHolder, aspectMo: AspectMo, position: Int, payload: List<Any>) {
        val ivBody = holder.obtainView<ImageView>(R.id.iv_avatar_item)
        val ivNew = holder.obtainView<ImageView>(R.id.ivComponNew)
        val rlCon = holder.obtainView<ConstraintLayout>(R.id.rl_component)
        val rlContent = holder.obtainView<RelativeLayout>(R.id.mainItem)
        val ivDiscount = holder.obtainView<ImageView>(R.id.ivDiscount)
        val llSoulPrice = holder.obtainView<LinearLayout>(R.id.llSoulPrice)
        val tvPriceValue = holder.obtainView<TextView>(R.id.tvItemPrice)
        val tvStonePriceValue = holder.obtainView<TextView>(R.id.tvStoneItemPrice)
        val tvItemType = holder.obtainView<TextView>(R.id.tvLabelType)
        val rlLoading = holder.obtainView<LinearLayout>(R.id.loadingView)
        val lavPropLoading = holder.obtainView<LottieAnimationView>(R.id.lavPropLoading)
        val ivCover = holder.obtainView<ImageView>(R.id.ivCover)
        val llStonePrice = holder.obtainView<LinearLayout>(R.id.llStonePrice)
        // Both price rows' ConstraintLayout params are fetched once and changed in place by the
        // branches below. A change is applied when the params object is assigned back to its view,
        // which makes that view lay out again.
        val layoutParams = llSoulPrice.getLayoutParams() as ConstraintLayout.LayoutParams
        val stoneLayoutParams = llStonePrice.getLayoutParams() as ConstraintLayout.LayoutParams
        // Any percent strictly between the two ends counts as still loading. A percent of 40 shows
        // the loading view and hides every label, price and cover. Both 0 and 100 fall through to
        // the normal branch.
        if (aspectMo.percent != 0 && aspectMo.percent != 100) {
            rlLoading.visibility = View.VISIBLE
            // The call is posted rather than made directly, so playAnimation runs on a later
            // main-thread pass, after this bind has returned.
            rlLoading.post(Runnable { startLoadingAnimation(lavPropLoading) })
            tvItemType.visibility = View.GONE
            ivDiscount.visibility = View.GONE
            ivCover.visibility = View.GONE
            llSoulPrice.visibility = View.GONE
            llStonePrice.visibility = View.GONE
        } else {
            rlLoading.visibility = View.GONE
            // Only AspectPropMo items or items with componentType 5 get ownership and price
            // overlays. Any other item is handled by the two bundleID branches at the end of this
            // block.
            if (aspectMo is AspectPropMo || aspectMo.componentType == 5) {
                // A bundleID of "-1", or either default top or bottom bundle id from
                // AvatarBundleHelper, leads to the else branch below, which hides every overlay.
                if (aspectMo.bundleID != "-1" && aspectMo.bundleID != AvatarBundleHelper.getDefaultTopBundleId() && aspectMo.bundleID != AvatarBundleHelper.getDefaultBottomBundleId()) {
                    // hasOwned must be non-null here, or !! throws. An owned item shows the "已拥有"
                    // (owned) label with no price, plus its brand icon as cover when it has one.
                    if (aspectMo.hasOwned!!) {
                        tvItemType.text = "已拥有"
                        ivDiscount.visibility = View.GONE
                        llSoulPrice.visibility = View.GONE
                        tvItemType.visibility = View.VISIBLE
                        llStonePrice.visibility = View.GONE
                        if (!TextUtils.isEmpty(aspectMo.brandIconUrl)) {
                            ivCover.visibility = View.VISIBLE
                            Glide.with(context).load(aspectMo.brandIconUrl).into(ivCover)
                        } else {
                            ivCover.visibility = View.GONE
                        }
                    } else {
                        // For an item not yet owned, commodityInfo picks the label or the main
                        // price row. pointCommodityInfo is read only further down, for the
                        // currencyType 4 stone price row.
                        val tempCommodityInfo = aspectMo.commodityInfo
                        val pointCommodityInfo = aspectMo.pointCommodityInfo
                        if (tempCommodityInfo != null) {
                            // labelType 0 and labelType 1 each show a text label with no price.
                            // Any other value shows commodityInfo's price in the main price row,
                            // centred in rl_component. The discount mark is shown for 3 and hidden
                            // for 2.
                            when (tempCommodityInfo.labelType) {
                                0 -> {
                                    tvItemType.text = "限时免费"
                                    ivDiscount.visibility = View.GONE
                                    llSoulPrice.visibility = View.GONE
                                    tvItemType.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                }

                                1 -> {
                                    tvItemType.text = "免费"
                                    ivDiscount.visibility = View.GONE
                                    llSoulPrice.visibility = View.GONE
                                    tvItemType.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                }

                                else -> {
                                    if (tempCommodityInfo.labelType == 2) {
                                        ivDiscount.visibility = View.GONE
                                    } else if (tempCommodityInfo.labelType == 3) {
                                        ivDiscount.visibility = View.VISIBLE
                                    }
                                    tvPriceValue.text = tempCommodityInfo.price.toString()
                                    tvItemType.visibility = View.GONE
                                    llSoulPrice.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                    layoutParams.startToStart = R.id.rl_component
                                    layoutParams.endToEnd = R.id.rl_component
                                    llSoulPrice.layoutParams = layoutParams
                                }
                            }
                            // The cover is chosen in order: the commodity corner mark,
                            // centre-cropped with 6 dp rounded corners, then the brand icon, then
                            // no cover at all.
                            val options = RequestOptions()
                                .transform(CenterCrop(), RoundedCorners(DensityUtils2.dpToPx(6f)))
                            if (!TextUtils.isEmpty(tempCommodityInfo.cornerMarkUrl)) {
                                ivCover.visibility = View.VISIBLE
                                Glide.with(context)
                                    .load(tempCommodityInfo.cornerMarkUrl)
                                    .apply(options)
                                    .into(ivCover)
                            } else if (!TextUtils.isEmpty(aspectMo.brandIconUrl)) {
                                ivCover.visibility = View.VISIBLE
                                Glide.with(context).load(aspectMo.brandIconUrl).into(ivCover)
                            } else {
                                ivCover.visibility = View.GONE
                            }
                        } else {
                            // Without commodityInfo, the item is labelled free. When
                            // pointCommodityInfo has currencyType 4, the branch further down hides
                            // this label and shows the stone price row instead.
                            tvItemType.text = "免费"
                            ivDiscount.visibility = View.GONE
                            llSoulPrice.visibility = View.GONE
                            tvItemType.visibility = View.VISIBLE
                            llStonePrice.visibility = View.GONE
                            if (!TextUtils.isEmpty(aspectMo.brandIconUrl)) {
                                ivCover.visibility = View.VISIBLE
                                Glide.with(context).load(aspectMo.brandIconUrl).into(ivCover)
                            } else {
                                ivCover.visibility = View.GONE
                            }
                        }
                        // This runs after the commodity branch above and overrides its label and
                        // price rows. The item must be an AspectBodyMo, or the cast throws. When
                        // this branch applies, the currencyType 4 branches below are skipped.
                        if (aspectMo.componentType == 70) {
                            // A suit shows the summed price of its parts that are not owned yet
                            val bodyMo = aspectMo as AspectBodyMo
                            if (bodyMo.suitInfo != null) {
                                // findPoints becomes true when at least one unowned part has
                                // commodityInfo. It then decides both which price field is summed
                                // and which row shows the total.
                                var findPoints = false
                                for (info in bodyMo.suitInfo!!) {
                                    if (!info.hasOwned!! && info.commodityInfo != null) {
                                        findPoints = true
                                    }
                                }
                                // Only unowned parts count, and each suit sums only one price
                                // field. Example: unowned A has a commodity price of 30, owned B
                                // has 50, and unowned C has only a point price of 20. findPoints
                                // is true, so the sum is 30 and it goes to the main row. If no
                                // unowned part had commodityInfo, the point prices of all unowned
                                // parts would be summed for the stone row.
                                var price = 0
                                for (info in bodyMo.suitInfo!!) {
                                    if (findPoints) {
                                        if (!info.hasOwned!! && info.commodityInfo != null) {
                                            price += info.commodityInfo!!.price!!
                                        }
                                    } else {
                                        if (!info.hasOwned!! && info.pointCommodityInfo != null) {
                                            price += info.pointCommodityInfo!!.price!!
                                        }
                                    }
                                }
                                // A sum of zero shows a text label instead of a price. If every
                                // part is owned, the label is the owned one; an empty suitInfo
                                // list also counts as all owned. Otherwise, for example when the
                                // unowned parts lack the summed price field, the label is free.
                                if (price == 0) {
                                    var allOwned = true
                                    for (info in bodyMo.suitInfo!!) {
                                        if (!info.hasOwned!!) {
                                            allOwned = false
                                        }
                                    }
                                    if (allOwned) {
                                        tvItemType.text = "已拥有"
                                    } else {
                                        tvItemType.text = "免费"
                                    }
                                    llSoulPrice.visibility = View.GONE
                                    tvItemType.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                } else {
                                    if (findPoints) {
                                        tvPriceValue.text = price.toString()
                                        llSoulPrice.visibility = View.VISIBLE
                                        llStonePrice.visibility = View.GONE
                                        tvItemType.visibility = View.GONE
                                        layoutParams.startToStart = R.id.rl_component
                                        layoutParams.endToEnd = R.id.rl_component
                                        llSoulPrice.layoutParams = layoutParams
                                    } else {
                                        // With only the stone total, the stone row sits directly
                                        // below mainItem, centred in rl_component, with no top
                                        // margin.
                                        tvStonePriceValue.text = price.toString()
                                        llSoulPrice.visibility = View.GONE
                                        llStonePrice.visibility = View.VISIBLE
                                        stoneLayoutParams.topToBottom = R.id.mainItem
                                        stoneLayoutParams.startToStart = R.id.rl_component
                                        stoneLayoutParams.endToEnd = R.id.rl_component
                                        stoneLayoutParams.topMargin = DensityUtils.dpToPx(0f)
                                        llStonePrice.layoutParams = stoneLayoutParams
                                        tvItemType.visibility = View.GONE
                                    }
                                }
                            }
                        } else if (tempCommodityInfo != null &&
                            pointCommodityInfo != null &&
                            pointCommodityInfo.currencyType == 4
                        ) {
                            // currency type 4 is shown as the stone price
                            tvStonePriceValue.text = pointCommodityInfo.price.toString()
                            // When both prices exist, the stone row sits 2 dp below the main price
                            // row. The two rows are then aligned by comparing their prices, and
                            // both prices must be non-null for the !! checks.
                            llStonePrice.visibility = View.VISIBLE
                            stoneLayoutParams.topToBottom = R.id.llSoulPrice
                            stoneLayoutParams.topMargin = DensityUtils.dpToPx(2f)
                            // If the main price is at least the stone price, the main row is
                            // centred and the stone row starts at the main row's start edge.
                            // Otherwise the stone row is centred and the main row starts at the
                            // stone row's start. Setting -1 (ConstraintLayout's UNSET) clears the
                            // other end constraint. For example, 120 against 80 centres the main
                            // row, while 50 against 80 centres the stone row.
                            if (tempCommodityInfo.price!! >= pointCommodityInfo.price!!) {
                                layoutParams.startToStart = R.id.rl_component
                                layoutParams.endToEnd = R.id.rl_component
                                llSoulPrice.layoutParams = layoutParams
                                stoneLayoutParams.startToStart = R.id.llSoulPrice
                                stoneLayoutParams.endToEnd = -1
                                llStonePrice.layoutParams = stoneLayoutParams
                            } else {
                                stoneLayoutParams.startToStart = R.id.rl_component
                                stoneLayoutParams.endToEnd = R.id.rl_component
                                llStonePrice.layoutParams = stoneLayoutParams
                                layoutParams.startToStart = R.id.llStonePrice
                                layoutParams.endToEnd = -1
                                llSoulPrice.layoutParams = layoutParams
                            }
                        } else if (tempCommodityInfo == null &&
                            pointCommodityInfo != null &&
                            pointCommodityInfo.currencyType == 4
                        ) {
                            // With only a stone price, the text label and the main row are hidden.
                            // The stone row then takes the main row's place below mainItem, with
                            // no top margin.
                            tvStonePriceValue.text = pointCommodityInfo.price.toString()
                            tvItemType.visibility = View.GONE
                            llSoulPrice.visibility = View.GONE
                            llStonePrice.visibility = View.VISIBLE
                            stoneLayoutParams.topToBottom = R.id.mainItem
                            stoneLayoutParams.startToStart = R.id.rl_component
                            stoneLayoutParams.endToEnd = R.id.rl_component
                            stoneLayoutParams.topMargin = DensityUtils.dpToPx(0f)
                            llStonePrice.layoutParams = stoneLayoutParams
                        }
                    }
                } else {
                    // A "-1" or default bundle in this group shows the bare icon, with every
                    // overlay hidden.
                    tvItemType.visibility = View.GONE
                    ivDiscount.visibility = View.GONE
                    llSoulPrice.visibility = View.GONE
                    llStonePrice.visibility = View.GONE
                    ivCover.visibility = View.GONE
                }
            } else if (aspectMo.bundleID == "-1") {
                // Outside that group, a bundleID of "-1" also shows no overlay, and every other
                // bundle is labelled free with no cover.
                ivCover.visibility = View.GONE
                tvItemType.visibility = View.GONE
                ivDiscount.visibility = View.GONE
                llSoulPrice.visibility = View.GONE
                llStonePrice.visibility = View.GONE
            } else {
                tvItemType.text = "免费"
                ivDiscount.visibility = View.GONE
                llSoulPrice.visibility = View.GONE
                tvItemType.visibility = View.VISIBLE
                llStonePrice.visibility = View.GONE
                ivCover.visibility = View.GONE
            }
        }
        // Sizing is applied on every bind: rl_component gets itemWidth as its width and mainItem
        // gets it as its height. With the 200 px example, the icon area is 200 × 200 px. The cast
        // requires rl_component to be the item root, since only the root's params come from
        // GridLayoutManager.
        var conLayoutParams: GridLayoutManager.LayoutParams = rlCon.getLayoutParams() as GridLayoutManager.LayoutParams
        conLayoutParams.width = itemWidth
        rlCon.layoutParams = conLayoutParams
        val layoutParams1 = rlContent.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams1.height = itemWidth
        rlContent.layoutParams = layoutParams1
        // The new-item mark shows only when showUpdate is 1. The safe call skips this step if the
        // view lookup gives null.
        ivNew?.visibility = if (aspectMo.showUpdate == 1) View.VISIBLE else View.GONE
        // The icon uses the same 6 dp rounded centre crop as the corner mark, plus a placeholder
        // that shows while the image loads.
        val options = RequestOptions()
            .placeholder(R.drawable.l_cm_avatar3d_placeholder)
            .transform(CenterCrop(), RoundedCorners(DensityUtils2.dpToPx(6f)))
        // A bundleName of exactly "clear" replaces the remote icon with the local cleanup
        // drawable. A null or any other name loads iconUrl.
        if (null == aspectMo.bundleName || aspectMo.bundleName != "clear") {
            Glide.with(context).load(aspectMo.iconUrl).apply(options).into(ivBody)
        } else {
            Glide.with(context).load(R.drawable.btn_avatar_cleanup_big).apply(options).into(ivBody)
        }
        // The flag is reset here because holders are reused; onItemSelected is the only place that
        // shows it.
        holder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
    }

    override fun onCreateViewHolder(itemView: View): EasyViewHolder = EasyViewHolder.newInstance(itemView)

    override fun onItemSelected(holder: EasyViewHolder, position: Int) {
        holder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
    }

    /**
     * Returns false, while BrandAdAdapter returns true; how this changes click handling is decided
     * in BaseSingleSelectAdapter.
     */
    override fun responseClickWhenSelected(): Boolean = false

    companion object {
        /**
         * Starts playback on the given Lottie view. It reads no adapter state, so it can live in
         * the companion object.
         */
        private fun startLoadingAnimation(loadingAnimationView: LottieAnimationView) {
            loadingAnimationView.playAnimation()
        }
    }
}
