/*
 * Renders one background item card per row. Each bind loads the image, shows or hides the selected
 * mark and the preview area, and then sets up the price and action controls by priceType. Type 1
 * is free, and the style of its use button follows canUse. Type 2 shows either an owned state with
 * remaining time from formatRemainTime or a buy state with price and an optional day flag. Any
 * other priceType touches none of those controls, so a recycled holder keeps whatever the previous
 * item set.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.syvefen.cpnt_welnelor.alletor.logError
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class BackgroundPageAdapter : BaseQuickAdapter<BackgroundDataModel, BaseViewHolder>(R.layout.c_vp_item_background_list) {

    // 剩余时间显示为“X天Y小时”，不足一小时显示“即将到期”，时间异常时返回空串
    private fun formatRemainTime(severTime: Long?, personalRightsExpiredTime: Long?): String {
        // The result stays empty if either time is null or zero, or if the expiry is not after the
        // server time.
        var timeCountdown = ""
        if (severTime != null && personalRightsExpiredTime != null && severTime != 0L && personalRightsExpiredTime != 0L) {
            val timeDifference = personalRightsExpiredTime - severTime
            // A non-positive gap logs both timestamps and returns the empty string, so the
            // remaining-time view shows nothing.
            if (timeDifference <= 0) {
                logError(
                    this,
                    "BackgroundPageAdapter",
                    "serverTime = " + severTime + " " +
                        ",personalRightsExpireTime = " + personalRightsExpiredTime + " "
                )
            } else {
                // Integer division by 3,600,000 ms per hour truncates. Example: 90,000,000 ms
                // gives 25 hours, so days is 1 and remainingHours is 1. A gap of 3,000,000 ms
                // gives 0 hours.
                val hours = timeDifference / 3600000
                timeCountdown = if (hours < 1) {
                    // 当倒计时不足一小时时
                    "即将到期"
                } else {
                    // 将剩余时间转换为天数和小时数
                    val days = hours / 24
                    // Example: 23 hours gives 0 days, so the day part is left out and only the
                    // hours text follows.
                    val remainingHours = hours % 24
                    (if (days > 0) "$days" + "天" else "") + remainingHours + "小时"
                }
            }
        }
        return timeCountdown
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundDataModel) {
        val ivBgImage = holder.getView<RoundImageView>(R.id.ivBgImage)
        val groupBuy = holder.getView<Group>(R.id.groupBuy)
        val rlPreview = holder.getView<RelativeLayout>(R.id.rlPreview)
        val tvRemainTime = holder.getView<TextView>(R.id.tvRemainTime)
        val tvMoney = holder.getView<TextView>(R.id.tvMoney)
        val tvDayFlag = holder.getView<TextView>(R.id.tvDayFlag)
        val tvUseAction = holder.getView<TextView>(R.id.tvUseAction)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)

        Glide.with(context).load(item.imageUrl).into(ivBgImage)
        if (item.isSelected) {
            ivSelect.ensureVisible()
        } else {
            ivSelect.ensureGone()
        }
        if (item.previewUrl.isNullOrEmpty()) {
            rlPreview.ensureGone()
        } else {
            rlPreview.ensureVisible()
        }
        // The else branch sets nothing, so views reused from an earlier item keep their
        // visibility, text and enabled state.
        when (item.priceType) {
            1 -> {
                ivBgImage.isEnabled = true
                groupBuy.ensureVisible()
                tvDayFlag.ensureGone()
                tvRemainTime.ensureGone()
                tvUseAction.isEnabled = true
                // A non-null actionText replaces the default free-use string.
                tvUseAction.text = item.actionText ?: context.getString(R.string.c_vp_use_free)
                tvUseAction.setBackgroundResource(
                    if (item.canUse == true) {
                        R.drawable.c_vp_bg_use_action
                    } else {
                        R.drawable.c_vp_bg_can_not_use_action
                    }
                )
                val colorAction = if (item.canUse == true) {
                    R.color.color_25D4D0
                } else {
                    R.color.color_s_20
                }
                tvUseAction.setTextColor(ContextCompat.getColor(tvUseAction.context, colorAction))
            }

            2 -> {
                // Any ownStatus other than 1, null included, takes the not-owned buy branch.
                if (item.ownStatus == 1) {
                    // 已拥有
                    ivBgImage.isEnabled = true
                    groupBuy.ensureGone()
                    tvDayFlag.ensureGone()
                    tvRemainTime.ensureVisible()
                    tvRemainTime.text = formatRemainTime(item.serverTime, item.expireTime)
                    // The action button is disabled in the owned state, so taps on it have no
                    // effect.
                    tvUseAction.isEnabled = false
                    tvUseAction.text = context.getString(R.string.c_vp_have_own)
                    tvUseAction.setBackgroundResource(
                        R.drawable.c_vp_bg_use_action_have
                    )
                    tvUseAction.setTextColor(
                        ContextCompat.getColor(
                            tvUseAction.context,
                            R.color.color_s_17
                        )
                    )
                } else {
                    // 未拥有
                    ivBgImage.isEnabled = false
                    groupBuy.ensureVisible()
                    // A null price shows "0".
                    tvMoney.text = item.price?.toString() ?: "0"
                    if (item.dayFlag.isNullOrEmpty()) {
                        tvDayFlag.ensureGone()
                    } else {
                        tvDayFlag.ensureVisible()
                        tvDayFlag.text = item.dayFlag
                    }
                    tvDayFlag.text = item.dayFlag
                    tvRemainTime.ensureGone()
                    tvUseAction.isEnabled = true
                    tvUseAction.text = context.getString(R.string.c_vp_buy_now)
                    tvUseAction.setBackgroundResource(
                        R.drawable.c_vp_bg_use_action
                    )
                    tvUseAction.setTextColor(
                        ContextCompat.getColor(
                            tvUseAction.context,
                            R.color.color_25D4D0
                        )
                    )
                }
            }

            else -> {

            }
        }
    }

}
