/*
 * Feeds a ViewPager2 with one song-list fragment per singer, passing each singer's userId and the
 * shared dataBus.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean

/**
 * 为每个歌手生成一个独立的碎片
 */
class MusicMarketSingerTabAdapter(private val fragment: Fragment, private var singers: ArrayList<MusicMarketSingerBean>, private val dataBus: DataBus?) : FragmentStateAdapter(fragment) {
    /**
     * The position indexes the singers list, whose size is the page count.
     */
    override fun createFragment(position: Int): Fragment {
        return MusicMarketSingerSongFragment.newInstance(singers[position].userId, dataBus)
    }

    override fun getItemCount(): Int {
        return singers.size
    }
}
