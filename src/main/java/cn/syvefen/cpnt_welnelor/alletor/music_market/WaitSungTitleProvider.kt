/*
 * Supplies the header row, view type 2, for the waiting section. It shows the user's own pick text
 * and the number of songs waiting.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketPlaySongInfoBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 显示待演唱状态的头部
 *
 */
class WaitSungTitleProvider : BaseItemProvider<MusicMarketPlaySongInfoBean>() {
    override val layoutId: Int
        get() = R.layout.c_vp_item_music_market_wait_sung_title

    override val itemViewType: Int
        get() = 2

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
        // Null fields fall back to defaults: a missing yourPickContent shows nothing, and a
        // missing hasPickCount shows "待演唱 0".
        holder.getView<TextView>(R.id.tvMeSongCount).setText(item.yourPickContent ?: "")
        holder.getView<TextView>(R.id.tvSongCount).setText("待演唱 ${item.hasPickCount ?: "0"}")
    }

}
