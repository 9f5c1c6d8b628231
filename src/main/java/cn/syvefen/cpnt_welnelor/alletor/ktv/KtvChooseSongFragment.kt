package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.databinding.CVpChooseSongFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The "choose a song" page of the KTV song dialog: a tab per song list (collected, picked before,
 * recommended, today's hot, most picked, soaring), each a [KtvSongFragmentNew] made by
 * [KtvTabAdapter]. It opens on the recommended list. The song pages ask [isCurrentTab] before they
 * act on a collect event, so only the page the user sees reacts.
 */
class KtvChooseSongFragment : Fragment() {

    private var dataBus: DataBus? = null
    private var actionListener: KtvActionListener? = null
    private var binding: CVpChooseSongFragmentBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /** Tab titles, in the order of [KtvTabAdapter]'s pages. */
    private val pageTitles = arrayOf("收藏", "唱过", "推荐", "今日热门", "点唱榜", "飙升榜")

    companion object {
        private const val RECOMMEND_TAB = 2

        fun newInstance(dataBus: DataBus?): KtvChooseSongFragment {
            // The bus is held on the instance, like the other song pages; it is not in arguments.
            return KtvChooseSongFragment().apply { this.dataBus = dataBus }
        }
    }

    fun setActionListener(listener: KtvActionListener?) {
        actionListener = listener
    }

    /** True while this page is the one shown (resumed and visible) in the song dialog. */
    fun isCurrentTab(): Boolean = isResumed && isVisible

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CVpChooseSongFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.viewPager.adapter = KtvTabAdapter(dataBus, this, pageTitles)
        tabLayoutMediator = TabLayoutMediator(b.tabLayout, b.viewPager) { tab, position ->
            tab.text = pageTitles[position]
        }.also { it.attach() }
        b.viewPager.setCurrentItem(RECOMMEND_TAB, false)
    }

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding = null
        super.onDestroyView()
    }
}
