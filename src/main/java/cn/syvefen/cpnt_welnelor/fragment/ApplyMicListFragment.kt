/*
 * Shows a paged list of mic applications for the current room and swaps it for a child search
 * fragment while the user searches. initView registers a keyboard listener and sets up the
 * RecyclerView, which triggers the first loadData. Later pages come from the adapter's load-more
 * callback, each request sending the offset returned by the previous response. Keyboard show and
 * hide events, focus changes on the search field and taps on its right-hand button all toggle
 * between the rvUser list and the container that hosts ApplyMicSearchFragment. The DataBus given
 * to newInstance is shared with the adapter and the search fragment, and it supplies the room id.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.lib.utils.ext.addChildFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.ApplyMicAdapter
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.util2.KeyboardUtils2

class ApplyMicListFragment : BaseKotlinFragment() {
    companion object {
        /**
         * The DataBus is stored on the instance, not in the arguments Bundle, which stays empty.
         */
        fun newInstance(dataBus: DataBus?): ApplyMicListFragment {
            val args = Bundle()
            val fragment = ApplyMicListFragment()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Null until the first response arrives; after each successful response it holds the offset
     * that the server returned, and the next request sends it.
     */
    private var offset: Long? = null
    private var dataBus: DataBus? = null
    private var keyboardHelper: KeyboardUtils2? = KeyboardUtils2()
    /**
     * Created once and reused, so the isAdded check in showSearchFragment and the clearList and
     * search calls all act on the same child fragment.
     */
    private val searchFragment: ApplyMicSearchFragment by lazy { ApplyMicSearchFragment.newInstance(dataBus) }
    private val adapter by lazy {
        ApplyMicAdapter(dataBus, arrayListOf())
    }
    /**
     * The adapter shows this view while its data is empty; loadData overwrites its description
     * with failure or error messages.
     */
    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyActionText = ""
            emptyDesc = "暂无上麦申请"
            emptyMarginTop = dp(105)
            emptyImage = R.drawable.c_vp_image_empty_banned
        }
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_apply_mic_list

    override fun initView() {
        listenKeyboard()
        initRecyclerView()
    }

    /**
     * The listener is removed and the helper is dropped so that the activity-level listener does
     * not outlive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        keyboardHelper?.removeListener()
        keyboardHelper = null
    }

    /**
     * 监听键盘的弹起与收起
     */
    private fun listenKeyboard() {
        activity?.let {
            keyboardHelper?.addListener(it, object : OnSoftKeyBoardChangeListener {
                override fun onViewChanged() {
                }

                // When the keyboard hides, the search container stays only if the search field
                // still has text.
                override fun keyBoardHide(height: Int) {
                    refreshSearchVisibility()
                }

                // Any keyboard appearance brings the search container forward, even before
                // anything is typed.
                override fun keyBoardShow(height: Int) {
                    showSearchFragment()
                }
            })
        }
    }

    private fun loadData() {
        val map = HashMap<String, Any>().apply {
            // The room id falls back to an empty string when the driver or its roomId is missing.
            // The offset key is left out on the first request.
            this["roomId"] = getAlleTorDriver(dataBus)?.roomId ?: ""
            this@ApplyMicListFragment.offset?.let { this["offset"] = it }
        }
        AlleTorRequests.applyMicroList(map)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(
            HttpSubscriber.create(object : HttpCallback<RequestResult<OnlineUserModel>>() {
                override fun onNext(data: RequestResult<OnlineUserModel>?) {
                    // Each response ends the current load-more state first; loadMoreEnd below may
                    // then override it.
                    adapter.loadMoreModule.loadMoreComplete()
                    data?.let {
                        if (it.result) {
                            it.data?.run {
                                roomerModelList?.let {
                                    val currentOffset = this@ApplyMicListFragment.offset
                                    // When the offset is null (first load) or any non-zero value,
                                    // the rows are appended. An offset of 0L replaces the whole
                                    // list. For example, the first load appends to the empty list
                                    // and stores the offset 20 from the response, and the next
                                    // page request sends 20.
                                    if (currentOffset == null || currentOffset != 0L) adapter.addData(it) else adapter.setNewInstance(it)
                                    // Inside run, this refers to the response model, so this line
                                    // copies the server's offset into the fragment's field.
                                    this@ApplyMicListFragment.offset = this.offset
                                }
                                // When hasNext is false, the adapter stops calling the load-more
                                // listener.
                                if (!this.hasNext) adapter.loadMoreModule.loadMoreEnd()
                            }
                        } else {
                            toast(it.failedMsg.orEmpty())
                            emptyView.emptyDesc = it.failedMsg
                        }
                    }

                    // An empty list always resets the description to the default text, so a
                    // failure message set above shows only while rows already exist.
                    if (adapter.data.isNullOrEmpty()) emptyView.emptyDesc = "暂无上麦申请"
                }

                override fun onError(code: Int, msg: String?) {
                    // A network or HTTP error marks load-more as failed and shows the message in
                    // the empty view.
                    adapter.loadMoreModule.loadMoreFail()
                    emptyView.emptyDesc = msg
                }
            })
        )
    }

    /**
     * 刷新搜索界面的状态
     */
    private fun refreshSearchVisibility() {
        // Empty text returns to the application list and clears old search results; otherwise the
        // search view stays in front.
        if (TextUtils.isEmpty((requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.text))) {
            requireView().findViewById<RecyclerView>(R.id.rvUser).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.container).visibility = View.GONE
            searchFragment.clearList()
        } else {
            showSearchFragment()
        }
    }

    private fun initRecyclerView() {
        // Without an attached context, nothing is set up and no request is sent.
        if (context == null) return
        rootView.findViewById<RecyclerView>(R.id.rvUser).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(this@ApplyMicListFragment.context)
            adapter = this@ApplyMicListFragment.adapter
            this@ApplyMicListFragment.adapter.setEmptyView(emptyView)
            // Every load-more trigger calls loadData, which reuses the stored offset.
            this@ApplyMicListFragment.adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        }
        loadData()
    }

    /**
     * 显示搜索列表fragment
     */
    private fun showSearchFragment() {
        // The child fragment is added only once; later calls only switch visibility.
        if (!searchFragment.isAdded) {
            addChildFragment(searchFragment, R.id.container)
        }
        requireView().findViewById<RecyclerView>(R.id.rvUser).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)

        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).setEditClick(object :
            CommonSearchView.IEditClick {
            override fun editClick() {
                showSearchFragment()
            }
        })

        // Losing focus re-checks the text so that an empty query brings the list back.
        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) refreshSearchVisibility()
                }

        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).setTvRightClickCallBack(
            object : CommonSearchView.ItvRightClick {
                override fun tvRightClick() {
                    val etSearchLayout =
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout)
                    val tvRight = etSearchLayout?.tvRight
                    val content = tvRight?.text.toString()
                    // The button label serves as the mode. "搜索" runs the query against the typed
                    // text; any other label resets to the list.
                    if (TextUtils.equals("搜索", content)) {
                        requireView().findViewById<FrameLayout>(R.id.container).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rvUser).visibility =
                            View.GONE
                        searchFragment.search(etSearchLayout.etSearch?.text.toString())
                        // After a search, the label changes so that the next tap takes the reset
                        // branch.
                        tvRight?.text = "取消"
                        etSearchLayout?.etSearch?.requestFocus()
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.container).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvUser).visibility =
                            View.VISIBLE
                        // Clearing the text also fires afterTextChanged, which hides the button as
                        // well.
                        etSearchLayout.etSearch?.setText("")
                        tvRight?.visibleOrGone(false)
                        searchFragment.clearList()
                    }

                    // In both branches, the keyboard is hidden 200 ms later through a runnable
                    // posted on the edit text.
                    etSearchLayout?.etSearch?.postDelayed({
                        KeyboardUtils2.hideKeyboardForView(etSearchLayout.etSearch)
                    }, 200)
                }
            })

        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val tvRight =
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight
                    // Any non-empty text shows the button with the search label; clearing the text
                    // hides it again.
                    if (!TextUtils.isEmpty(s.toString())) {
                        tvRight?.text = "搜索"
                        tvRight?.visibleOrGone(true)
                    } else {
                        tvRight?.text = "取消"
                        tvRight?.visibleOrGone(false)
                    }
                }
            })
    }

}
