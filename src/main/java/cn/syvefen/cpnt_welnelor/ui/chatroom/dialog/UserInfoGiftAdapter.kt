/*
 * Binds each GiftUserModel row into a gift card with an avatar, a gift image or gift-wall entry, a
 * skinned background and a gift name followed by a highlighted send count. convert picks the
 * gift-wall entry or the gift views by comparing the row's userId with currentUserId, loads the
 * background through Glide into a BackgroundTarget, and styles the name text from item.sendNum.
 * The night-mode preference picks both the background URL and the count colour.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.GiftUserModel
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.SharedPrefs

class UserInfoGiftAdapter protected constructor() : BaseQuickAdapter<GiftUserModel, BaseViewHolder>(0) {
    /**
     * Read on every bind for the userId comparison, so it has to hold a value before the first row
     * is bound, or the lateinit read throws.
     */
    private lateinit var currentUserId: String
    /**
     * Shared across rows but rewritten at the start of each bind's text step, so it only ever
     * holds the current row's count text.
     */
    private lateinit var sendNumText: String

    override fun convert(holder: BaseViewHolder, item: GiftUserModel) {
        val ivHead = holder.getView<RingAvatarView>(R.id.avatar)
        val giftImg = holder.getView<ImageView>(R.id.iv_gift)
        val enterTv = holder.getView<TextView>(R.id.gift_wall_enter)
        val tvGiftName = holder.getView<TextView>(R.id.tv_gift_name)
        val clGiftBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)
        //当前用户的条目展示礼物墙入口
        if (currentUserId == item.userId) {
            enterTv.visibility = View.VISIBLE
            giftImg.visibility = View.GONE
            tvGiftName.visibility = View.GONE
        } else {
            enterTv.visibility = View.GONE
            giftImg.visibility = View.VISIBLE
            tvGiftName.visibility = View.VISIBLE
        }
        //换肤
        val dayBgPicUrl = item.dayBgPicUrl
        // The remote background is used only when both the day and night URLs are non-empty; if
        // either is missing, the fixed shape drawable is used for both modes.
        if (!dayBgPicUrl.isNullOrEmpty()) {
            val nightBgPicUrl = item.nightBgPicUrl
            if (!nightBgPicUrl.isNullOrEmpty()) {
                // Glide decodes at 85x96 dp and hands the drawable to BackgroundTarget, which sets
                // it as the layout background rather than an image.
                Glide.with(context).asDrawable()
                    .override(dp(85), dp(96))
                    .load(if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) item.nightBgPicUrl else item.dayBgPicUrl)
                    .into(BackgroundTarget(clGiftBg))
            } else {
                clGiftBg.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)
            }
        } else {
            clGiftBg.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)
        }

        // With no avatarName the avatar is gone, so recycled rows do not keep a previous user's
        // head.
        if (!TextUtils.isEmpty(item.avatarName)) {
            ivHead.visibleOrGone(true)
            HeadHelper.loadAvatarWithFlag(ivHead, item.avatarName, item.avatarColor)
        } else {
            ivHead.visibleOrGone(false)
        }

        if (!TextUtils.isEmpty(item.commodityUrl)) {
            Glide.with(context).load(item.commodityUrl).into(giftImg)
        } else {
            //渲染空白状态
            giftImg.setImageResource(R.drawable.c_vp_img_gift_empty_card)
        }
        // Any exception from formatting or colour parsing is swallowed, leaving whatever text the
        // recycled view already had.
        runCatching {
            sendNumText = String.format(context.getString(R.string.bag_amount), item.sendNum)
            if (!TextUtils.isEmpty(item.commodityName)) {
                val stringBuffer = StringBuffer()
                stringBuffer.append(item.commodityName).append(sendNumText)
                val spannableString = SpannableString(stringBuffer)
                // This finds the first "x" in the combined text, which may lie inside the
                // commodity name. For example, the name "Rose" plus a 2-character count text
                // starting with "x" gives index 4 and a span over characters 4 to 6.
                val index = stringBuffer.indexOf("x")
                if (index > -1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(
                                SharedPrefs.getBooleanById(R.string.sp_night_mode).select(
                                    "#686881",
                                    "#282828"
                                )
                            )
                        ), index, index + sendNumText.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                tvGiftName.text = spannableString
                tvGiftName.isSelected = true
            } else {
                // Shown when the row has no commodity name, without any count.
                tvGiftName.text = "虚位以待"
            }

        }
    }

    class BackgroundTarget(private val bgRelativeLayout: RelativeLayout) :
        SimpleTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            bgRelativeLayout.background = resource
        }

        /**
         * Left empty, so the last background stays on the layout after the request is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
}
