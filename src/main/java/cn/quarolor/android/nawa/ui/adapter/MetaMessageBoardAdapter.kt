/*
 * Shows message-board entries through four item providers and picks each row's provider from the
 * entry's messageType. It also mixes in the library's up-fetch module for loading at the top.
 */
package cn.quarolor.android.nawa.ui.adapter

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import messageboard.MessageBoardLineProvider
import messageboard.MessageBoardOwnerPopProvider
import messageboard.MessageBoardPublishProvider
import messageboard.MessageBoardReplyProvider

class MetaMessageBoardAdapter : BaseProviderMultiAdapter<MetaMessageBoardItemMo>(), UpFetchModule {

    init {
        addItemProvider(MessageBoardReplyProvider())
        addItemProvider(MessageBoardOwnerPopProvider())
        addItemProvider(MessageBoardPublishProvider())
        addItemProvider(MessageBoardLineProvider())
    }

    /**
     * messageType must match the itemType of a registered provider, or the row has no provider to
     * draw it.
     */
    override fun getItemType(data: List<MetaMessageBoardItemMo>, position: Int): Int {
        return data[position].messageType
    }
}
