/*
 * Shows the user's digital collectibles in a two-column paged grid, where the user can select
 * items and switch each item between shown and hidden. The view model is created in onCreate, and
 * initView then wires the adapter and its click and load-more callbacks. Next, initView attaches
 * the LiveData observers once and requests the first page. Every view-model result comes back
 * through an observer, which updates single rows with partial payloads and reports selections to
 * the listener. EventBus row refreshes are received only between onCreateView and onDestroyView.
 */
package cn.syvefen.android.nft.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.exhibition.ExhibitionItemHolder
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperUserAssetFragment : BaseKotlinFragment() {
    private lateinit var binding: CtNftMyDigitalAssetFragmentBinding
    private var adapter: NftUserAssetAdapter? = null
    private var viewModel: DigitalAssetViewModel? = null
    private var listener: IMyDigitalAssetListener? = null
    private var selectedItem: ExhibitionItemMo? = null
    /**
     * Guards observeData so that a repeated initView does not attach duplicate observers, because
     * they are bound to the fragment's own lifecycle rather than the view's.
     */
    private var observersAdded = false

    /**选中的 position */
    private var selectedPosition: Int = 0

    override fun getRootLayoutRes(): Int {
        return R.layout.ct_nft_my_digital_asset_fragment
    }

    /**
     * Runs on the main thread and redraws only the row that holds the event's item, using the
     * "REFRESH" payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: ExhibitionItemHolder) {
        adapter?.getItemPosition(event.exhibitionItemMo)?.let {
            adapter?.notifyItemChanged(it, "REFRESH")
        }
    }

    override fun initView() {
        binding = CtNftMyDigitalAssetFragmentBinding.bind(rootView)
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        adapter = NftUserAssetAdapter().apply {
            // Registering ivShowStatus sends taps on that icon to the child-click handler instead
            // of the item-click handler.
            addChildClickViewIds(R.id.ivShowStatus)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            handleItemClick(position)
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            handleItemChildClick(position)
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            requestLoadMore()
        }
        observeData()
        viewModel?.run {
            this.loadPropertyPage(0, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created in onCreate, so it exists before initView calls observeData
        // and loadPropertyPage.
        viewModel = ViewModelProvider(this).get(DigitalAssetViewModel::class.java)
        viewModel?.initParams(arguments)
    }

    private fun observeData() {
        if (observersAdded) return
        observersAdded = true
        viewModel?.museumPropertyListLiveData?.observe(this) { result: MuseumPropertyListMo? ->
            handlePropertyList(result)
        }
        viewModel?.updateShowLiveData?.observe(this) { result: ExhibitionItemMo? ->
            handleHideResult(result)
        }
        viewModel?.onlyUpdateShowLiveData?.observe(this) { result: ExhibitionItemMo? ->
            handleStatusResult(result)
        }
        viewModel?.totalCountLiveData?.observe(this) { integer: Int? ->
            handleTotalCount(integer)
        }
    }

    /**
     * A non-empty page is filtered and appended, and load-more is marked complete. A null or empty
     * page ends load-more and may show the empty view.
     */
    private fun handlePropertyList(mo: MuseumPropertyListMo?) {
        val list = mo?.propertyList
        if (mo != null && !list.isNullOrEmpty()) {
            list?.filter {
                //移除 transferState 为 1 和 2 的数字藏品
                it.transferState != 1 && it.transferState != 2
            }?.toMutableList()?.let {
                mo.propertyList = it
            }

            // Filtering can leave nothing. For example, a page of 3 items where all have
            // transferState 1 or 2 appends an empty list but still reports the load as complete
            // instead of ended.
            adapter?.addData(mo.propertyList!!)
            adapter?.loadMoreModule?.loadMoreComplete()
        } else {
            adapter?.loadMoreModule?.loadMoreEnd(true)
            showEmptyView()
        }
    }

    private fun handleHideResult(mo: ExhibitionItemMo?) {
        if (mo != null) {
            selectItem(mo)
            adapter?.let {
                val itemPosition = it.getItemPosition(mo)
                it.notifyItemChanged(itemPosition, "REFRESH_SHOW_STATUS")
            }
        } else {
            ToastPresenter.showString("取消隐藏失败，请稍候再试")
        }
    }

    private fun handleStatusResult(mo: ExhibitionItemMo?) {
        if (mo != null) {
            // A result that is selected and now has showStatus "0" goes through selectItem, whose
            // toggle clears its selection, provided the listener allows it.
            if (mo.isSelected && mo.showStatus == "0") {
                selectItem(mo)
            }
            adapter?.run {
                val itemPosition = getItemPosition(mo)
                notifyItemChanged(itemPosition, "REFRESH_SHOW_STATUS")
            }
        } else {
            ToastPresenter.showString("更新状态失败，请稍候再试")
        }
    }

    private fun handleTotalCount(integer: Int?) {
        listener?.totalCountChange(integer!!)
    }

    /**
     * 条目点击事件
     * @param position position
     */
    private fun handleItemClick(position: Int) {
        // Returns quietly if the adapter is null or the row is not an ExhibitionItemMo.
        val mo = adapter?.data?.get(position) as? ExhibitionItemMo ?: return
        //未显示条目点击
        if (mo.showStatus == "0") {
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P35
            config.title = "该展品隐藏中，分享需对外公开"
            config.confirmText = "确定"
            config.cancelText = "取消"
            // Confirming makes the item public with "1". The result arrives through
            // updateShowLiveData in handleHideResult, which then selects the item.
            config.confirmListener = { viewModel?.updateShowStatus(mo, "1") }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(childFragmentManager)
        } else {
            selectItem(mo)
        }
    }

    /**
     * 条目中点击事件
     * @param position position
     */
    private fun handleItemChildClick(position: Int) {
        val mo = adapter?.data?.get(position) as? ExhibitionItemMo ?: return
        // Flips between "0" (hidden) and "1" (shown). The outcome returns through
        // onlyUpdateShowLiveData to handleStatusResult.
        if (mo.showStatus == "0") {
            viewModel?.updateOnlyShowStatus(mo, "1")
        } else {
            viewModel?.updateOnlyShowStatus(mo, "0")
        }
    }

    private fun requestLoadMore() {
        viewModel?.loadPropertyPage(0, false)
    }

    fun setListener(listener: IMyDigitalAssetListener?) {
        this.listener = listener
    }

    /**
     * 改变当前item选中状态
     * @param item item
     */
    private fun selectItem(item: ExhibitionItemMo?) {
        // Selection happens only when a listener is set and its canSelect returns true. Otherwise
        // the call does nothing. If the adapter is null, the position falls back to 0.
        if (item != null && listener?.canSelect(item) == true) {
            selectedPosition = adapter?.getItemPosition(item) ?: 0
            selectedItem = item
            item?.run {
                // This is a toggle, so selecting the same item twice deselects it. The row is
                // refreshed before the listener hears of the change.
                this.isSelected = !this.isSelected
                adapter?.notifyItemChanged(selectedPosition, "REFRESH")
                listener?.onItemSelectChange(item)
            }
        }
    }

    private fun showEmptyView() {
        // The empty view is set only when the adapter holds no rows, so an empty later page leaves
        // the existing grid in place.
        if (adapter != null && adapter!!.itemCount == 0) {
            var emptyBinding = CtNftExhibitionHallBlankBinding.inflate(layoutInflater)
            emptyBinding.description.text = "你还没有超级限定哦"
            adapter?.setEmptyView(emptyBinding.root)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering here and unregistering in onDestroyView limits handleEvent, which touches
        // the adapter, to the lifetime of the view.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
