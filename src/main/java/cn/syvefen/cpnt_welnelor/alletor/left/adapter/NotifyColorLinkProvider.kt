/*
 * Builds a room notification line from the message's extMap: the content text, then an optional
 * source tag shown to the room owner, then an optional bold link that opens a route URL. All parts
 * are appended to a single SpanUtils builder, finished by create at the end, so the spans follow
 * the append order. Colours come from a textColor extra that starts with "#", with fixed fallbacks
 * when it is absent.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import app.profile.UserSession
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.insight.log.core.SLogHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 房间通知消息：文案 + 前置文本，后面可加上 “链接”
 */
class NotifyColorLinkProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_notify_default

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        // A missing sourceId becomes "0", which buildLeadingText turns into no tag.
        val sourceId = commonMessage?.extMap?.get("sourceId") ?: "0"
        val sourceIdInt = sourceId.stringToInt()
        val ownerId = commonMessage?.extMap?.get("ownerId") ?: ""
        val userId = commonMessage?.extMap?.get("userId") ?: ""
        val spanUtils = SpanUtils.create(tvContent)
        val extra = commonMessage?.extMap
        if (extra != null) {
            val content = extra["content"] ?: ""
            // The sequence is empty unless the viewer owns the room, the message comes from
            // another user, and sourceId is not 0.
            val sequence = buildLeadingText(ownerId, userId, sourceIdInt)
            val contentStr = if (TextUtils.isEmpty(content)) "" else content
            val textColor = extra["textColor"]


            spanUtils.append(contentStr)
            // textColor colours the content only when no tag follows. When a tag is present, the
            // content keeps its default colour and textColor goes to the tag instead.
            textColor?.run {
                if (startsWith("#")) {
                    try {
                        if (sequence.isEmpty()) {
                            spanUtils.setColor(Color.parseColor(this))
                        }
                    } catch (e: IllegalArgumentException) {
                        SLogHolder.e(
                            "WelneLor_RichTextNotify",
                            "throw IllegalArgumentException,parseColor failed : " + textColor + " "
                        )
                    }
                }
            }
            // sourceId 为 1 时使用固定颜色，否则使用 textColor 或默认色
            if (sequence.isNotEmpty()) {
                spanUtils.append(sequence.toString())
                val color: String
                // For example, sourceId 1 gives " 来自流量卡" in #FFEF51. sourceId 2 with textColor
                // "#FF0000" gives " 来自派对提醒" in #FF0000, and the same tag falls back to #25D4D0
                // when there is no "#" textColor.
                color = when (sourceIdInt) {
                    1 -> "#FFEF51"
                    else -> {
                        if (textColor != null && textColor.startsWith("#")) textColor else "#25D4D0"
                    }
                }
                // A textColor that starts with "#" but is malformed ends up here, is logged, and
                // leaves the tag uncoloured.
                try {
                    spanUtils.setColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    SLogHolder.e(
                        "WelneLor_RichTextNotify",
                        "throw IllegalArgumentException,parseColor failed : " + color + " "
                    )
                }
            }
        }
        val linkText = commonMessage?.extMap?.get("linkText")
        val linkUrl = commonMessage?.extMap?.get("linkUrl") ?: ""
        // The link is added only when linkText and linkUrl are both non-empty; it is bolded,
        // coloured #FF9A22 and made tappable after the content and the tag.
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {
            spanUtils.bold()
                .append(linkText.toString())
                .setColor(Color.parseColor("#FF9A22")) //文字颜色
                .setClickSpan(Color.parseColor("#FF9A22"), false) { view: View ->
                    openLink(
                        linkUrl, view
                    )
                }
        }
        spanUtils.create()
    }

    /**
     * The source tag after the content, shown only to the room owner for someone else's message:
     * sourceId 1 is a traffic card (" 来自流量卡"), any other non-zero id a party reminder.
     */
    private fun buildLeadingText(ownerId: String, userId: String, sourceId: Int): String {
        if (ownerId.isEmpty() || UserSession.getCurrentUserId() != ownerId || ownerId == userId) return ""
        return when (sourceId) {
            0 -> ""
            1 -> " 来自流量卡"
            else -> " 来自派对提醒"
        }
    }

    private fun openLink(url: String, view: View) {
        ChatRoomRouter.openRouteUrl(url)
    }
}
