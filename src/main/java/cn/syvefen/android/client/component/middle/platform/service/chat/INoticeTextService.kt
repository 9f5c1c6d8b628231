/*
 * Declares the same four Notice members as IChatNoticeTextService: nullable content, title and
 * last-message texts, plus a half-card display.
 */
package cn.syvefen.android.client.component.middle.platform.service.chat

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.cynevel.android.component.IComponentService

interface INoticeTextService : IComponentService {
    fun getNoticeContent(notice: Notice): CharSequence?
    fun getNoticeTitle(notice: Notice): CharSequence?
    fun getConversationLastMsgText(notice: Notice): CharSequence?
    fun showHalfCard(notice :Notice)
}
