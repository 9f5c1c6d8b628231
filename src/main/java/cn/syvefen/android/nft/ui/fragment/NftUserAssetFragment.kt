/*
 * Shows the user's assets in a two-column grid fed by a paging view model, dropping items whose
 * transferState is 1 or 2, and lets the user select an item or toggle whether it is shown. The
 * view model is built in onCreate from the fragment arguments; initView then wires the adapter's
 * click and load-more hooks, starts observing, and requests page 1. Four LiveData streams deliver
 * list pages, full status updates, show-only updates and a total count, which is passed straight
 * on to the listener. Selection is gated by the listener's canSelect and reported through
 * onItemSelectChange. EventBus registration in onCreateView and removal in onDestroyView bracket
 * handleEvent.
 */
package cn.syvefen.android.nft.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.CtNftExhibitionHallBlankBinding
import cn.syvefen.android.camera.cpnt.databinding.CtNftMyDigitalAssetFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.nft.listener.IMyDigitalAssetListener
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.MuseumPropertyListMo
import cn.syvefen.android.nft.ui.adapter.NftUserAssetAdapter
import cn.syvefen.android.nft.ui.viewmodel.DigitalAssetViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.exhibition.ExhibitionItemHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NftUserAssetFragment : BaseKotlinFragment() {
    private lateinit var binding: CtNftMyDigitalAssetFragmentBinding
    /**
     * Created in onCreate, so the safe calls make any earlier use a no-op.
     */
    private var viewModel: DigitalAssetViewModel? = null
    private var adapter: NftUserAssetAdapter? = null
    private var listener: IMyDigitalAssetListener? = null
    /**
     * Falls back to 0 only when the adapter is null at selection time.
     */
    private var selectedPosition = 0
    private var selectedItem: ExhibitionItemMo? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.ct_nft_my_digital_asset_fragment
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: ExhibitionItemHolder) {
        // Runs on the main thread and redraws the event's item with the "REFRESH" payload; nothing
        // happens while the adapter is null.
        val index = adapter?.getItemPosition(event.exhibitionItemMo)
        index?.also { adapter?.notifyItemChanged(it, "REFRESH") }
    }

    override fun initView() {
        binding = CtNftMyDigitalAssetFragmentBinding.bind(rootView)
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        adapter = NftUserAssetAdapter().apply {
            // Only taps on ivShowStatus reach the child-click listener; taps elsewhere in a cell
            // go to the item-click listener.
            addChildClickViewIds(R.id.ivShowStatus)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adp: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onItemClick(adp, view, i)
        }
        adapter?.setOnItemChildClickListener { adp: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            onItemChildClick(
                adp,
                view,
                i
            )
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            onLoadMore()
        }
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        observeViewModel()
        // 请求第一页数据
        viewModel?.loadPropertyPage(1, isRefresh = true)
    }

    private fun observeViewModel() {
        viewModel?.museumPropertyListLiveData?.observe(viewLifecycleOwner) {
            onPropertyListChanged(it)
        }
        viewModel?.updateShowLiveData?.observe(viewLifecycleOwner) {
            onItemStatusUpdated(it)
        }
        viewModel?.onlyUpdateShowLiveData?.observe(viewLifecycleOwner) {
            onItemShowStatusChanged(it)
        }
        viewModel?.totalCountLiveData?.observe(viewLifecycleOwner) {
            onTotalCountChanged(it ?: 0)
        }
    }

    private fun onPropertyListChanged(mo: MuseumPropertyListMo?) {
        mo?.propertyList?.also {
            if (it.isNotEmpty()) {
                // Example: a page with transferState 0, 1, 2, 3 keeps only the items with 0 and 3.
                // If every item is filtered out, an empty list is still added and loadMoreComplete
                // is still called, so the empty view is not checked on that path.
                mo.propertyList = it.filterTo(ArrayList()) { it.transferState != 1 && it.transferState != 2 }
                // 加载成功
                adapter?.addData(mo.propertyList!!)
                adapter?.loadMoreModule?.loadMoreComplete()
                return
            }
        }
        // 数据加载完成
        adapter?.loadMoreModule?.loadMoreEnd(true)
        updateEmptyView()
    }

    private fun onItemStatusUpdated(mo: ExhibitionItemMo?) {
        if (mo == null) {
            // A null emission signals a failed update.
            ToastPresenter.showString("更新状态失败，请稍候再试")
        } else {
            // 更新并选中当前物品
            selectItem(mo)
            // selectItem redraws with "REFRESH"; this second notify also redraws the show status.
            adapter?.also {
                val index = it.getItemPosition(mo)
                it.notifyItemChanged(index, "REFRESH_SHOW_STATUS")
            }
        }
    }

    private fun onItemShowStatusChanged(mo: ExhibitionItemMo?) {
        if (mo == null) {
            ToastPresenter.showString("更新状态失败，请稍候再试")
        } else {
            // 可能是选中状态下隐藏展品，那么需要重新执行选中逻辑
            if (mo.isSelected && mo.showStatus == "0") {
                selectItem(mo)
            }
            adapter?.also {
                val index = it.getItemPosition(mo)
                it.notifyItemChanged(index, "REFRESH_SHOW_STATUS")
            }
        }
    }

    private fun onTotalCountChanged(integer: Int) {
        listener?.totalCountChange(integer)
    }

    private fun onItemClick(adp: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        adapter?.data?.also {
            val mo = it[i] as ExhibitionItemMo?
            mo?.also {
                // A hidden item ("0") cannot be selected directly; the dialog only offers to make
                // it public, and no selection happens in this branch.
                if (mo.showStatus == "0") {
                    // 展品隐藏中
                    val config = RingDialog.AttributeConfig()
                    config.type = RingDialogType.P35
                    config.title = "该展品隐藏中，分享需对外公开"
                    config.confirmText = "确定"
                    config.cancelText = "取消"
                    config.confirmListener = {
                        viewModel?.updateShowStatus(mo, "1")
                    }
                    RingDialog.newInstance(config).showDialog(childFragmentManager)
                } else {
                    selectItem(mo)
                }
            }
        }
    }

    private fun onItemChildClick(adp: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        adapter?.data?.also {
            val mo = it[i] as ExhibitionItemMo?
            mo?.also {
                val showStatus: String
                // Toggles the status: "0" becomes "1", and any other value becomes "0".
                if (mo.showStatus == "0") {
                    showStatus = "1"
                    viewModel?.updateOnlyShowStatus(mo, showStatus)
                } else {
                    showStatus = "0"
                    viewModel?.updateOnlyShowStatus(mo, showStatus)
                }
            }
        }
    }


    private fun onLoadMore() {
        viewModel?.loadPropertyPage(1, isRefresh = false)
    }

    private fun selectItem(item: ExhibitionItemMo) {
        // A null listener or a false canSelect leaves both the item and the selection fields
        // untouched.
        if (listener?.canSelect(item) == true) {
            selectedPosition = adapter?.getItemPosition(item) ?: 0
            selectedItem = item
            // Because this flips rather than sets, selecting the same item twice deselects it.
            item.isSelected = !item.isSelected
            adapter?.notifyItemChanged(selectedPosition, "REFRESH")
            listener?.onItemSelectChange(item)
        }
    }

    private fun updateEmptyView() {
        // The blank view is installed only when the adapter holds no items.
        if (adapter?.itemCount == 0) {
            val blankBinding = CtNftExhibitionHallBlankBinding.inflate(layoutInflater)
            blankBinding.description.text = "你还没有数字藏品哦"
            adapter?.setEmptyView(blankBinding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and initParams reads the same arguments each
        // time the fragment is created.
        viewModel = ViewModelProvider(this).get(DigitalAssetViewModel::class.java)
        viewModel?.initParams(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers on every view creation, balanced by the unregister in onDestroyView so that
        // events are not delivered while the view is gone.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Until a listener is set, the total count and selection changes are dropped, and canSelect
     * fails, so nothing can be selected.
     */
    fun setListener(listener: IMyDigitalAssetListener?) {
        this.listener = listener
    }
}
