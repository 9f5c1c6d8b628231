/*
 * Supplies chat notice text for the router path shown. Each call gets a NoticeSpanBuilder from
 * getInstance, runs setNotice with the notice and a localized resource string, and then reads
 * primaryText or secondaryText from that builder.
 */
package app.chat.notice2

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.service.chat.IChatNoticeTextService
import cn.syvefen.android.component.chat.R
import cn.cynevel.android.component.annotation.Router
import app.context.AppHolder

@Router(path = "/chat/NoticeText")
class ChatNoticeTextServiceImpl : IChatNoticeTextService {
    override fun init(applicationContext: Context?) {}

    /**
     * The title comes from secondaryText, while the content below comes from primaryText.
     */
    override fun getNoticeTitle(notice: Notice): CharSequence? {
        return NoticeSpanBuilder.getInstance()
            .setNotice(notice, AppHolder.getContext().getString(R.string.c_bl_do_in_mypost))
            .secondaryText
    }

    override fun getNoticeContent(notice: Notice): CharSequence? {
        return NoticeSpanBuilder.getInstance()
            .setNotice(notice, AppHolder.getContext().getString(R.string.c_bl_do_in_mypost))
            .primaryText
    }

    /**
     * Falls back to the primary text when the secondary text is null or empty. For example, an
     * empty secondary text returns primaryText.
     */
    override fun getConversationLastMsgText(notice: Notice): CharSequence? {
        val builder = NoticeSpanBuilder.getInstance()
            .setNotice(notice, AppHolder.getContext().getString(R.string.c_bl_do_in_mypost))
        val secondary = builder.secondaryText
        return if (secondary.isNullOrEmpty()) builder.primaryText else builder.secondaryText
    }

    override fun showHalfCard(notice: Notice) {
        // this method has none-operator
    }
}
