/*
 * Builds the text shown for a home-page like notice and keeps a stored set of like notices the
 * user has clicked. For users who are not super VIP, the text is set only after Glide loads a
 * signature image, which becomes a leading icon; if the load fails, the view is left unchanged.
 * Super VIP users get plain text built at once from the notice prefix. The clicked set is kept in
 * SKV under one key, and each click reads it, extends it and writes it back.
 */
package cn.syvefen.android.component.notice.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.view.CenteredImageSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import density.DensityUtils

object LikeNoticeUtils {
    private fun buildIconSpannable(text: String, drawable: Drawable): SpannableStringBuilder {
        // The leading '*' is a placeholder that the image span replaces, so start is always 0 and
        // end 1. For example, ' abc' becomes '* abc' and the icon covers index 0 to 1.
        val sourceText = "*$text"
        val spanTxt = SpannableStringBuilder(sourceText)
        // Width stays intrinsic while height is forced to 14dp, so the icon's aspect ratio is not
        // preserved.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, DensityUtils.dp2px(14f))

        val imageSpan: CenteredImageSpan = CenteredImageSpan(drawable)
        val start = sourceText.indexOf("*", 0)
        val end = start + "*".length
        spanTxt.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spanTxt
    }

    @JvmStatic
    fun markLikeClicked(notice: Notice?) {
        if (notice == null) return
        // The default and the null check both fall back to an empty HashSet. Ids are stored as
        // strings, so clicking the same notice again leaves the set unchanged.
        var clickedSet = SKV.single().getStringSet("like_notice_clicked_set", HashSet())
        if (clickedSet == null) {
            clickedSet = HashSet()
        }
        clickedSet.add(notice.id.toString())
        SKV.single().putStringSet("like_notice_clicked_set", clickedSet)
    }

    fun bindLikeContent(content: TextView, notice: Notice) {
        if (!UserSession.isSuperVip()) {
            if (TextUtils.isEmpty(notice.extJson)) return

            // Parses extJson and stores the result on the notice, replacing any value already
            // there. Missing JSON or a missing signature image URL returns without touching the
            // view.
            notice.noticeExtJson = JsonUtils.fromJson2(notice.extJson, NoticeExtJson::class.java)
            if (notice.noticeExtJson == null || TextUtils.isEmpty(notice.noticeExtJson?.signatureImgUrl)) return

            Glide.with(content).load(notice.noticeExtJson.signatureImgUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        // likeType 0 gets the one-way like text, and every other value gets the
                        // matched text.
                        if (notice.noticeExtJson.likeType == 0) {
                            content.setText(
                                buildIconSpannable(
                                    " 很喜欢你的主页，快去私聊Ta吧",
                                    drawable
                                )
                            )
                        } else {
                            content.setText(
                                buildIconSpannable(
                                    " 也喜欢了你的主页，恭喜配对成功，快去私聊Ta吧",
                                    drawable
                                )
                            )
                        }
                        // Multi-line, up to two lines, and the view is made visible only once the
                        // image is ready.
                        content.setSingleLine(false)
                        content.maxLines = 2
                        content.visibility = View.VISIBLE
                    }
                })
        } else {
            // extJson is not parsed in this branch, so noticeExtJson is read as it already stands
            // on the notice. Here only likeType 1 gets the matched text, while null or any other
            // value gets the like text.
            if (notice.noticeExtJson != null && notice.noticeExtJson?.likeType == 1) {
                content.text = notice.prefix + " 也喜欢了你的主页，恭喜配对成功，快去私聊Ta吧"
            } else {
                content.text = notice.prefix + " 很喜欢你的主页，给你送出了一个大大的赞"
            }
            content.visibility = View.VISIBLE
            content.isSingleLine = false
            content.maxLines = 2
        }
    }

    /**
     * Member is 1 for super VIP, which takes precedence over the fly package (2), and 0 for
     * neither.
     */
    fun trackSuperPayClick() {
        val map: MutableMap<String, Any?> = HashMap()
        map["Member"] =
            if (UserSession.isSuperVip()) 1 else if (UserSession.hasFlyPackage()) 2 else 0 //会员类型（0-免费，1-超级会员，2-飞行器）
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeSuperPay", map)
    }
}
