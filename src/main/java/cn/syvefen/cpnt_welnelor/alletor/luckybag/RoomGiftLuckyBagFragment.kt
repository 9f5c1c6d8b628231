/*
 * Shows the user's gift lucky bags for a room in a dialog fragment. The user can pick one bag and
 * spend it through a network call, and the room owner can open a dialog that edits the join
 * conditions. On view creation the fragment wires its listeners, attaches the adapter, observes
 * the view model and starts a load. Every result goes through onLuckyBagPackLoaded, which fills
 * the list, title, settings summary and empty or error view. Refresh, load-more and the empty-view
 * action all call loadLuckyBags with the dataBus given to newInstance.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.context.AppHolder
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.GiftLuckyBagAdapter
import cn.syvefen.cpnt_welnelor.api.IAlleTor
import cn.syvefen.cpnt_welnelor.bean.CountDownConfig
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagPackModel
import cn.syvefen.cpnt_welnelor.bean.UserTypeConfig
import cn.syvefen.cpnt_welnelor.callback.ILuckyBagCallback
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogGiftLuckyBagFraBinding
import cn.syvefen.cpnt_welnelor.mvvm.LuckyBagVM
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.cpnt_welnelor.widget.ViewLoadMoreView
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic
import app.util2.NetworkUtils
import app.util2.ToastUtils

/**
 * 礼物福袋
 */
class RoomGiftLuckyBagFragment : BaseVmDialogFragment<CVpDialogGiftLuckyBagFraBinding, LuckyBagVM>() {

    /**
     * Receives the title text and the request to dismiss after a successful use; every call on it
     * is null-safe, so the fragment still works when no callback is set.
     */
    private var luckyBagCallback: ILuckyBagCallback? = null
    /**
     * Held as a Lazy so that giftAdapter, which delegates to it further down, is built on first
     * access during onViewCreated.
     */
    private val adapterLazy = lazy { GiftLuckyBagAdapter() }

