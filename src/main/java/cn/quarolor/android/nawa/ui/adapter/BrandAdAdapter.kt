/*
 * Binds brand images from SceneResult items, each almost as wide as the screen, with height
 * derived from width. Spacing depends on position: the first and last cards keep 16 dp from the
 * edges, and the cards in between are 8 dp apart. The adapter shows no selected state and returns
 * true from responseClickWhenSelected.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.sensetime.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import density.DensityUtils

class BrandAdAdapter(context: Context, data: List<SceneResult>) :
    BaseSingleSelectAdapter<SceneResult, EasyViewHolder>(context, R.layout.c_pt_brand_recycler_item, data) {

    override fun onCreateViewHolder(itemView: View): EasyViewHolder {
        return EasyViewHolder.newInstance(itemView)
    }

    override fun bindView(holder: EasyViewHolder, item: SceneResult, position: Int, payload: List<Any>) {
        val ivBrandAd = holder.obtainView<ImageView>(R.id.ivBrandAd)
        val layoutParams = ivBrandAd.layoutParams as FrameLayout.LayoutParams
        val densityUtil = DensityUtils
        val defaultMargin = densityUtil.dpToPx(16f)
        // The width is the screen width minus 32 dp, and the height is the width / 4.2875. For a
        // 1080 px screen where 32 dp is 96 px, that gives 984 px wide and 229 px tall after
        // truncation.
        val screenWidth = densityUtil.getScreenWidth() - densityUtil.dpToPx(32f)
        val ivWidth = screenWidth
        layoutParams.width = ivWidth
        layoutParams.height = (ivWidth / 4.2875).toInt()
        // The first card gets 16 dp on the left, and every other card gets 8 dp as the gap before
        // it. The last card gets 16 dp on the right, and the others get 0. A list with one item
        // therefore gets 16 dp on both sides.
        if (position == 0) {
            layoutParams.leftMargin = defaultMargin
        } else {
            layoutParams.leftMargin = densityUtil.dpToPx(8f)
        }
        if (position == dataList.size - 1) {
            layoutParams.rightMargin = defaultMargin
        } else {
            layoutParams.rightMargin = 0
        }
        ivBrandAd.layoutParams = layoutParams
        // The image loads with 12 dp rounded corners and shows a placeholder until it arrives.
        Glide.with(context)
            .load(item.showImage)
            .placeholder(R.drawable.img_brand_ad_placeholder)
            .transform(RoundedCorners(densityUtil.dpToPx(12f)))
            .into(ivBrandAd)
    }

    override fun onItemSelected(holder: EasyViewHolder?, position: Int) {
        // 不需要选中态，可以不实现或只做占位
    }

    override fun responseClickWhenSelected(): Boolean {
        return true
    }
}
