/*
 * Shows notices, warning cards and any other objects in one paged RecyclerView, handing each row
 * to one of three registered providers.
 */
package cn.syvefen.android.component.notice.adapter

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.chat.notice.NoticeItemProvider
import app.chat.notice.UnknownTypeProvider
import app.chat.notice.WarningNoticeProvider

class NoticeListAdapter : BaseProviderMultiAdapter<Any>(), LoadMoreModule {

    init {
        addItemProvider(UnknownTypeProvider())
        addItemProvider(WarningNoticeProvider())
        addItemProvider(NoticeItemProvider())
    }

    /**
     * The type comes from the item's class: a Notice gives 2, a WarningData gives 1, and anything
     * else falls to 0.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        val obj = data[position]
        return when {
            obj is Notice -> 2
            obj is WarningNoticeProvider.WarningData -> 1
            else -> 0
        }
    }

    companion object
}
