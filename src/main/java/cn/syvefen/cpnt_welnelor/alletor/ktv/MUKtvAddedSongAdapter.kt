/*
 * Feeds the added-songs list to two row providers chosen by getItemType. Rows after the first that
 * carry a paid-topping record go to the topping provider (type 1). Everything else goes to the
 * plain provider (type 0), including the first row even when it was paid for.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class MUKtvAddedSongAdapter(
    private val dataBus: DataBus?,
) : BaseProviderMultiAdapter<KtvSongModel>(), LoadMoreModule {

    companion object {}

    init {
        addItemProvider(MUKtvAddedSongProvider(dataBus))
        addItemProvider(MUKtvAddedPayToppingSongProvider(dataBus))
    }

    override fun getItemType(
        data: List<KtvSongModel>,
        position: Int
    ): Int {
        return if (position > 0) {
            if (data[position].ktvPayTopModel != null) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }
}
