package cn.syvefen.android.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.databinding.FragmentRankMainBinding

/**
 * The "main" tab of the star rank page: the current user's rank card (when the user is on a
 * list) and then the top three stars of every vertical. The data comes from the rank home the
 * parent page loaded ([updateRankHome]); it may arrive before or after the view exists.
 */
class RingStarRankMainFragment : Fragment() {

    private var binding: FragmentRankMainBinding? = null
    private var rankHome: RankHomeBean? = null
    private var adapter: RankMainAdapter? = null

    fun updateRankHome(rankHome: RankHomeBean?) {
        this.rankHome = rankHome
        bindRows()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRankMainBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val mainTab = rankHome?.verticalTabs?.firstOrNull { it.code == "main" }
            ?: RankHomeBean.VerticalTab().apply { code = "main"; name = "main" }
        val rankAdapter = RankMainAdapter(mainTab)
        rankAdapter.setLifecycle(viewLifecycleOwner.lifecycle)
        adapter = rankAdapter
        b.rankRv.layoutManager = LinearLayoutManager(requireContext())
        b.rankRv.adapter = rankAdapter
        bindRows()
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /** Does nothing until both the view and the adapter exist. */
    private fun bindRows() {
        val rankAdapter = adapter ?: return
        val home = rankHome
        val rows = ArrayList<RankDataWrapper>()
        home?.currentUser?.let { rows.add(RankDataWrapper(RankDataWrapper.RANK_CURRENT_USR, it)) }
        home?.starLists?.forEach { rows.add(RankDataWrapper(RankDataWrapper.RANK_USER_TOP, it)) }
        rankAdapter.setList(rows)
    }
}
