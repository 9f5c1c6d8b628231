/*
 * Shows the clue list handed in through the fragment arguments and lets the room owner publish
 * single clues. newInstance packs the soup id and clue list into the Bundle and sets dataBus
 * straight on the instance, because dataBus is not kept in the arguments. initView reads the
 * arguments back, sets up the RecyclerView with SoupClueAdapter and only then starts observing the
 * view model. A tap on a row's publish view sends viewModel.publishClue, and when the view model's
 * clue LiveData emits, that row is flagged published and redrawn.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.soup.SoupClueAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class CommonClueFragment : BaseKotlinFragment() {

    private var dataBus: DataBus? = null
    /**
     * Replaced in initView by the "soupId" argument, falling back to 0L.
     */
    private var soupId: Long? = 0L
    private var clueItems: ArrayList<ClueItem>? = null
    private val viewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }

    private val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyActionText = ""
            emptyMarginTop = dp(100)
            emptyDesc = "此处空空如也，请稍后再来～"
        }
    }

    private val adapter: SoupClueAdapter by lazy {
        SoupClueAdapter(mutableListOf())
    }

    private fun setupRecyclerView() {
        context ?: return
        // Ownership is read once here at setup time, so the publish view's visibility is not
        // recomputed later.
        adapter.publishVisible = isRoomOwner()
        rootView.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = WrapContentLinearLayoutManager(context)
        adapter.setEmptyView(commonEmptyView)
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        // clueItems is non-null here, because initView returns before calling this method when the
        // clue list argument is missing.
        adapter.setNewInstance(clueItems)
        // Registering tvPublishClue as a child-click id is what routes taps on that view to the
        // listener set below.
        adapter.addChildClickViewIds(R.id.tvPublishClue)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every item in the adapter is a ClueItem.
        val clueItem = adapter.getItem(position) as ClueItem
        // The request is sent only when a driver is found through dataBus, it has a roomId and the
        // clue has a non-empty clueId; in any other case the tap does nothing.
        getAlleTorDriver(dataBus)?.let { alleTorDriver ->
            alleTorDriver.roomId?.let { roomId ->
                if (clueItem.clueId.isNotEmpty()) {
                    viewModel.publishClue(soupId, clueItem.clueId!!, roomId, clueItem)
                }
            }
        }
    }

    private fun isRoomOwner(): Boolean {
        // Returns false when there is no driver, no myInfoInRoom, or a null isOwner.
        return getAlleTorDriver(dataBus)?.let { alleTorDriver ->
            alleTorDriver.myInfoInRoom?.isOwner
        } ?: false
    }

    private fun observeViewModel() {
        viewModel.clue.observe(this) { clueItem ->
            onCluePublished(clueItem)
        }
    }

    private fun onCluePublished(clueItem: ClueItem?) {
        clueItem ?: return
        clueItem.published = true
        // The flag is set before notifying so the rebound row reads it; the position comes from
        // looking the emitted item up in the adapter's data.
        adapter.notifyItemChanged(adapter.getItemPosition(clueItem))
    }

    companion object CommonClueFragmentFactory {
        fun newInstance(
            dataBus: DataBus?,
            soupId: Long?,
            clueList: ArrayList<ClueItem>?
        ): CommonClueFragment {
            val bundle = Bundle().apply {
                // A null soupId is stored as 0.
                putLong("soupId", soupId ?: 0)
                putSerializable("clueList", clueList)
            }
            return CommonClueFragment().apply {
                this.arguments = bundle
                // dataBus exists only on this instance, so a fragment created any other way has a
                // null dataBus and all driver lookups return nothing.
                this.dataBus = dataBus
            }
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fra_common_clue

    override fun initView() {
        if (arguments == null) return
        // Returns before setup when there is no clue list, so in that case the view model is never
        // observed either.
        clueItems = requireArguments()["clueList"] as ArrayList<ClueItem>? ?: return
        soupId = requireArguments()["soupId"] as Long? ?: 0L
        setupRecyclerView()
        observeViewModel()
    }

}
