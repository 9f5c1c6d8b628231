/*
 * Renders a system message as the extMap "content" text followed by the "h5_text" text. Clicking
 * opens the H5 page through the router with a URL built from "h5_url". Without a message or extMap
 * the view is left unchanged.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import web.UrlBuilder

/**
 * Describe: 系统消息(带跳转H5)
 */
class SystemH5MsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    override val itemViewType: Int
        get() = 17

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_system_layout

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvContent = helper.getView<EmojiTextView>(R.id.content)
        // The local copy lets the null checks below smart-cast.
        val commonMessage = this.commonMessage
        if (commonMessage != null) {
            val params = commonMessage.extMap
            if (params != null) {
                // Missing keys become "", so an absent h5_text appends nothing to click.
                val content = params["content"] ?: ""
                val h5Url = params["h5_url"] ?: ""
                val endContent = params["h5_text"] ?: ""
                // The click span is set after endContent is appended. Tapping navigates with the
                // URL captured at bind time, even when h5_url was empty, and sets isShare to
                // false.
                SpanUtils.with(tvContent)
                    .append("$content")
                    .append(endContent)
                    .setClickSpan(
                        Color.parseColor("#25D4D0"),
                        false
                    ) {
                        // 点击跳转H5页面
                        SoulRouter.instance().build("/H5/H5Activity")
                            .withString("url", UrlBuilder.buildUrl(h5Url, null))
                            .withBoolean("isShare", false)
                            .navigate()
                    }.create()
            }
        }
    }
}