    /**
     * Together with userTypeConfig, holds the last known join conditions. Each loaded pack and the
     * settings dialog callback overwrite them, and they seed RoomLuckyBagSettingDialog when it
     * opens.
     */
    private var countDownConfig: CountDownConfig? = null
    private var userTypeConfig: UserTypeConfig? = null
    /**
     * Set only in newInstance and not put into the arguments bundle, so it stays null on a
     * fragment created any other way.
     */
    private var dataBus: DataBus? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        initAdapterListeners()
        binding.listUser.adapter = giftAdapter
        // The observer is registered before the first load so that the load result reaches
        // onLuckyBagPackLoaded.
        observeViewModel()
        loadLuckyBags()

    }

    private fun onRefresh() {
        // Hides the empty view and shows the list area and use bar again before reloading.
        updateEmptyState(false, false)
        loadLuckyBags()
    }

    override fun initView() {

    }

    private fun observeViewModel() {
        viewModel.luckyBag.observe(viewLifecycleOwner) {
            onLuckyBagPackLoaded(it)
        }
    }

    /**
     * A null pack is treated as a failed request and shows the network-error variant of the empty
     * view when the list is empty; otherwise load-more is marked as failed.
     */
    private fun onLuckyBagPackLoaded(pack: LuckBagPackModel?) {
        // Stops the refresh spinner on both success and failure.
        binding.refreshLayout.isRefreshing = false
        if (pack != null) {
            updateEmptyState(false, false)
            // For example, a luckyBagCount of 3 gives the title "  (3个)".
            luckyBagCallback?.setGiftLuckyBagTitle(
                String.format(
                    "  (%s个)",
                    pack.luckyBagCount
                )
            )
            // A null list leaves the adapter unchanged. When the adapter is empty and the list is
            // empty, the "no bags" view appears. Otherwise the list replaces the adapter data, so
            // a load-more result replaces the page and does not append.
            pack.luckyBagList?.let { list ->
                if (giftAdapter.data.isNullOrEmpty()) {
                    if (list.isNullOrEmpty()) {
                        updateEmptyState(true, false)
                    } else {
                        giftAdapter.setNewInstance(list)
                    }
                } else {
                    giftAdapter.setNewInstance(list)
                }
            }
            // Stored so that the settings dialog opens with the server's current conditions.
            countDownConfig = pack.countDownConfig
            userTypeConfig = pack.userTypeConfig
            // A null desc is shown as an empty string.
            binding.tvSettingContent.text =
                pack.countDownConfig?.desc.orEmpty() + " | " + pack.userTypeConfig?.desc.orEmpty()
            // The summary and the setting button appear only when the server enables the config
            // and the current user is the room owner.
            binding.tvSettingContent.visibleOrGone(pack.showLuckyBagConfig && isOwnerInRoom())
            binding.tvSetting.visibleOrGone(pack.showLuckyBagConfig && isOwnerInRoom())
            // After each successful load, re-enables load-more and marks the current page as
            // complete.
            giftAdapter.loadMoreModule.isEnableLoadMore = true
            giftAdapter.loadMoreModule.loadMoreComplete()
        } else if (giftAdapter.data.isNullOrEmpty()) {
            // A failed load with nothing on screen shows the network-error variant of the empty
            // view.
            updateEmptyState(true, true)
        } else {
            // When items are already shown, they stay and only the load-more footer shows failure.
            giftAdapter.loadMoreModule.loadMoreFail()
        }
    }
    private fun isOwnerInRoom(): Boolean {
        // Returns false when dataBus yields no driver or the user's room info is missing.
        val driver = getAlleTorDriver(dataBus)
        return driver != null && driver.myInfoInRoom?.isOwner == true
    }
    private fun loadLuckyBags() {
        viewModel.loadLuckyBag(dataBus)
    }

    private fun useLuckyBag(bag: LuckBagModel) {
        val api = ApiConstants.LIVE_API
        // Sends the room id (null when no driver is found) and the bag's partCount to the
        // useLuckyBag endpoint. The subscription goes to register, and the result arrives in the
        // callback below.
        register(api.subscribe2(api.createService(
            IAlleTor::class.java
        ).useLuckyBag(
            getAlleTorDriver(dataBus)?.let { it.roomId }, bag.partCount
        ), object :
            SimpleHttpCallback<Boolean>() {
            override fun onNext(success: Boolean?) {
                // Only an explicit true counts as success; false or null does nothing at all.
                if (success == true) {
                    logInfo(this, "LuckBag", "福袋使用成功")
                    // The toast and the dismiss must run on the main thread, so a callback on any
                    // other thread posts them to the main handler.
                    if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                        LightExecutor.getMainHandler().post {
                            ToastUtils.showFormattedText(
                                AppHolder.getContext().resources.getString(
                                    R.string.c_vp_use_lb_success
                                )
                            )
                            luckyBagCallback?.onDismiss()
                        }
                    } else {
                        ToastUtils.showFormattedText(
                            AppHolder.getContext().resources.getString(
                                R.string.c_vp_use_lb_success
                            )
                        )
                        luckyBagCallback?.onDismiss()
                    }
                }
            }

            override fun onError(code: Int, error: String?) {
                logError(this, "LuckBag", "福袋使用失败")
                // An error toast appears only when the server supplies a message, and it is always
                // posted to the main thread.
                if (!error.isNullOrEmpty()) {
                    LightExecutor.getMainHandler().post {
                        ToastUtils.showFormattedText(error)
                    }
                }
            }
        }
        ))
    }

    fun setLuckyBagCallback(callback: ILuckyBagCallback?) {
        luckyBagCallback = callback
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapterListeners() {
        // Keeps a single selection: it clears every item's flag, redraws the list, then marks the
        // tapped item. The size check skips positions outside the current data.
        giftAdapter.setOnItemClickListener { adapter, view, position ->
            for (item in giftAdapter.data) {
                (item.selected) = false
            }
            giftAdapter.notifyDataSetChanged()
            if (giftAdapter.data.size > position) {
                val item = adapter.getItem(position) as LuckBagModel
                giftAdapter.setSelectedBag(item)
                item.selected = (true)
                giftAdapter.notifyItemChanged(position, "check")
                // Once a bag is selected, the Use button is enabled and its text turns white.
                binding.tvUse.isEnabled = true
                binding.tvUse.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        giftAdapter.loadMoreModule.loadMoreView = ViewLoadMoreView()
        // Load-more runs the same request as the first load, with the same dataBus.
        giftAdapter.loadMoreModule.setOnLoadMoreListener {
            loadLuckyBags()
        }
    }

    private fun initClickListeners() {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        binding.tvUse.clickWithTrigger(500) {
            // Any Throwable raised in this handler is swallowed by the empty catch below.
            try {
                if (giftAdapter == null) {
                    return@clickWithTrigger
                }
                // With no selection, a prompt toast appears and the let below does nothing.
                if (giftAdapter.getSelectedBag() == null) {
                    ToastUtils.showFormattedText(
                        AppHolder.getContext().resources.getString(
                            R.string.c_vp_please_use_one_lb
                        )
                    )
                }
                giftAdapter.getSelectedBag()?.let {
                    useLuckyBag(it)
                }
            } catch (_: Throwable) {
            }
        }

        // Opens the settings dialog seeded with the stored configs. Its callback saves the chosen
        // configs and rewrites the summary locally, in the same "desc | desc" form as
        // onLuckyBagPackLoaded, without reloading.
        binding.tvSetting.clickWithTrigger(500) {
            val dialog =
                RoomLuckyBagSettingDialog.newInstance(
                    countDownConfig,
                    userTypeConfig
                ).apply {
                    setCallback(object : RoomLuckyBagSettingDialog.ILuckBagSettingCallback {
                        override fun setJoinConfig(timeConfig: CountDownConfig?, userTypeConfig: UserTypeConfig?) {
                            this@RoomGiftLuckyBagFragment.countDownConfig = timeConfig
                            this@RoomGiftLuckyBagFragment.userTypeConfig = userTypeConfig
                            this@RoomGiftLuckyBagFragment.binding.tvSettingContent.text =
                                timeConfig?.desc.orEmpty() + " | " + userTypeConfig?.desc.orEmpty()
                        }
                    })
                }
            dialog.show(childFragmentManager, "RoomLuckyBagSettingDialog")
        }
    }

    /**
     * Delegating to adapterLazy lets code above this declaration use giftAdapter, because the
     * adapter is built on first access.
     */
    private val giftAdapter by adapterLazy

    private fun updateEmptyState(
        isEmpty: Boolean,
        isNetworkError: Boolean,
    ) {
        // In the empty state the use bar and the list are hidden and only the empty view is shown.
        if (isEmpty) {
            binding.layoutUse.ensureGone()
            binding.refreshLayout.ensureGone()
            binding.emptyView.apply {
                emptyImage = (
                    R.drawable.c_vp_gift_lucky_bag_empty
                )
                // The network-error text appears when isNetworkError is true or NetworkUtils
                // reports no connection. The "no bags" text appears only when connected and not
                // flagged as an error.
                emptyDesc = (
                    if (NetworkUtils.isNetworkConnected() && !isNetworkError) "你还没有获得礼物福袋哦"
                    else "网络错误\n请检查网络连接后重试"
                )
                visibility = View.VISIBLE
                emptyActionText = ("")
                // The empty view's action reloads through retryLoad.
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        retryLoad()
                    }
                })
            }
        } else {
            binding.layoutUse.ensureVisible()
            binding.refreshLayout.ensureVisible()
            binding.emptyView.ensureGone()
        }
    }

    private fun retryLoad() {
        loadLuckyBags()
    }

    companion object {
        @JvmStatic
        fun newInstance(dataBus : DataBus?): RoomGiftLuckyBagFragment {
            // The bundle stays empty; dataBus is passed directly on the instance.
            val bundle = Bundle()
            return RoomGiftLuckyBagFragment().apply {
                arguments = bundle
                this.dataBus = dataBus
            }
        }
    }
}
