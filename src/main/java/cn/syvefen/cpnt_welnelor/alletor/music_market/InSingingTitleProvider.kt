/*
 * Supplies the header row, view type 0, for the in-singing section of a multi-type list. It binds
 * no item data and only controls the Lottie animation in lotPlay.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketPlaySongInfoBean

/**
 * 显示唱歌中状态的头部
 *
 */
class InSingingTitleProvider : BaseItemProvider<MusicMarketPlaySongInfoBean>() {
    override val layoutId: Int
        get() = R.layout.c_vp_item_music_market_in_singing_title

    override val itemViewType: Int
        get() = 0

    /**
     * Resumes the animation when the row comes back on screen. This pairs with the cancel on
     * detach, so a row stops animating while it is off screen and restarts when it returns.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }

    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {

    }

}
