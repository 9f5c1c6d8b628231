/*
 * Multi-type list adapter for added songs, where each bean's type field selects which of the four
 * registered providers renders a row; LoadMoreModule adds load-more paging at the list end.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import androidx.fragment.app.Fragment
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketPlaySongInfoBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class MUMusicMarketAddedSongAdapter(
    private val dataBus: DataBus?,
    private var fragment: Fragment?
) : BaseProviderMultiAdapter<MusicMarketPlaySongInfoBean>(), LoadMoreModule {

    override fun getItemType(data: List<MusicMarketPlaySongInfoBean>, position: Int): Int {
        // position must be inside data, and the returned type must match the item type of one
        // registered provider.
        return data[position].type
    }

    init {
        addItemProvider(InSingingTitleProvider())
        addItemProvider(MUMusicMarketAddedSongProvider(dataBus))
        addItemProvider(WaitSungTitleProvider())
        // The fragment goes only to WaitSungEmptyProvider, and dataBus only to
        // MUMusicMarketAddedSongProvider.
        addItemProvider(WaitSungEmptyProvider(fragment))
    }


}
