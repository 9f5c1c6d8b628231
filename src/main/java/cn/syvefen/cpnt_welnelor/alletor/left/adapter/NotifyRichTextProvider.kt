/*
 * Shows a rich-text notification. The extMap content is rendered with emoji spans at the view's
 * text size and can be coloured as a whole by a "#" textColor. When linkText and linkUrl are both
 * present, the text is rebuilt with a bold, tappable #FF9A22 link appended that opens the URL
 * through ChatRoomRouter. The link pass reads what the emoji pass has just set, so the two must
 * run in this order.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.square.publish.EmojiSpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 富文本通知消息，可在末尾追加链接
 */
class NotifyRichTextProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {


    override val itemViewType: Int
        get() = 29

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_notify_default

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        var content: String = ""
        val extra = commonMessage?.extMap
        if (commonMessage != null && extra != null) {
            content = extra["content"] ?: ""
            if (TextUtils.isEmpty(content)) {
                content = ""
            }
            val textColor = extra["textColor"]
            // textColor sets the whole view's colour, not a span. A value without "#" is ignored,
            // and a bad hex value is logged; in both cases the view keeps its current colour.
            if (textColor?.startsWith("#") == true && tvContent != null) {
                try {
                    tvContent.setTextColor(Color.parseColor(textColor))
                } catch (e: IllegalArgumentException) {
                    SLogHolder.e(
                        "WelneLor_RichTextNotify",
                        "throw IllegalArgumentException,parseColor failed : " + textColor + " "
                    )
                }
            }
        }
        // Without extMap, content stays "" and the view is set to empty text; a missing view
        // passes a size of 0.
        val spannable = EmojiSpanUtils.buildEmojiText(context, content, tvContent?.textSize?.toInt() ?: 0)
        tvContent?.setText(
            spannable,
            TextView.BufferType.SPANNABLE
        )

        //链接配置
        val linkText = commonMessage?.extMap?.get("linkText")
        val linkUrl = commonMessage?.extMap?.get("linkUrl") ?: ""
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {

            // This rebuilds the view from the text set just above with the link appended, so it
            // has to run after setText.
            SpanUtils.create(tvContent)
                .append(tvContent?.text.toString()) //保留原有文本
                .bold()
                .append(linkText.toString())
                .setColor(Color.parseColor("#FF9A22")) //文字颜色
                .setClickSpan(Color.parseColor("#FF9A22"), false) { view: View ->
                    openLink(
                        linkUrl, view
                    )
                }.create()
        }
    }

    private fun openLink(url: String, view: View) {
        ChatRoomRouter.openRouteUrl(url)
    }
}
