/*
 * Binds the lucky bag gift list with load-more support: each row loads a remote background into
 * its container, shows the bag picture, a name and a reward tip chosen by level, and a highlight
 * when the item's selected flag is set. The chosen bag is held separately in selectedBag, which
 * setSelectedBag only stores, so item flags and highlights are updated elsewhere.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.util.RoomDialogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 福袋礼物列表
 *
 */
class GiftLuckyBagAdapter : BaseQuickAdapter<LuckBagModel, BaseViewHolder>(R.layout.c_vp_gift_lucky_bag_item, null),
    LoadMoreModule {
    private var selectedBag: LuckBagModel? = null

    override fun convert(holder: BaseViewHolder, item: LuckBagModel) {
        val avatar = holder.getView<ImageView>(R.id.avatar)
        val name = holder.getView<TextView>(R.id.name)
        val content = holder.getView<TextView>(R.id.tvContent)
        loadBackground(holder, item)
        item.picUrl?.let {
            Glide.with(avatar)
                .load(it)
                .into(avatar)
        }

        name.text = RoomDialogUtil.getLuckBagName(item.level)
        content.text = RoomDialogUtil.getRewardTip(item.level)

        val itemBg = holder.getView<View>(R.id.itemBg)
        if (item.selected) {
            itemBg.setBackgroundResource(R.drawable.c_vp_bg_lucky_bag_selected)
        } else {
            // Resource 0 removes the highlight background.
            itemBg.setBackgroundResource(0)
        }
    }

    override fun convert(holder: BaseViewHolder, item: LuckBagModel, payloads: List<Any>) {
        // After the default payload handling, the background is requested again and the highlight
        // is redrawn from the item's selected flag.
        super.convert(holder, item, payloads)
        loadBackground(holder, item)

        val itemBg = holder.getView<View>(R.id.itemBg)
        if (item.selected) {
            itemBg.setBackgroundResource(R.drawable.c_vp_bg_lucky_bag_selected)
        } else {
            itemBg.setBackgroundResource(0)
        }
    }

    fun getSelectedBag() = selectedBag

    private fun loadBackground(holder: BaseViewHolder, item: LuckBagModel) {
        holder.getView<ConstraintLayout>(R.id.consItem).apply {
            // Loads into a custom target so the image becomes the layout's background instead of
            // an ImageView's content.
            Glide.with(this)
                .asDrawable()
                .load(item.backgroundUrl)
                .into(BackgroundTarget(this))
        }
    }

    fun setSelectedBag(luckBagModel: LuckBagModel?) {
        selectedBag = luckBagModel
    }

    class BackgroundTarget(private val layout: ConstraintLayout) : SimpleTarget<Drawable>() {
        /**
         * Left empty, so the last loaded background stays on the layout when the request is
         * cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            layout.background = resource
        }

    }
}
