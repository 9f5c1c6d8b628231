package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.view.View
import androidx.fragment.app.Fragment
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketPlaySongInfoBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 空列表
 *
 */
class WaitSungEmptyProvider(val fragment: Fragment?) : BaseItemProvider<MusicMarketPlaySongInfoBean>() {
    override fun getLayoutId(): Int {
        return R.layout.c_vp_item_music_market_wait_sung_empty
    }

    /**
     * The action button reruns searchSongs(null) on the parent MusicMarketChooseSongDialog. If
     * fragment is null or its parent is another type, the click does nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
        holder.getView<CommonEmptyView>(R.id.emptyView).onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                ((fragment?.parentFragment) as? MusicMarketChooseSongDialog)?.searchSongs(null)
            }

        }
    }

    /**
     * Type 3 marks the empty-list row and must stay distinct from 0 and 2.
     */
    override fun getItemViewType(): Int {
        return 3
    }
}
