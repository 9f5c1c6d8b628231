/*
 * Shows a horizontal list of feature cards, picking each card's layout from the item type that the
 * multi-item base adapter reads off each model. convert sets the card width from the type and the
 * model's style, then hands off to one of three binders. Types 1 and 4 share a layout and both use
 * bindCpCard, and they differ only in width. The two relation binders switch colours, arrow icon,
 * background image and group visibility on hasData, so an item with no data is drawn in a grey
 * style.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.CardExtendModel
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import image.ImageLoader
import app.util2.DisplayUtils

class FeatureCardAdapter : BaseMultiItemQuickAdapter<CardExtendModel, BaseViewHolder>(null) {

    /**
     * Computed once on first access and reused after that; at density 3 on a 1080px screen, dp(48)
     * is 144 and dp(8) is 24, giving (1080 - 288 - 48) / 4 = 186px.
     */
    private val smallItemWidth: Int by lazy {
        (DisplayUtils.getRealScreenWidth() - dp(48) * 2 - dp(8) * 2) / 4
    }
    /**
     * Twice the small width, so 372px in the same example.
     */
    private val bigItemWidth: Int by lazy {
        smallItemWidth * 2
    }

    /**
     * These ids must equal the item types the models report, because each one selects a layout
     * registered in init.
     */
    companion object {
        private const val TYPE_NORMAL_SMALL = 1
        private const val TYPE_NORMAL_MEDIUM = 2
        private const val TYPE_GIFT_WISH = 3//礼物心愿
        private const val TYPE_CP_RELATION = 4
    }

    /**
     * TYPE_NORMAL_SMALL and TYPE_CP_RELATION share one layout, so bindCpCard can find the same
     * view ids for both.
     */
    init {
        addItemType(TYPE_NORMAL_MEDIUM, R.layout.c_vp_item_card_feature_user_relation)
        addItemType(TYPE_CP_RELATION, R.layout.c_vp_item_card_feature_cp)
        addItemType(TYPE_NORMAL_SMALL, R.layout.c_vp_item_card_feature_cp)
        addItemType(TYPE_GIFT_WISH, R.layout.c_vp_item_card_feature_gift_wish)
    }

    /**
     * Passes through unchanged, so the type still comes from the model.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    override fun convert(holder: BaseViewHolder, item: CardExtendModel) {
        // The width is written to the item's layout params before binding, and it is set on every
        // bind because recycled views keep whatever width they had before.
        when (holder.itemViewType) {
            TYPE_CP_RELATION -> {
                // CP cards get a fixed 135dp whatever their style is.
                holder.itemView.layoutParams.width = dp(135)
                bindCpCard(holder, item)
            }
            TYPE_NORMAL_MEDIUM -> {
                // A style of 2 gives a double-width card; any other style gives a small one.
                if (item.style != 2) {
                    holder.itemView.layoutParams.width = smallItemWidth
                } else {
                    holder.itemView.layoutParams.width = bigItemWidth
                }
                bindUserRelationCard(holder, item)
            }
            TYPE_GIFT_WISH -> {
                if (item.style != 2) {
                    holder.itemView.layoutParams.width = smallItemWidth
                } else {
                    holder.itemView.layoutParams.width = bigItemWidth
                }
                bindGiftWishCard(holder, item)
            }
            TYPE_NORMAL_SMALL -> {
                if (item.style != 2) {
                    holder.itemView.layoutParams.width = smallItemWidth
                } else {
                    holder.itemView.layoutParams.width = bigItemWidth
                }
                bindCpCard(holder, item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserRelationCard(holder: BaseViewHolder, model: CardExtendModel) {
        val headOne = holder.getView<RingAvatarView>(R.id.ivHeadOne)
        val headTwo = holder.getView<RingAvatarView>(R.id.ivHeadTwo)
        val tvRelation = holder.getView<TextView>(R.id.tvRelation)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        var backgroundUrl = model.backgroundUrl

        if (model.hasData == true) {//有数据
            holder.setVisible(R.id.groupLayout, true)
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            //文字后面小箭头
            val right = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_white_right_arrow)
            // setCompoundDrawables uses the drawable's own bounds, so without this call the arrow
            // would have zero size and would not show.
            right?.setBounds(0, 0, dp(10), dp(10))
            tvDesc.setCompoundDrawables(null, null, right, null)
        } else {//没有数据
            holder.setVisible(R.id.groupLayout, false)
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_s_20))
            //灰色背景图
            backgroundUrl = model.greyBackgroundUrl
            //文字后面的黑色小箭头
            val right = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_black_right_arrow)
            right?.setBounds(0, 0, dp(10), dp(10))
            tvDesc.setCompoundDrawables(null, null, right, null)
        }

        // A null or empty URL skips the load, and ivBackground keeps its current image.
        if (!backgroundUrl.isNullOrEmpty()) {
            // The image is decoded at the small width by 60dp, even when the card is double width.
            Glide.with(context).load(backgroundUrl)
                    .override(smallItemWidth, dp(60))
                    .centerCrop()
                    .transform(RoundedCorners(dp(8)))
                    .into(ivBackground)
        }

        // With no relation model the label is blanked rather than left with a recycled value.
        tvRelation.text = model.relationUserModel?.relationName ?: ""
        val imgRelation = model.relationUserModel?.relationImageForAndroid
        if (!imgRelation.isNullOrEmpty()) {
            ImageBackgroundLoader.loadBackground(tvRelation, imgRelation, R.drawable.c_vp_bg_feature_relation)
        }
        // Index 0 fills the first head and index 1 fills the second; later members are ignored,
        // and a member with an empty avatarName hides its head.
        model.relationUserModel?.userModelList?.forEachIndexed { index, userModel ->
            when (index) {
                0 -> {
                    if (userModel.avatarName.isNullOrEmpty()) {
                        gone(headOne)
                    } else {
                        visible(headOne)
                        HeadHelper.loadAvatarWithFlag(headOne, userModel.avatarName, userModel.avatarColor)
                    }
                }
                1 -> {
                    if (userModel.avatarName.isNullOrEmpty()) {
                        gone(headTwo)
                    } else {
                        visible(headTwo)
                        HeadHelper.loadAvatarWithFlag(headTwo, userModel.avatarName, userModel.avatarColor)
                    }
                }
            }
        }
        // The corner badge is hidden when there is no content, so a recycled badge does not
        // linger.
        if (model.cornerMarkContent.isNullOrEmpty()) {
            gone(tvLevel)
        } else {
            visible(tvLevel)
            tvLevel.text = model.cornerMarkContent.toString()
        }
        tvDesc.text = model.title
    }

    /**
     * A null model returns before any view is touched.
     */
    private fun bindCpCard(holder: BaseViewHolder, model: CardExtendModel?) {
        model ?: return
        val headOne = holder.getView<RingAvatarView>(R.id.ivHeadOne)
        val headTwo = holder.getView<RingAvatarView>(R.id.ivHeadTwo)
        val headLayout = holder.getView<RelativeLayout>(R.id.rlHead)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        var backgroundUrl = model.backgroundUrl

        if (model.hasData == true) {//有数据
            holder.setVisible(R.id.groupLayout, true)
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            //文字后面小箭头
            val right = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_white_right_arrow)
            right?.setBounds(0, 0, dp(10), dp(10))
            tvDesc.setCompoundDrawables(null, null, right, null)

            val relationModel = model.relationUserModel?.userModelList
            // A null or empty member list hides the whole avatar block.
            headLayout.visibleOrGone(!relationModel.isNullOrEmpty())
            model.relationUserModel?.let { relation ->
                tvDesc.text = relation.relationName
                // The same two-slot rule as in bindUserRelationCard: only the first two members
                // are drawn.
                relation.userModelList?.forEachIndexed { index, userModel ->
                    when (index) {
                        0 -> {
                            if (userModel.avatarName.isNullOrEmpty()) {
                                gone(headOne)
                            } else {
                                visible(headOne)
                                HeadHelper.loadAvatarWithFlag(headOne, userModel.avatarName, userModel.avatarColor)
                            }
                        }
                        1 -> {
                            if (userModel.avatarName.isNullOrEmpty()) {
                                gone(headTwo)
                            } else {
                                visible(headTwo)
                                HeadHelper.loadAvatarWithFlag(headTwo, userModel.avatarName, userModel.avatarColor)
                            }
                        }
                    }
                }
            }
        } else {//没有数据
            holder.setVisible(R.id.groupLayout, false)
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_s_20))
            //文字后面的黑色小箭头
            val right = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_black_right_arrow)
            right?.setBounds(0, 0, dp(10), dp(10))
            tvDesc.setCompoundDrawables(null, null, right, null)
            //灰色背景图
            backgroundUrl = model.greyBackgroundUrl
        }

        // Unlike the relation card, this one loads through ImageLoader and decodes at the double
        // width by 60dp.
        if (!backgroundUrl.isNullOrEmpty()) {
            ImageLoader.with(context)
                    .load(backgroundUrl)
                    .override(bigItemWidth, dp(60))
                    .centerCrop()
                    .transform(RoundedCorners(dp(8)))
                    .into(ivBackground)
        }

        if (model.cornerMarkContent.isNullOrEmpty()) {
            gone(tvLevel)
        } else {
            visible(tvLevel)
            tvLevel.text = model.cornerMarkContent.toString()
        }

        // The title is written last in both branches, so it is what tvDesc shows.
        tvDesc.text = model.title.toString()
    }

    /**
     * Gift-wish cards have no hasData branch: they always use the normal background and the white
     * arrow.
     */
    private fun bindGiftWishCard(holder: BaseViewHolder, model: CardExtendModel) {
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        // The background is requested without an empty check, unlike the other two binders.
        ImageLoader.with(context).load(model.backgroundUrl)
                .override(smallItemWidth, dp(60))
                .centerCrop()
                .transform(RoundedCorners(dp(8)))
                .into(ivBackground)
        ImageLoader.with(context).load(model.centerIcon).into(ivIcon)
        if (model.cornerMarkContent.isNullOrEmpty()) {
            gone(tvLevel)
        } else {
            visible(tvLevel)
            tvLevel.text = model.cornerMarkContent.toString()
        }
        // Bounds are set for the same reason as in the other binders: setCompoundDrawables needs
        // them to size the arrow.
        val right = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_white_right_arrow)
        right?.setBounds(0, 0, dp(10), dp(10))
        tvDesc.setCompoundDrawables(null, null, right, null)
        tvDesc.text = model.title
    }
}
