/*
 * Binds group announcement rows (view type 12) by writing groupMsg.text into content_text.
 * extraType and extraLayoutId both return the same announcement layout resource. A missing
 * message, groupMsg or text shows an empty string, so the view never keeps text from an earlier
 * binding.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 群公告provider
 *
 */
class GroupAnnouncementProvider : GroupChatBaseProvider() {

    override val itemViewType: Int get() {
        return 12
    }

    override val extraType: Int get() {
        return R.layout.c_ct_content_group_announcement
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_content_group_announcement
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data
        val text = message?.groupMsg?.text ?: ""
        helper.setText(R.id.content_text, text)
    }
}
