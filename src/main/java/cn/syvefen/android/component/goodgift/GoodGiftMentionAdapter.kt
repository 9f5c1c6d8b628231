/*
 * Builds each item view for a VerticalBannerView that lists received gift notices. Each item shows
 * its position count, the gift picture and a countdown to 24 hours after the gift was created. It
 * also shows redeem and ignore buttons that forward to the listeners passed in. Every item sends
 * the same ignoreId, so ignoring from any page ignores that one id.
 */
package cn.syvefen.android.component.goodgift

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.http.HttpCallback
import app.im.TimeUtil
import app.util2.DisplayUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.bean.IgnoreBean
import cn.syvefen.android.component.chat.bean.ReceiveGiftBean
import cn.syvefen.android.component.view.VerticalBannerView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide

/**
 *
 * 赠送好礼通知的item view
 */
class GoodGiftMentionAdapter(
    private var ignoreId: String,
    private var redeemListener: View.OnClickListener,
    private var hideListener: View.OnClickListener
) : VerticalBannerView.BannerAdapter<ReceiveGiftBean>() {

    override fun createItemView(context: Context, item: ReceiveGiftBean, position: Int): View? {
        // Inflated with a null root, so layout params on the item layout's root element are not
        // applied.
        val view: View = LayoutInflater.from(context).inflate(R.layout.c_ct_item_gift_mention, null)

        val giftIcon = view.findViewById<ImageView>(R.id.gift_icon)
        val receiveCounts = view.findViewById<TextView>(R.id.receive_counts)
        val leftTime = view.findViewById<TextView>(R.id.left_time)
        val receiveGift = view.findViewById<TextView>(R.id.receive_gift)
        val ignoreText = view.findViewById<TextView>(R.id.ignore_text)

        // Shows a 1-based counter, e.g. "2/5" for position 1 of five items; with one item the
        // counter is hidden.
        if (items.size > 1) {
            receiveCounts.text = (position + 1).toString() + "/" + items.size
        } else {
            receiveCounts?.visibility = View.GONE
        }

        // When the URL is empty, the icon keeps whatever the layout gives it; otherwise the image
        // is center-cropped, then rounded at 4dp.
        if (!TextUtils.isEmpty(item.commodityPicUrl)) {
            val roundedCornersCrop = RoundedCorners(DisplayUtils.dpToPx(4f).toInt())
            Glide.with(view).asDrawable().load(item.commodityPicUrl)
                .transform(CenterCrop(), roundedCornersCrop)
                .into(giftIcon)
        }

        // Redeem only forwards the click and logs it; the caller's listener does the work.
        receiveGift?.setOnClickListener {
            redeemListener.onClick(it)
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_PopClk_Redeem", HashMap<String, Any>())
        }

        try {
            // 过期时间
            val dayAb = 24 * 60  * 60  * 1000L
            // Remaining time is createTime plus one day minus server time, e.g. created 3,600,000
            // ms before now leaves 82,800,000 ms; a missing createTime counts as 0 and ends up as
            // zero.
            val milliseconds = (item.createTime?.toLong() ?: 0L) + dayAb - TimeUtil.serverTime()
            // Expired gifts are clamped to 0 and show "00:00:00"; if anything in this block
            // throws, leftTime keeps its layout text.
            val s = milliseconds.coerceAtLeast(0L) / 1000
            val formattedTime = formatCountdown(s)
            leftTime.text = formattedTime
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The ignore request is sent and hideListener runs at once, without waiting for the server
        // reply.
        ignoreText?.setOnClickListener { v: View ->
            ignoreGift()
            hideListener.onClick(v)
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_PopClk_Hide", HashMap<String, Any>())
        }
        return view
    }


    /**
     * Pads each part to two digits, e.g. 3725 s gives "01:02:05"; hours are not capped at 24.
     */
    private fun formatCountdown(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        val formattedHours = if (hours < 10) "0$hours" else hours.toString()
        val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
        val formattedSeconds = if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds.toString()

        return "$formattedHours:$formattedMinutes:$formattedSeconds"
    }

    private fun ignoreGift() {
        // IgnoreObserver discards the result, so a failed ignore does not bring the notice back.
        ChatUserApi.ignoreGift2(IgnoreBean(ignoreId), IgnoreObserver())
    }

    /**
     * 不再听说的回调
     */
    class IgnoreObserver : HttpCallback<Boolean?>() {
        override fun onNext(t: Boolean?) {
        }
    }
}
