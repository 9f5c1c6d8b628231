/*
 * Builds the styled text for a notice from its already parsed noticeExtJson. The txt part is
 * painted white, and the extendTxt that follows it becomes a clickable span routing to extendLink.
 * It also reports an exposure event carrying the notice type and id.
 */
package cn.syvefen.android.component.notice.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.SoulRouter

object NoticeTextUtils {
    fun buildNoticeText(context: Context, notice: Notice?): CharSequence {
        if (notice == null) return ""
        val noticeTxt = StringBuilder()
            .append(notice.noticeExtJson?.txt ?: "")
            .append(notice.noticeExtJson?.extendTxt ?: "")
            .toString()

        // Empty when both txt and extendTxt are missing or empty, which includes a null
        // noticeExtJson.
        if (noticeTxt.isEmpty()) return ""

        val noticeStart = 0
        // Split point between the two parts. For example, txt 'Hi' with extendTxt ' more' makes
        // 0..2 white and 2..7 clickable.
        val noticeEnd = notice.noticeExtJson?.txt?.length ?: 0
        val fullLength = noticeTxt.length

        val spannable = SpannableString(noticeTxt)

        // 设置 noticeTxt 文本颜色
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            noticeStart,
            noticeEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置 extendLink 区域
        val extendStart = noticeEnd
        val extendEnd = fullLength

        val span = ExtendLinkSpan(notice)
        // Covers the extendTxt part; its purple colour and lack of underline come from
        // updateDrawState.
        spannable.setSpan(span, extendStart, extendEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    fun trackExposure(notice: Notice) {
        val map: MutableMap<String, Any?> = HashMap()
        map["notificationmessage_source"] = notice.type.name
        map["notificationmessage_ID"] = notice.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotification_exp", map)
    }

    private class ExtendLinkSpan(private val notice: Notice) : ClickableSpan() {
        override fun onClick(widget: View) {
            val url: String? = notice.noticeExtJson?.extendLink
            // A missing or empty link makes the click do nothing; otherwise the link is read again
            // for the route call.
            if (url.isNullOrEmpty()) return

            SoulRouter.instance().route(notice.noticeExtJson?.extendLink).navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#CE9CFF")
            ds.isUnderlineText = false // 不显示下划线
        }
    }
}
