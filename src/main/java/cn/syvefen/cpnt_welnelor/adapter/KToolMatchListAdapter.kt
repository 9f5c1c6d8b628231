/*
 * Renders match-list rows through three item providers that each get the same DataBus, and picks
 * the provider for a row from the item's own itemType.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean.MatchListBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class KToolMatchListAdapter(private var dataBus: DataBus?) :
    BaseProviderMultiAdapter<MatchListBean>(), LoadMoreModule {

    init {
        addItemProvider(CreateMatchItemProvider(dataBus))
        addItemProvider(TitleItemProvider(dataBus))
        addItemProvider(MatchItemProvider(dataBus))
    }

    /**
     * Each itemType must equal the type declared by one of the registered providers.
     */
    override fun getItemType(data: List<MatchListBean>, position: Int): Int {
        return data[position].itemType
    }

    companion object
}
