package cn.syvefen.android.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.RankVerticalBean
import cn.syvefen.android.square.databinding.CSqFragmentRankVerticalBinding
import cn.syvefen.android.square.post.api.PostApiService
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * One vertical's tab of the star rank page: the current user's card in this vertical (when on
 * the list) and then the stars of the list, each with their post. The tab's code and name are
 * kept in the arguments, so a fragment the system re-creates (with the no-argument constructor)
 * still knows its vertical.
 */
class RingStarRankVerticalFragment() : Fragment() {

    constructor(tab: RankHomeBean.VerticalTab) : this() {
        arguments = Bundle().apply {
            putString(KEY_CODE, tab.code)
            putString(KEY_NAME, tab.name)
        }
    }

    private var binding: CSqFragmentRankVerticalBinding? = null
    private var adapter: RankMainAdapter? = null

    private val tab: RankHomeBean.VerticalTab by lazy {
        RankHomeBean.VerticalTab().apply {
            code = arguments?.getString(KEY_CODE)
            name = arguments?.getString(KEY_NAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CSqFragmentRankVerticalBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val rankAdapter = RankMainAdapter(tab)
        rankAdapter.setLifecycle(viewLifecycleOwner.lifecycle)
        adapter = rankAdapter
        b.rankRv.layoutManager = LinearLayoutManager(requireContext())
        b.rankRv.adapter = rankAdapter
        loadVertical()
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    private fun loadVertical() {
        PostApiService.getRankVertical(tab.code, object : SimpleHttpCallback<RankVerticalBean>() {
            override fun onNext(data: RankVerticalBean?) {
                val rankAdapter = adapter ?: return
                val rows = ArrayList<RankDataWrapper>()
                data?.currentUser?.let { rows.add(RankDataWrapper(RankDataWrapper.RANK_CURRENT_USR, it)) }
                data?.posts?.forEach { rows.add(RankDataWrapper(RankDataWrapper.RANK_USER_WITH_POST, it)) }
                rankAdapter.setList(rows)
            }
        })
    }

    companion object {
        private const val KEY_CODE = "verticalCode"
        private const val KEY_NAME = "verticalName"
    }
}
