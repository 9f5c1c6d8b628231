package cn.syvefen.android.component.cg.adapter.baseProvider

import android.widget.TextView
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the plain group chat rows: shows the message text in the row's text view, if it has one.
 */
abstract class GroupChatItemProvider : BaseItemProvider<ChatMsgEntity>() {

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        val text = item.data?.groupMsg?.text ?: ""
        helper.getViewOrNull<TextView>(R.id.text)?.text = text
    }
}
