/*
 * Shows a list of items of any kind through one provider, since every position reports view type
 * 1.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import provider.MUSelectProvider

class MUSelectAdapter : BaseProviderMultiAdapter<Any>() {
    override fun getItemType(data: List<Any>, position: Int): Int = 1

    init {
        addItemProvider(MUSelectProvider())
    }
}
