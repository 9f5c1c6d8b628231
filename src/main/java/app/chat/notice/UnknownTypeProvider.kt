/*
 * Shows list items of view type 0 with a placeholder layout; binding puts no data on the row and
 * only logs the item's runtime class.
 */
package app.chat.notice

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ChatLogTracker
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @ 功能描述：未知消息类型处理
 */
class UnknownTypeProvider : BaseItemProvider<Any>() {
    override fun convert(helper: BaseViewHolder, item: Any) {
        ChatLogTracker.logInfo("notice list fragment error type: ${item.javaClass}")
    }

    override val layoutId: Int
        get() = R.layout.c_ct_none_type

    override val itemViewType: Int
        get() = 0
}
